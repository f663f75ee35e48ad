/*
 * A LinearLayout that accounts for the system status bar height, read once from the platform dimen
 * at construction. The layout mode attribute picks how. In mode 0 the view is a spacer whose
 * measured height is exactly the status bar height. In mode 1 it measures normally but gets that
 * height as top padding, so its children start below the bar.
 */
package com.lanvezo.duanshipin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lanvezo.duanshipin.R;

public class StatusBarHeightView extends LinearLayout {

    /**
     * In pixels. Stays 0 below KitKat or when the platform dimen is not found.
     */
    private int statusBarHeight;

    /**
     * Stays 0 when no attributes are given. Any value other than 0 or 1 leaves the view as a plain
     * LinearLayout.
     */
    private int layoutMode;

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs);
    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(attrs);
    }


    private void readAttributes(@Nullable AttributeSet attrs) {
        // 获取状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } else {
            statusBarHeight = 0;
        }

        if (attrs != null) {
            TypedArray ty = getContext().obtainStyledAttributes(attrs, R.styleable.StatusBarHeightView);
            // Index 0 is the first attribute of the StatusBarHeightView styleable. recycle must
            // come after this read.
            layoutMode = ty.getInt(0, 0);

            ty.recycle();
        }

        if (layoutMode == 1) {
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (layoutMode == 0) {
            // 如果是占位View, 解析成功后就可以设置大小为状态栏的高度
            int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            // The height spec is ignored and children are not measured. With a 72px status bar,
            // the view measures as the resolved width by 72 whatever its layout params ask for.
            int height = statusBarHeight;

            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
