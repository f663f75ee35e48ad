/*
 * Publisher profile kept as flat strings, covering follow and member counts, location fields and
 * session identifiers; only followedByMe is a boolean.
 */
package com.lanvezo.duanshipin.model.publisher;

import bestv.commonlibs.model.CommonModel;

public class PublisherModel extends CommonModel {
    public String userId;
    public String userName;
    public String avatar;
    public String background;
    public String gender;
    public String level;
    /**
     * signature starts as an empty string, and members and works start as "0", so these three are
     * not null before anything is assigned.
     */
    public String signature = "";
    public String description;
    public String tags;
    public String follow;
    public String followed;
    public String members = "0";
    public String works = "0";
    public boolean followedByMe;
    public String incense;
    public String incensed;
    public String cityCode;
    public String cateID;
    public String areaID;
    public String parentId;
    public String address;
    public String longitude;
    public String latitude;
    public String locationCode;

    public String showID;
    public String sessionID;
}
