package cn.com.chinatelecom.account.lib.base.manager;

import android.content.Context;

/**
 * Last number-login reply kept for the next attempt
 */
public class LoginCache {

    public static String read(Context context) {
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences("ct_account_login", Context.MODE_PRIVATE).getString("cache", "");
    }

    public static void write(Context context, String value) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences("ct_account_login", Context.MODE_PRIVATE).edit().putString("cache", value).apply();
    }
}
