/*
 * Relative request paths of the organisation (group) endpoints.
 */
package com.lanvezo.duanshipin.api.group;

public class GroupUrls {

    public static String orgDetailUrl(String orgId) {
        return "organization/detail/" + orgId;
    }

    public static String getOrgDetailUrl(String orgId) {
        return orgDetailUrl(orgId);
    }

    public static String getGroupDetailUrl(String pid, String orgId) {
        return "organization/apply/" + pid + "?orgid=" + orgId;
    }

    public static String getIgnoreGroupUrl(String pid, String orgId) {
        return "organization/ignore/" + pid + "?orgid=" + orgId;
    }
}
