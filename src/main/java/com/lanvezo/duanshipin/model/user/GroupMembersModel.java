/*
 * Holds an int Total and a list of GroupMember entries. GroupMember is a non-static inner class,
 * so each one needs an enclosing instance.
 */
package com.lanvezo.duanshipin.model.user;

import bestv.commonlibs.model.CommonModel;

import java.util.List;

public class GroupMembersModel extends CommonModel {

    public int Total;
    public List<GroupMember> users;

    public class GroupMember {
        public String userId;
        public String userName;
        public String avatar;

    }
}
