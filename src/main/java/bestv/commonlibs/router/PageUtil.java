/*
 * Applies enter and exit transition animations after an activity is started or finished. Each
 * method does nothing unless the Context is an Activity, because overridePendingTransition exists
 * only on Activity. It must be called right after startActivity or finish to apply to that
 * transition.
 */
package bestv.commonlibs.router;

import android.app.Activity;
import android.content.Context;

import com.lanvezo.svideo.R;

/**
 * 页面动画操作
 */
public class PageUtil {

    public static void doPageAnimStartActivity(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(
                    R.anim.open_in, R.anim.open_out);
        }
    }


    /**
     * 页面切换动画
     */
    public static void doPageAnimLeftStartActivity(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_left,
                    R.anim.slide_out_right);
        }
    }

    /**
     * 页面退出动画
     */
    public static void doPageAnimLeftFinishActivity(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
        }
    }
}
