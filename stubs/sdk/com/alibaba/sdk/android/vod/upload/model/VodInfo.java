// Stand-in for Alibaba's VOD upload SDK com.alibaba.sdk.android.vod.upload.model.VodInfo (not served by
// any registry): the media description sent with a file.
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
    private String title;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
