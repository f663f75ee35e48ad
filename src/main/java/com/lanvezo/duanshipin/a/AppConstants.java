package com.lanvezo.duanshipin.a;

/**
 * 播放/上传用的 STS 临时凭证，启动页取到后写入
 */
public class AppConstants {
    public static String appId;
    public static String appKey;
    public static String appSecret;
}
