/*
 * Holds a paged message list. `data` and `applications` each hold DataBean entries, and `next`,
 * `anext` and `more` hold the paging values. DataBean is a non-static inner class, so creating one
 * needs an enclosing MsgListModel. A DataBean can describe its sender as plain strings or through
 * the nested UserBean and Organization objects.
 */
package com.lanvezo.duanshipin.model;

import bestv.commonlibs.model.CommonModel;

import java.util.List;

public class MsgListModel extends CommonModel {

    /**
     * Both cursors start as the string "-1" and keep that value until something assigns them.
     */
    public String next = "-1";
    public String anext = "-1";
    public boolean more;
    public List<DataBean> data;
    public List<DataBean> applications;

    public class DataBean {

        public String id = "";
        public String from = "";
        public String to;
        public String topic = " ";
        public String read = "0";
        public String image;
        public String Detail = "";

        public String summary;
        public String related;

        public String createdAt;
        public String updatedAt;
        public String FromUserID;
        public String UserName;
        public UserBean user;
        public String UserAvatar;
        public String OrgID;
        /**
         * Starts false, and nothing in this class sets it.
         */
        public boolean isApplications = false;
        public Organization organization;
        public String msgDbId = "";
    }

    public static class Organization {
        public String icon;
        public String id;
        public String name = "";
    }


    public static class UserBean {

        public String id = "";
        public String name = "";
        public String avatar = "";
        public String level = "";
        public String showID = "";
        public String description = "";
        public String followed = "";
        public String relationship;
    }
}
