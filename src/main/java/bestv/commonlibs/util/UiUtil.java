package bestv.commonlibs.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import bestv.commonlibs.CommonLibs;

/**
 * 界面相关：资源、尺寸、屏幕
 */
public class UiUtil {

    public static int dp2px(int dp) {
        return AndroidTool.dp2int(dp);
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(CommonLibs.getContext(), colorId);
    }

    public static String getString(int stringId) {
        return CommonLibs.getContext().getString(stringId);
    }

    public static int getDimenPixelSize(int dimenId) {
        return CommonLibs.getContext().getResources().getDimensionPixelSize(dimenId);
    }

    public static int getScreenWidth() {
        return CommonLibs.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
