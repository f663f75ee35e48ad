/*
 * Keeps one app-wide loading dialog in static fields, so only one can be up at a time. show first
 * calls dismiss, then builds a new ProgressDialog around a single shared frame animation and
 * starts it. dismiss stops the animation, closes the dialog when its context allows it, and clears
 * both references. The callers' show and dismiss calls share this state, so a dismiss from any
 * caller closes whichever dialog is up.
 */
package bestv.commonlibs.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;

import com.lanvezo.duanshipin.MainApplication;
import com.lanvezo.svideo.R;

public class LoadingDialog {
    private static ProgressDialog dialog;
    private static Context dContext;
    public static AnimationDrawable frameAnim;
    public static boolean isShowing = false;

    /**
     * With no flag the dialog is cancelable; otherwise only the first flag counts. If the context
     * fails DialogUtil.isContextValid, dialog stays null, nothing is shown and isShowing stays
     * false.
     */
    public static void show(Context context, boolean... isCancel) {
        dismiss();

        // The drawable is loaded once from application resources and then reused by every later
        // dialog.
        if (frameAnim == null) {
            frameAnim = (AnimationDrawable) MainApplication.getInstance().getResources().getDrawable(R.drawable.loading_bg);
        }
        if (isCancel == null || isCancel.length <= 0) {
            setDialog(context, true, frameAnim);
        } else {
            if (isCancel[0]) {
                setDialog(context, true, frameAnim);
            } else {
                setDialog(context, false, frameAnim);
            }
        }
        if (dialog != null) {
            dialog.show();
            isShowing = true;
            if (frameAnim != null)
                frameAnim.start();
        }
    }

    public static void dismiss() {
        isShowing = false;
        if (frameAnim != null)
            frameAnim.stop();
        // Calling dismiss on the dialog is skipped when its Activity is already destroyed, but the
        // references below are cleared either way.
        if (!(dContext instanceof Activity) || !((Activity) dContext).isDestroyed()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialog = null;
        dContext = null;
    }

    private static void setDialog(Context context, boolean isCancel, AnimationDrawable frameAnim) {
        dContext = context;
        if (DialogUtil.isContextValid(dContext)) {
            dialog = ProgressDialog.createDialog(context, frameAnim);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(isCancel);
        }
    }
}
