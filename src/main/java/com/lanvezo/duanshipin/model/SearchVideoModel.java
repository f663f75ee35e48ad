package com.lanvezo.duanshipin.model;

import bestv.commonlibs.model.CommonModel;

import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;

import java.util.List;

/**
 * 视频搜索结果
 */
public class SearchVideoModel extends CommonModel {

    public List<AlivcVideoInfo.Video> data;

    public List<AlivcVideoInfo.Video> getData() {
        return data;
    }
}
