package com.lanvezo.duanshipin.share;

/**
 * 分享落地页地址，调用方在其后追加 &attr=..&pid=..
 */
public class ShareConfig {
    private static final String SHARE_URL = "https://web.app.example/share/index.html?from=app";

    public static String getShareUrl() {
        return SHARE_URL;
    }
}
