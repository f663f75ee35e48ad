package cn.com.chinatelecom.account.lib.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.com.chinatelecom.account.lib.app.utils.DebugSettings;
import cn.com.chinatelecom.account.lib.base.model.AuthLogInfo;

/**
 * Log lines of the login steps (printed in debug mode)
 */
public class AuthLogger {
    private static final String TAG = "CtAuth";

    public static void logEvent(Context context, String appId, String appSecret, String api, String loginType,
                                String code, String msg, String traceId, String ext1, String ext2, String ext3,
                                String ext4, String ext5, String ext6, String channel) {
        print("event", appId, api, loginType, code, msg, traceId, ext1, ext2, ext3, ext4, ext5, ext6, channel);
    }

    public static void reportAuthEvent(Context context, String appId, String appSecret, String api,
                                       String loginType, String code, String msg, String traceId, String detail,
                                       String channel, AuthLogInfo logInfo) {
        print("auth", appId, api, loginType, code, msg, traceId, detail, channel,
                logInfo != null ? logInfo.toString() : "");
    }

    private static void print(String kind, String... fields) {
        if (!DebugSettings.enabled) {
            return;
        }
        StringBuilder sb = new StringBuilder(kind);
        for (String f : fields) {
            sb.append('|').append(TextUtils.isEmpty(f) ? "" : f);
        }
        Log.d(TAG, sb.toString());
    }
}
