// Stand-in for the Aliyun VOD player SDK's com.aliyun.vodplayer.downloader.AliyunDownloadConfig (not
// served by any registry): download settings; holds the secret image path callers set.
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadConfig {
    private String secretImagePath;

    public void setSecretImagePath(String secretImagePath) {
        this.secretImagePath = secretImagePath;
    }
}
