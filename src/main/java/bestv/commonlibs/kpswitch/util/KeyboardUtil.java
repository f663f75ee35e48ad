package bestv.commonlibs.kpswitch.util;

import android.widget.EditText;

import bestv.commonlibs.util.KeybordUtil;

/**
 * 软键盘的显示与隐藏（由 KeybordUtil 完成）
 */
public class KeyboardUtil {

    public static void showKeyboard(EditText editText) {
        KeybordUtil.openKeybord(editText, editText.getContext());
    }

    public static void hideKeyboard(EditText editText) {
        KeybordUtil.closeKeybord(editText, editText.getContext());
    }
}
