package com.lanvezo.duanshipin.model.user;

import bestv.commonlibs.model.CommonModel;

public class GroupModel extends CommonModel {


    /**
     * Total : ""
     * OpenJoin : true
     * Level : 0
     * MediaTags : ""
     * Isshow : ""
     * ID : 1
     * Name : GroupTop
     * Description : Top
     * Latitude : 1.1
     * Longitude : 0
     * VirtualRoot : content/
     * Tags : ""
     * Icon : images/2
     * Background : ""
     * Enabled : true
     * member_sum : 0
     * activity_sum : 0
     * video_sum : 0
     * Fans :0
     * isFollow : true
     * isMemeber : true
     */

    public String Total = "0";
    public boolean OpenJoin = false;
    public int Level = 0;
    public boolean isAdmin;
    public String MediaTags = "";
    public String Creator;
    public String Isshow;
    public int ID;
    public String Name;
    public String Description;
    public double Latitude;
    public double Longitude;
    public String VirtualRoot;
    public String Tags;
    public String Icon;
    public String Background;
    public boolean Enabled;
    public String member_sum = "0";
    public String activity_sum = "0";
    public String video_sum = "0";
    public String Fans = "0";
    public String Members = "0";

    public boolean isFollow;
    public boolean isMemeber;
}
