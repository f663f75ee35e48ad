/*
 * Feeds a RecyclerView with rows inflated from the hot video item layout. Each holder looks up its
 * cover image view once, when it is created.
 */
package com.lanvezo.duanshipin.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvezo.duanshipin.R;

public class HotVideoAdapter extends RecyclerView.Adapter<HotVideoAdapter.HotVideoViewHolder> {
    private Context context;

    public HotVideoAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public HotVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_hot_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HotVideoViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The row count is a fixed 10 and does not depend on any data held by the adapter.
        return 10;
    }

    protected class HotVideoViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;

        public HotVideoViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_video_cover);
        }
    }
}
