package com.lanvezo.duanshipin.video.view.videolist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向整页滑动的LayoutManager：每次停在一页上，并报告页面的初始化、选中和释放
 */
public class PagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private PagerSnapHelper snapHelper;
    private OnPageChangeListener pageChangeListener;
    /**
     * 最近一次滑动的位移，大于等于0表示向后一页滑动
     */
    private int drift;

    public PagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = snapHelper.findSnapView(this);
            if (snapView != null && pageChangeListener != null && getChildCount() == 1) {
                int position = getPosition(snapView);
                pageChangeListener.onPageSelected(position, drift >= 0);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        if (pageChangeListener != null && getChildCount() == 1) {
            pageChangeListener.onInitComplete();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageRelease(drift >= 0, getPosition(view));
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public interface OnPageChangeListener {
        /**
         * 第一页显示出来
         */
        void onInitComplete();

        /**
         * 页面被滑出
         * @param isNext true表示向后一页滑动
         * @param position 被释放的位置
         */
        void onPageRelease(boolean isNext, int position);

        /**
         * 页面被选中
         * @param position 选中的位置
         * @param isNext true表示向后一页滑动
         */
        void onPageSelected(int position, boolean isNext);
    }
}
