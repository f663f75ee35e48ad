/*
 * One model serves two kinds of entry. `users` and `Orgs` share the UserBean type, so each entry
 * has person fields such as userId, userName and avatar as well as organization fields such as
 * Name, ParentID and Members. The isOrg flag is false by default and can mark which kind an entry
 * is. Total is a field of its own, apart from the size of either list.
 */
package com.lanvezo.duanshipin.model.group;

import bestv.commonlibs.model.CommonModel;

import java.util.List;

/**
 * 社区成员
 */
public class MembersListModel extends CommonModel {

    public int Total;
    public List<UserBean> users;
    public List<UserBean> Orgs;

    public static class UserBean {
        /**
         * ID : 14
         * userId : 6096669791485465763
         * userName : demo_user
         * Tags : 3g-ifi,3gifi,4gifi,4gwifi,chao sang,chaosang,cpe,Elevenwireless,f2076,solar 3g-ifi,3gifi,4gifi,4gwifi,chao sang,chaosang,cpe,Elevenwireless,f2076,solar
         * Icon :
         * Level : 0
         * Latitude : 0
         * Longitude : 0
         * OpenJoin : true
         * VirtualRoot : test2/
         * description :
         * Address : 深圳
         * Fans : 0
         */

        public String ID;
        public String userId;
        public String userName;
        public String Tags;
        public String Icon;
        public String Level;
        public double Latitude;
        public double Longitude;
        public boolean OpenJoin;
        public String VirtualRoot;
        /**
         * description and Description are two distinct fields that differ only in case. Both start
         * as empty strings, while the other string fields start null.
         */
        public String description = "";
        public String Address;
        public String Fans;
        public String avatar;
        public int followed;
        public int showId;

        public boolean isOrg = false;

        public String ParentID;
        public String MediaTags;
        public String Name;
        public String Description = "";
        public String Geohash;
        public String Members;
        public String Background;
        public boolean Enabled;
        public boolean isFollow;
        public boolean isMember;
    }

}
