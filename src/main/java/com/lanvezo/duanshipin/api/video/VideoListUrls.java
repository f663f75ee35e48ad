/*
 * Relative request paths of single videos and of the paged video lists; list paths carry a query
 * string so that callers can append "&page=N".
 */
package com.lanvezo.duanshipin.api.video;

public class VideoListUrls {

    public static String detailPath(String videoId) {
        return "v/detail/" + videoId;
    }

    public static String deletePath(int videoId) {
        return "v/" + videoId;
    }

    public static String getDefaultListUrl() {
        return "v/list?counts=20";
    }

    public static String getOrgVideoListUrl() {
        return "v/org_list?counts=20";
    }
}
