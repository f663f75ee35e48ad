/*
 * Wraps android.util.Log so that each call prints only when debugging is on. DEBUG is copied from
 * CommonLibs.isDebug once, when this class is first loaded, so changing that flag afterwards has
 * no effect on logging.
 */
package bestv.commonlibs.util;

import android.util.Log;

import bestv.commonlibs.CommonLibs;

/**
 * 用于控制是否打印测试信息
 */
public class LogUtil {
    /**
     * Stays false unless CommonLibs.isDebug was true when the class was loaded.
     */
    private static boolean DEBUG = false;
    static {
        if (CommonLibs.isDebug) {
            DEBUG = true;
        }
    }

    public static void d(String tag, String msg) {
        // Each overload repeats this guard and passes the tag, message and throwable through
        // unchanged.
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable e) {
        if (DEBUG) {
            Log.d(tag, msg, e);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable e) {
        if (DEBUG) {
            Log.e(tag, msg, e);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable e) {
        if (DEBUG) {
            Log.i(tag, msg, e);
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable e) {
        if (DEBUG) {
            Log.v(tag, msg, e);
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.w(tag, msg, tr);
        }
    }

    public static void w(String tag, Throwable tr) {
        if (DEBUG) {
            Log.w(tag, tr);
        }
    }

}
