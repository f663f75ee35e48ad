package com.lanvezo.duanshipin.video.view.upload;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 上传进度条：上传进行中时显示在顶部，完成后隐藏
 */
public class UploadView extends FrameLayout {

    private LinearLayout progressRoot;
    private ProgressBar progressBar;
    private TextView progressText;

    public UploadView(Context context) {
        this(context, null);
    }

    public UploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressRoot = new LinearLayout(context);
        progressRoot.setOrientation(LinearLayout.HORIZONTAL);
        progressRoot.setGravity(Gravity.CENTER_VERTICAL);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressRoot.addView(progressBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        progressText = new TextView(context);
        progressText.setTextColor(Color.WHITE);
        progressRoot.addView(progressText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        addView(progressRoot, params);
        progressRoot.setVisibility(View.GONE);
    }

    /**
     * @param uploaded 已上传的字节数
     * @param total    总字节数
     */
    public void setProgress(long uploaded, long total) {
        if (total <= 0 || uploaded >= total) {
            progressRoot.setVisibility(View.GONE);
            return;
        }
        int percent = (int) (uploaded * 100 / total);
        progressBar.setProgress(percent);
        progressText.setText(percent + "%");
        progressRoot.setVisibility(View.VISIBLE);
    }
}
