package com.lanvezo.duanshipin.video.view.control;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lanvezo.duanshipin.video.view.bottom.AlivcBottomView;

/**
 * 视频列表上层的控制层：显示加载中，持有底部栏的点击监听
 */
public class AlivcControlView extends FrameLayout {

    private ProgressBar loadingView;
    private AlivcBottomView.BottomItemListener bottomItemListener;

    public AlivcControlView(Context context) {
        super(context);
        loadingView = new ProgressBar(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(loadingView, params);
        loadingView.setVisibility(View.GONE);
    }

    public void showLoading(boolean show) {
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOnBottomItemClickListener(AlivcBottomView.BottomItemListener listener) {
        this.bottomItemListener = listener;
    }
}
