package com.lanvezo.duanshipin.b;

import bestv.commonlibs.properties.PropertiesUtil;
import bestv.commonlibs.util.VerUtil;

import com.lanvezo.duanshipin.MainApplication;

/**
 * 接口地址：assets 里 debug/beta/release.properties 的 BaseUrl，系统属性 api.url 优先
 */
public class ApiConfig {
    public static String apiUrl = System.getProperty("api.url",
            PropertiesUtil.getRootUrls(MainApplication.debugMode ? PropertiesUtil.type_debug : PropertiesUtil.type_release)[0]);

    public static String versionName = VerUtil.getVerName();
}
