/*
 * Relative request path of an organisation's works, as the group page names it.
 */
package com.lanvezo.duanshipin.net.api;

public class UrlConfig {

    public static String getOrgProductUrl() {
        return com.lanvezo.duanshipin.network.api.UrlConfig.getOrgWorksUrl();
    }
}
