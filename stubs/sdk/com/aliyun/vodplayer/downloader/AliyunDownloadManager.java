// Stand-in for the Aliyun VOD player SDK's com.aliyun.vodplayer.downloader.AliyunDownloadManager (not
// served by any registry): the offline download manager; callers only drop its listeners.
package com.aliyun.vodplayer.downloader;

import java.util.ArrayList;
import java.util.List;

public class AliyunDownloadManager {
    private final List<Object> downloadInfoListeners = new ArrayList<>();

    public void clearDownloadInfoListener() {
        downloadInfoListeners.clear();
    }
}
