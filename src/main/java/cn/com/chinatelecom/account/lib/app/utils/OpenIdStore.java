package cn.com.chinatelecom.account.lib.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * openids that logged in through this app, per appId
 */
public class OpenIdStore {

    public static synchronized void save(Context context, String openId, String appId) {
        if (context == null || TextUtils.isEmpty(openId)) {
            return;
        }
        List<String> ids = getAll(context, appId);
        if (ids.contains(openId)) {
            return;
        }
        ids.add(openId);
        prefs(context).edit().putString("openIds_" + appId, TextUtils.join(",", ids)).apply();
    }

    public static List<String> getAll(Context context, String appId) {
        if (context == null) {
            return new ArrayList<>();
        }
        String saved = prefs(context).getString("openIds_" + appId, "");
        return TextUtils.isEmpty(saved) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split(",")));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ct_account_openid", Context.MODE_PRIVATE);
    }
}
