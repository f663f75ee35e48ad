/*
 * Event profile with title, description, avatar, tags and numeric Gender and Level, plus MovieList
 * holding its videos as AlivcVideoInfo.Video entries.
 */
package com.lanvezo.duanshipin.model.event;

import bestv.commonlibs.model.CommonModel;

import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;

import java.util.List;

public class EventVideoListModel extends CommonModel {
    public String ID;
    public String Title;
    public String Name;
    public String Description;
    public String Background;
    public String Avatar;
    public String Tags;
    public int Gender;
    public int Level;
    public String ShowID;
    public List<AlivcVideoInfo.Video> MovieList;
}
