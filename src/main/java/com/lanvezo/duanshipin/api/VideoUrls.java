/*
 * Relative request paths of the video lists; callers append "&page=N".
 */
package com.lanvezo.duanshipin.api;

import com.lanvezo.duanshipin.ui.splash.LocationUtil;

public class VideoUrls {

    private static String radiusUrl(int radius) {
        return "v/radius?radius=" + radius + "&latitude=" + LocationUtil.latitude + "&longitude=" + LocationUtil.longitude;
    }

    public static String getRadiusUrl10() {
        return radiusUrl(10);
    }

    public static String getRadiusUrl1000() {
        return radiusUrl(1000);
    }

    public static String getRadiusUrlWithCate(String pid) {
        return radiusUrl(1000) + "&category=" + pid;
    }

    public static String getOfflineUrl(int id) {
        return "v/offline/" + id;
    }

    public static String getFocusListUrl() {
        return "v/focus?counts=20";
    }
}
