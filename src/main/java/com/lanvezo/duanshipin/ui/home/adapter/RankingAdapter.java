/*
 * Feeds a RecyclerView with rows inflated from the ranking list item layout. Its holder keeps no
 * view references.
 */
package com.lanvezo.duanshipin.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvezo.duanshipin.R;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingViewHolder> {
    private Context context;

    public RankingAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RankingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RankingViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_ranking_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RankingViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The row count is a fixed 10, independent of any data.
        return 10;
    }

    protected class RankingViewHolder extends RecyclerView.ViewHolder {
        public RankingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
