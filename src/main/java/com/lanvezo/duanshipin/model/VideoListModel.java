package com.lanvezo.duanshipin.model;

import bestv.commonlibs.model.CommonModel;

import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;

import java.util.List;

public class VideoListModel extends CommonModel {

    public int total;
    public int currentPostion = 0;//播放帖子的位置
    public List<AlivcVideoInfo.Video> data;
    public String requestUrl;
    public int pageNum = 1;
    public boolean needShowLoc = true;
}
