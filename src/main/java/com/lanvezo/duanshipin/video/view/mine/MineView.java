package com.lanvezo.duanshipin.video.view.mine;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 视频页中“我的”页面的容器
 */
public class MineView extends FrameLayout {

    public MineView(Context context) {
        super(context);
    }
}
