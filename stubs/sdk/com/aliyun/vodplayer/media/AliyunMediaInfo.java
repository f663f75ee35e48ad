// Stand-in for the Aliyun VOD player SDK's com.aliyun.vodplayer.media.AliyunMediaInfo (not served by any
// registry): what the player knows of the prepared media.
package com.aliyun.vodplayer.media;

public class AliyunMediaInfo {
    private final String videoId;
    private final String title;

    public AliyunMediaInfo(String videoId, String title) {
        this.videoId = videoId;
        this.title = title;
    }

    public String getVideoId() { return videoId; }
    public String getTitle() { return title; }
}
