/*
 * Holds a page of videos with a total count, play position, request URL, page number, source type
 * and extra paging JSON. handleData turns a null data list into an empty one.
 */
package com.lanvezo.duanshipin.model;

import bestv.commonlibs.model.CommonModel;

import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoListModel extends CommonModel {

    public int total;
    public int currentPostion = 0;//播放帖子的位置
    public List<AlivcVideoInfo.Video> data;
    public String requestUrl;
    /**
     * Paging starts at 1, while the play position starts at 0.
     */
    public int pageNum = 1;
    public boolean needShowLoc = true;
    public Type type;//列表来源
    public String json;//分页请求的附加参数(JSON)

    public enum Type {
        type_org_video
    }

    /**
     * 服务器返回空列表时该字段会被拦截器删除，这里补回空列表
     */
    public void handleData() {
        // Only null is replaced, so a list that is already set, even an empty one, is kept.
        if (data == null) {
            data = new ArrayList<>();
        }
    }
}
