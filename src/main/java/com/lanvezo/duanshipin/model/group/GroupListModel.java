package com.lanvezo.duanshipin.model.group;

import bestv.commonlibs.model.CommonModel;

import java.util.List;

public class GroupListModel extends CommonModel {
    public int Next;
    public List<OrgsBean> Orgs;

    public static class OrgsBean {

        /**
         * ID : 2043191453624520704
         * ParentID : 2043147176593391616
         * Name : posh1
         * MediaTags :
         * Description :
         * Latitude : 47.6628
         * Longitude : 117.3486
         * Geohash : wxe3m
         * Tags :
         * VirtualRoot : uploads/4431298105065070473_4431578626162306785_wxe3m/
         * OpenJoin : true
         * Icon :
         * Background :
         * Fans : 0
         * Members : 0
         * Enabled : true
         * isFollow : true
         * isMember : true
         */

        public String ID;
        public String ParentID;
        public String Name;
        public String MediaTags;
        public String Description;
        public double Latitude;
        public double Longitude;
        public String Geohash;
        public String Tags;
        public String VirtualRoot;
        public boolean OpenJoin;
        public String Icon;
        public String Background;
        public String Fans;//粉丝数量
        public String Members;
        public boolean Enabled;
        public boolean isFollow;
        public boolean isMember;
    }
}
