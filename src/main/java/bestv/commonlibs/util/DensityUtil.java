package bestv.commonlibs.util;

import bestv.commonlibs.CommonLibs;

/**
 * 屏幕尺寸
 */
public class DensityUtil {

    public static int getScreenWith() {
        return UiUtil.getScreenWidth();
    }

    public static int getScreenHeight() {
        return CommonLibs.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
