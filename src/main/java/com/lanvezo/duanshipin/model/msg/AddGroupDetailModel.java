/*
 * Combines an organization (OrgBean, which itself extends CommonModel) and a user (UserBean) in
 * one model. Nearly every field is a String, including coordinates and counts such as Latitude,
 * Members and member_sum, so those values are held as text. ID, Name, Description, userName,
 * showID and phone start as empty strings, and the other strings start null.
 */
package com.lanvezo.duanshipin.model.msg;

import bestv.commonlibs.model.CommonModel;

public class AddGroupDetailModel extends CommonModel {

    public OrgBean org;
    public UserBean user;

    public static class OrgBean extends bestv.commonlibs.model.CommonModel {

        public String ID = "";
        public String Name = "";
        public String Description = "";
        public String Latitude;
        public String Longitude;
        public String VirtualRoot;
        public boolean OpenJoin;
        public String Icon;
        public String Level;
        public String Members;
        public String Fans;
        public String MediaTags;
        public String Tags;
        public boolean Enabled;
        public String Creator;
        public String Background;
        public String Isshow;
        public String Geohash;
        /**
         * isFollow is a String in this model, not a boolean.
         */
        public String isFollow;
        public String member_sum;
        public String activity_sum;
        public String video_sum;
        /**
         * Total and total are separate fields that differ only in case.
         */
        public String Total;
        public String total;
    }

    public static class UserBean {

        public String userId;
        public String areaID;
        public String street;
        public String address;
        public String school;
        public String userName = "";
        public String follow;
        public String followed;
        public String incense;
        public String incensed;
        public String tags;
        public String avatar;
        public String background;
        public String level;
        public String gender;
        public String birthday;
        public String description;
        public String signature;
        public String cityCode;
        public String showID = "";
        public String phone = "";
    }


}
