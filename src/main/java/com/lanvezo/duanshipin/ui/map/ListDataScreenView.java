/*
 * Drop-down filter bar: a row of equal-width tabs on top, and below it a frame filling the rest of
 * the height that stacks a dim mask under a white panel container sized to 60% of the view. Each
 * tab index maps to the panelContainer child at the same index, added earlier through
 * setCityAdapterData. Tapping a closed tab slides its panel down and fades in the mask, and
 * tapping the open tab or the mask slides it back up. Tapping another tab swaps panels at once.
 * selectedIndex (-1 when closed) and animating are the shared state, and picking an item forwards
 * it to the listener, retitles the tab and closes the panel.
 */
package com.lanvezo.duanshipin.ui.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvezo.duanshipin.model.CityListInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 列表自定义筛选控件
 */
public class ListDataScreenView extends LinearLayout implements View.OnClickListener {
    private LinearLayout tabContainer;

    private FrameLayout contentContainer;
    private View maskView;
    /**
     * Holds one panel per tab; child i belongs to tab i, and only the open one is VISIBLE.
     */
    private FrameLayout panelContainer;

    private int maskColor = 0x88888888;

    private ScreenTabAdapter adapter;
    private Context context;

    public ListDataScreenView(Context context) {
        this(context, null);
    }

    public ListDataScreenView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListDataScreenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        //创建点击筛选按钮的容器
        tabContainer = new LinearLayout(context);
        tabContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(tabContainer);
        //创建筛选面板的容器
        contentContainer = new FrameLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 1.0F;
        //在布局中撑到最大高度
        contentContainer.setLayoutParams(layoutParams);
        addView(contentContainer);
        //创建蒙板
        maskView = new View(context);
        maskView.setBackgroundColor(maskColor);
        // The mask starts transparent and GONE, so it neither shows nor catches taps until a panel
        // opens.
        maskView.setAlpha(0.0F);
        maskView.setOnClickListener(this);
        maskView.setVisibility(GONE);
        //将蒙板加入到内容容器中
        contentContainer.addView(maskView);
        //创建筛选面板容器， 并添加到内容容器中
        panelContainer = new FrameLayout(context);
        panelContainer.setBackgroundColor(Color.WHITE);
        contentContainer.addView(panelContainer);
    }

    private int panelHeight;
    private int selectedIndex = -1;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The panel height is fixed once, on the first measure with a nonzero height: a 1000 px
        // height gives 600 px. The panel is then shifted up by that amount so it starts out of
        // sight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.e("TAG", "onMeasure");
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (panelHeight == 0 && viewHeight > 0) {
            panelHeight = (int) (viewHeight * 60.0f / 100.0f);
            ViewGroup.LayoutParams marginLayoutParams = panelContainer.getLayoutParams();
            marginLayoutParams.height = panelHeight;
            panelContainer.setLayoutParams(marginLayoutParams);
            panelContainer.setTranslationY(-panelHeight);
        }
    }

    /**
     * 设置list的筛选项目
     */
    public void setCityAdapterData(CityListInfo data) {
        // Panels must be added in tab order, since tab i opens panelContainer child i. setAdapter
        // must come first because createPanel is called on the adapter.
        View view = adapter.createPanel(panelContainer, data);
        view.setVisibility(View.GONE);
        panelContainer.addView(view);
    }
    /**
     * Each tab view gets weight 1 in tabContainer, so the tabs share the width equally.
     */
    public void setAdapter(ScreenTabAdapter adapter) {
        this.adapter = adapter;
        int tCount = this.adapter.getCount();
        // 设置点击筛选按钮的标题，并添加到tabContainer中
        for (int position = 0; position < tCount; position++) {
            View tabView = this.adapter.getView(position, tabContainer);
            tabContainer.addView(tabView);

            LayoutParams layoutParams = (LayoutParams) tabView.getLayoutParams();
            layoutParams.weight = 1.0F;
            tabView.setLayoutParams(layoutParams);
            bindItemClick(tabView, position);
        }
        this.adapter.setOnTabSelectListener(new ScreenFilterAdapter.OnFilterSelectListener() {
            @Override
            public void onSelect(int position, String text, int topCat, int subCat) {
                // itemSelectListener is called without a null check, so it has to be set before
                // any item is picked. The open tab's view is cast to TextView and takes the picked
                // text as its title.
                itemSelectListener.onItemSelected(position, text, topCat, subCat);
                TextView titleView = (TextView) tabContainer.getChildAt(selectedIndex);
                titleView.setText(text);
                hidePanel();
            }
        });
    }

    /**
     * Each click has three cases. With nothing open, this tab's panel opens with animation.
     * Clicking the open tab closes it. Clicking another tab hides the old panel and shows the new
     * one without animation, moving the selected state between tab views.
     */
    private void bindItemClick(final View itemView, final int index) {
        itemView.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (selectedIndex == -1) {
                    // Not shown any panel
                    showPanel(index, itemView);
                } else {
                    // Shown a panel
                    if (selectedIndex == index) {
                        // the panel is match index
                        hidePanel();
                    } else {
                        // the panel is Unmatch index
                        // hide the before panel
                        panelContainer.getChildAt(selectedIndex).setVisibility(View.GONE);
                        adapter.onDeselected(tabContainer.getChildAt(selectedIndex));
                        // show current panel
                        selectedIndex = index;
                        panelContainer.getChildAt(selectedIndex).setVisibility(View.VISIBLE);
                        adapter.onSelected(tabContainer.getChildAt(selectedIndex));
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Duration in milliseconds shared by the panel slide and the mask fade, so both finish
     * together.
     */
    private long animDuration = 350L;
    private boolean animating;

    /**
     * Ignored while an animation runs. The panel slides up to -panelHeight while the mask fades
     * from 1 to 0. When the fade ends, the open panel is hidden, selectedIndex returns to -1 and
     * the mask is removed, so the next tab tap opens a panel again.
     */
    private void hidePanel() {
        if (animating) {
            return;
        }
        ObjectAnimator panelAnimator = ObjectAnimator.ofFloat(panelContainer, "translationY", 0, -panelHeight);
        panelAnimator.setDuration(animDuration);
        panelAnimator.start();
        maskView.setVisibility(VISIBLE);
        ObjectAnimator maskAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 1f, 0);
        maskAnimator.setDuration(animDuration);

        maskAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                panelContainer.getChildAt(selectedIndex).setVisibility(View.GONE);
                selectedIndex = -1;
                maskView.setVisibility(GONE);
                animating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                adapter.onDeselected(tabContainer.getChildAt(selectedIndex));
            }
        });
        maskAnimator.start();
    }

    /**
     * selectedIndex is set only when the fade-in ends; until then, animating makes further show or
     * hide calls return at once.
     */
    private void showPanel(final int index, final View itemView) {
        if (animating) {
            return;
        }
        maskView.setVisibility(VISIBLE);
        panelContainer.getChildAt(index).setVisibility(View.VISIBLE);
        ObjectAnimator panelAnimator = ObjectAnimator.ofFloat(panelContainer, "translationY", -panelHeight, 0);
        panelAnimator.setDuration(animDuration);
        panelAnimator.start();
        ObjectAnimator maskAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 0, 1);
        maskAnimator.setDuration(animDuration);
        maskAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                selectedIndex = index;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                adapter.onSelected(itemView);
            }
        });
        maskAnimator.start();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // A tap on the dim mask closes the open panel.
        hidePanel();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private OnItemSelectListener itemSelectListener;

    public void setOnListItemSelectListener(OnItemSelectListener onListItemSelectListener) {
        this.itemSelectListener = onListItemSelectListener;
    }


    public interface OnItemSelectListener {
        void onItemSelected(int position, String content, int topCat, int subCat);
    }

}
