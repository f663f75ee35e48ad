/*
 * Relative request paths of organisation lists; callers append "&page=N" (and "&org_id=").
 */
package com.lanvezo.duanshipin.network.api;

public class UrlConfig {

    public static String getOrgWorksUrl() {
        return "organization/works?counts=20";
    }

    public static String getOrgListUrl() {
        return "organization/my?counts=20";
    }
}
