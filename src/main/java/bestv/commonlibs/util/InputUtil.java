package bestv.commonlibs.util;

import android.app.Activity;

/**
 * 隐藏软键盘（由 KeybordUtil 完成）
 */
public class InputUtil {

    public static void hideKeyBoard(Activity activity) {
        KeybordUtil.closeKeybordOnTouch(activity);
    }
}
