/*
 * Builds the themed loading dialog with a transparent window background. createDialog inflates the
 * loading layout and sets the given animation as the image view's background, so starting or
 * stopping that drawable animates the dialog. The caller owns the drawable and must start it after
 * showing.
 */
package bestv.commonlibs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lanvezo.svideo.R;

class ProgressDialog extends Dialog {

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static ProgressDialog createDialog(Context context, AnimationDrawable frameAnim) {
        ProgressDialog dialog = new ProgressDialog(context, R.style.TRANSDIALOG);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        imageView.setBackgroundDrawable(frameAnim);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        // Gravity is set on the window's attribute object returned just above.
        lp.gravity = Gravity.CENTER;
        return dialog;
    }
}
