package cn.com.chinatelecom.account.lib.app.helper;

/**
 * Base URL of the sign-in server; the system property ctaccount.server.url overrides the default host
 */
public class ServerConfig {
    public static final String PROPERTY = "ctaccount.server.url";
    public static final String DEFAULT_URL = "http://e.189.cn";

    public static String getBaseUrl() {
        String url = System.getProperty(PROPERTY);
        if (url == null || url.length() == 0) {
            url = DEFAULT_URL;
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static String url(String path) {
        return getBaseUrl() + path;
    }
}
