/*
 * Reports whether a context can still host a dialog: not null, and if it is an Activity, not
 * finishing.
 */
package bestv.commonlibs.dialog;

import android.app.Activity;
import android.content.Context;

public class DialogUtil {

    public static boolean isContextValid(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            return !((Activity) context).isFinishing();
        } else {
            return true;
        }
    }
}
