/*
 * Page of users with a more flag; each user's name starts as an empty string rather than null,
 * unlike the other fields.
 */
package com.lanvezo.duanshipin.model.user;

import bestv.commonlibs.model.CommonModel;

import java.util.List;

public class MembersModel extends CommonModel {

    public boolean more;
    public List<UsersBean> users;

    public static class UsersBean {

        public String id;
        public String name = "";
        public String avatar;

        public String description;
    }
}
