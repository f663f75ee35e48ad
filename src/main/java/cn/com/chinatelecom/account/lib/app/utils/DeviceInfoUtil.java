package cn.com.chinatelecom.account.lib.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;

import java.util.UUID;

public class DeviceInfoUtil {

    public static Point getScreenPoint(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }

    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    /** an id made once per install and kept in the library's preferences */
    public static synchronized String getUserGUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ct_account_device", Context.MODE_PRIVATE);
        String guid = sp.getString("guid", null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            sp.edit().putString("guid", guid).apply();
        }
        return guid;
    }
}
