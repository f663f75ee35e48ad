/*
 * Builds the footer row for a paged list: a single text view that reports either that more items
 * are loading or that the end has been reached.
 */
package com.lanvezo.duanshipin.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bestv.commonlibs.util.UiUtil;

import com.lanvezo.duanshipin.R;

public class EndProductionViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public EndProductionViewHolder(Context context) {
        super(View.inflate(context, R.layout.item_end_production_fragment, null));
        titleView = (TextView) itemView.findViewById(R.id.text);
        titleView.setBackgroundColor(Color.TRANSPARENT);
        titleView.setTextColor(UiUtil.getColor(R.color.item_end_color));
    }

    public void showLoadingState(int loadState, boolean isMore) {
        // The text view is set to the full screen width on each call. Passing true shows the
        // loading text, false the end-of-list text.
        titleView.getLayoutParams().width = UiUtil.getScreenWidth();
        if (isMore) {
            titleView.setText("加载中。。。");
        } else {
            titleView.setText("没有更多内容了～");
        }
    }
}
