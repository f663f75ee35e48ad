package cn.com.chinatelecom.account.lib.app.utils;

import android.content.Context;
import android.webkit.WebSettings;

import cn.com.chinatelecom.account.lib.app.helper.ClientConfig;

public class UserAgentUtil {

    public static String getUserAgent(Context context, WebSettings settings) {
        String ua = settings.getUserAgentString();
        return (ua == null ? "" : ua) + " CtAccountSDK/" + ClientConfig.getSdkVersion()
                + " (" + context.getPackageName() + ")";
    }
}
