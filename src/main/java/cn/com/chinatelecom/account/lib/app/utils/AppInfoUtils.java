package cn.com.chinatelecom.account.lib.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONObject;

public class AppInfoUtils {

    public static JSONObject getAppInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.put("packageName", context.getPackageName());
            info.put("versionName", pi.versionName);
            info.put("appName", String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public static boolean isMobileDataConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
