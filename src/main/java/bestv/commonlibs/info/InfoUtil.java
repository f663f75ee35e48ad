/*
 * Passes typed reads and writes to SharedPreferencesUtil, so it works only after
 * SharedPreferencesUtil.getInstance has run. Missing strings read back as "".
 */
package bestv.commonlibs.info;

public class InfoUtil {

    public static void putString(String keyName, String content) {
        SharedPreferencesUtil.putString(keyName, content);
    }

    public static void putBoolean(String keyName, Boolean content) {
        SharedPreferencesUtil.putBoolean(keyName, content);
    }

    public static String getString(String keyName) {
        return SharedPreferencesUtil.getString(keyName);
    }

    public static boolean getBoolean(String keyName,boolean defpul) {
        return SharedPreferencesUtil.getBoolean(keyName,defpul);
    }
}
