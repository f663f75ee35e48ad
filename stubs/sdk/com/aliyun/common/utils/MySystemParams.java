// Stand-in for the Aliyun SDK's com.aliyun.common.utils.MySystemParams (not served by any registry):
// reads the screen size and density once, for the SDK's views.
package com.aliyun.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class MySystemParams {
    private static final MySystemParams INSTANCE = new MySystemParams();
    public int screenWidth;
    public int screenHeight;
    public float scale;

    public static MySystemParams getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        scale = dm.density;
    }
}
