package cn.com.chinatelecom.account.lib.base.entities;

import android.app.Activity;
import android.content.Context;

public class UBInfo {

    /** class of the screen the login runs on */
    public static String getTopClass(Context context) {
        if (context instanceof Activity) {
            return context.getClass().getName();
        }
        return context != null ? context.getPackageName() : "";
    }
}
