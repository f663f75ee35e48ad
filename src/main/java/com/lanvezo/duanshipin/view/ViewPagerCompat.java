package com.lanvezo.duanshipin.view;

import android.content.Context;
import android.util.AttributeSet;

import bestv.commonlibs.view.NoScrollViewPager;

/**
 * ViewPager that can hand all touches to its pages: with view touch mode on, swiping no longer
 * turns pages; pages change only through setCurrentItem.
 */
public class ViewPagerCompat extends NoScrollViewPager {

    public ViewPagerCompat(Context context) {
        super(context);
    }

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewTouchMode(boolean viewTouchMode) {
        setPagingEnabled(!viewTouchMode);
    }
}
