package com.lanvezo.duanshipin.stats;

import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * 播放统计：每次开始播放一个视频时上报一次playVideo事件
 */
public class PlayStatsReporter {

    public static void reportPlay(AlivcVideoInfo.Video video) {
        if (video == null) {
            return;
        }
        try {
            JSONObject attributes = new JSONObject();
            attributes.put("videoID", video.getVideoId());
            attributes.put("authorID", video.getPublisherId());
            AlivcVideoInfo.PostUser postUser = video.getPostUser();
            attributes.put("authorName", postUser != null ? postUser.getName() : "");
            attributes.put("authorType", postUser != null ? postUser.getLevel() : 0);
            attributes.put("area", video.getAddress());
            attributes.put("channel", "");
            SensorsDataAPI.sharedInstance().track("playVideo", attributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
