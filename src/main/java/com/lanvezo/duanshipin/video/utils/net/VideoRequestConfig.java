package com.lanvezo.duanshipin.video.utils.net;

/**
 * 视频列表请求参数
 */
public class VideoRequestConfig {
    /**
     * 每页视频数
     */
    public static final int PAGE_SIZE = 10;
}
