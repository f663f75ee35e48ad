// Stand-in for the Aliyun short-video SDK's com.aliyun.sys.AlivcSdkCore (not served by any registry):
// SDK registration and log level; a_2 is the shortened name callers use for its AlivcLogLevel enum.
package com.aliyun.sys;

import android.content.Context;

public class AlivcSdkCore {
    private static Context appContext;
    private static a_2 logLevel = a_2.AlivcLogWarn;

    public enum a_2 { AlivcLogVerbose, AlivcLogDebug, AlivcLogInfo, AlivcLogWarn, AlivcLogError }

    public static void register(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setLogLevel(a_2 level) {
        logLevel = level;
    }
}
