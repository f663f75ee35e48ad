package cn.com.chinatelecom.account.lib.app.utils;

import android.content.Context;

/**
 * Login switch state kept by the library: "1" means login is turned off
 */
public class SecurityUtils {

    public static String getStatus(Context context) {
        if (context == null) {
            return "0";
        }
        return context.getSharedPreferences("ct_account_status", Context.MODE_PRIVATE).getString("status", "0");
    }
}
