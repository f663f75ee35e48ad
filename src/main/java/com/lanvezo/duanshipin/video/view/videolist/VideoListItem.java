package com.lanvezo.duanshipin.video.view.videolist;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVidSource;
import com.aliyun.vodplayer.media.AliyunVidSts;

/**
 * 列表中可播放的一项：按播放方式给出对应的播放源
 */
public interface VideoListItem {

    enum PlayType {
        TYPE_STS, TYPE_URL, TYPE_MPS, TYPE_AUTH
    }

    PlayType getPlayType();

    AliyunVidSts getVidSts();

    AliyunLocalSource getLocalSource();

    AliyunVidSource getVidMps();

    AliyunPlayAuth getPlayAuth();
}
