// Stand-in for the Aliyun VOD player SDK's com.aliyun.vodplayer.media.AliyunPlayAuth (not served by any
// registry): a video id with its play-auth string, made by its builder.
package com.aliyun.vodplayer.media;

public class AliyunPlayAuth {
    private String videoId;
    private String playAuth;

    public String getVideoId() { return videoId; }
    public String getPlayAuth() { return playAuth; }

    public static class AliyunPlayAuthBuilder {
        private final AliyunPlayAuth built = new AliyunPlayAuth();

        public void setVid(String vid) { built.videoId = vid; }
        public void setPlayAuth(String playAuth) { built.playAuth = playAuth; }
        public AliyunPlayAuth build() { return built; }
    }
}
