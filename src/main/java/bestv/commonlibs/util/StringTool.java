package bestv.commonlibs.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class StringTool {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 11 位手机号，1 开头
     */
    public static boolean isMobileNO(String mobile) {
        return !isEmpty(mobile) && Pattern.matches("^1\\d{10}$", mobile);
    }

    /**
     * 是否全为数字
     */
    public static boolean isNumer(String str) {
        return !isEmpty(str) && Pattern.matches("^\\d+$", str);
    }
}
