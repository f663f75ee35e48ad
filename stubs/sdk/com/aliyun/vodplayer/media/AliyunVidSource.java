// Stand-in for the Aliyun VOD player SDK's com.aliyun.vodplayer.media.AliyunVidSource (not served by any
// registry): an MPS media id source.
package com.aliyun.vodplayer.media;

public class AliyunVidSource {
    private String vid;

    public String getVid() { return vid; }
    public void setVid(String vid) { this.vid = vid; }
}
