/*
 * Relative request paths of the user, map and message endpoints. Paths that callers page carry a
 * query string already, so "&page=N" can be appended.
 */
package com.lanvezo.duanshipin.b.f;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class UserUrls {

    public static final String UPDATE_URL = "upgrade-android.json";

    private static String withParams(String path, TreeMap<String, String> params) {
        StringBuilder sb = new StringBuilder(path);
        char sep = '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(sep).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            sep = '&';
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static String buildNearbyParams(TreeMap<String, String> params) {
        return withParams("map/nearby", params);
    }

    public static String buildSearchParams(TreeMap<String, String> params) {
        return withParams("map/search", params);
    }

    public static String getRadiusVideosUrl(String radius, String latitude, String longitude) {
        return "v/radius?radius=" + radius + "&latitude=" + latitude + "&longitude=" + longitude;
    }

    public static String getActivityMovieUrl(String eventId, String type) {
        return "activity/movies/" + eventId + "?type=" + type;
    }

    public static String getUserVideosUrl(String userId) {
        return "user/" + userId + "/works?counts=20";
    }

    public static String getBrowseUrl() {
        return "my/works?counts=20";
    }

    public static String getLikeUrl() {
        return "my/likes?counts=20";
    }

    public static String getMembersUrl(String userId) {
        return "user/" + userId + "/members?counts=20";
    }

    public static String concernsUrl(String page) {
        return "my/concerns?page=" + page;
    }

    public static String getGroupsUrl(String type, String offset) {
        return "msg/groups?type=" + type + "&offset=" + offset;
    }

    public static String getItemsUrl(String pid, String offset) {
        return "msg/items/" + pid + "?offset=" + offset;
    }

    public static String getMultiUrl(String type) {
        return "msg/read?type=" + type;
    }
}
