/*
 * Wraps one SharedPreferences file held in a static field. getInstance must run first with a
 * context and file name; only the first call opens the file, and later calls keep it. Writes use
 * apply, so they are asynchronous, and a missing string reads as "".
 */
package bestv.commonlibs.info;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private static SharedPreferencesUtil util;
    private static SharedPreferences sp;

    private SharedPreferencesUtil(Context ctx, String name) {
        sp = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 实例化工具类
     */
    public static void getInstance(Context ctx, String name) {
        // The instance is never read; the constructor is called only so it sets the static sp.
        if (util == null) {
            util = new SharedPreferencesUtil(ctx, name);
        }
    }

    // 保存String值
    public static void putString(String keyName, String content) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(keyName, content);
        editor.apply();
    }

    // 保存boolean值
    public static void putBoolean(String keyName, Boolean content) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(keyName, content);
        editor.apply();
    }

    public static String getString(String keyName) {
        sp.edit();
        return sp.getString(keyName, "");
    }

    /**
     * defpul is returned when the key is missing.
     */
    public static boolean getBoolean(String keyName, boolean defpul) {
        sp.edit();
        return sp.getBoolean(keyName, defpul);
    }
}
