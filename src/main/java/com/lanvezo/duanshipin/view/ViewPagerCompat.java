package com.lanvezo.duanshipin.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that can hand all touches to its pages: with view touch mode on, swiping no longer
 * turns pages and horizontally scrolling children keep their gestures; pages change only through
 * setCurrentItem.
 */
public class ViewPagerCompat extends ViewPager {

    private boolean viewTouchMode = false;

    public ViewPagerCompat(Context context) {
        super(context);
    }

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewTouchMode(boolean viewTouchMode) {
        this.viewTouchMode = viewTouchMode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (viewTouchMode) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (viewTouchMode) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
