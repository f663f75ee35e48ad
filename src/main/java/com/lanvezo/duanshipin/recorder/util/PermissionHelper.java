package com.lanvezo.duanshipin.recorder.util;

import android.app.Activity;
import android.content.Context;

/**
 * 录制所需权限的检查与申请
 */
public class PermissionHelper {

    public static boolean hasPermissions(Context context, String[] permissions) {
        return com.lanvezo.duanshipin.common.PermissionHelper.checkPermissions(context, permissions);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        com.lanvezo.duanshipin.common.PermissionHelper.requestPermissions(activity, permissions, requestCode);
    }
}
