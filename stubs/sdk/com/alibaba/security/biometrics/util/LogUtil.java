// Stand-in for Alibaba's biometrics SDK logger com.alibaba.security.biometrics.util.LogUtil (not served by any
// registry): writes to logcat.
package com.alibaba.security.biometrics.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "Biometrics";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
