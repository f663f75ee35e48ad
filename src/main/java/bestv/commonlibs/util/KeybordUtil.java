/*
 * Shows or hides the soft keyboard through the InputMethodManager system service, either for a
 * given EditText or for whatever view has focus in an activity.
 */
package bestv.commonlibs.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeybordUtil {
    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Returns what hideSoftInputFromWindow reports for this field's window.
     */
    public static boolean closeKeybord(EditText mEditText, Context mContext) {
        return ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    public static boolean closeKeybordOnTouch(Activity activity) {
        if (activity == null) {
            return false;
        }
        try {
            // With no focused view, getCurrentFocus returns null and the token lookup throws, so
            // the catch returns false.
            return ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(), 0);
        } catch (Exception e) {
            return false;
        }
    }
}
