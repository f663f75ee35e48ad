/*
 * Supplies a RecyclerView with work cover cells inflated from view_works_item. Each holder sizes
 * its cover image from the screen width when it is constructed. onBindViewHolder casts each holder
 * to WorksViewHolder and hands it to bindItem along with its position. getItemCount returns a
 * fixed 11, independent of items.
 */
package com.lanvezo.duanshipin.ui.publisher;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.util.DensityUtil;

import com.lanvezo.duanshipin.R;

import java.util.List;

public class WorksAdapter extends RecyclerView.Adapter {
    private List<String> items;
    private Context context;
    /**
     * Read once when the adapter is created; every holder sizes its cover from this value.
     */
    private int screenWidth = DensityUtil.getScreenWith();

    public WorksAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public WorksViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated with a null parent, so the root layout parameters written in the
        // item XML are not applied.
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_works_item, null);
        return new WorksViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder comes from inflateViewHolder, so this cast holds.
        WorksViewHolder worksViewHolder = (WorksViewHolder) viewHolder;
        bindItem(worksViewHolder, i);
    }

    public void bindItem(WorksViewHolder viewHolder, int i) {
    }

    @Override
    public int getItemCount() {
        return 11;
    }

    public class WorksViewHolder extends RecyclerView.ViewHolder {
        private ImageView bgImageView;
        private TextView praiseNumTextView;

        public WorksViewHolder(View itemView) {
            super(itemView);
            bgImageView = itemView.findViewById(R.id.view_works_item_bg);
            praiseNumTextView = itemView.findViewById(R.id.view_works_item_praise_num);
            // The cast assumes that the cover's parent in the item layout is a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bgImageView.getLayoutParams();
            // three covers per row, each taller than wide
            params.width = screenWidth / 3;
            // On a 1080-pixel-wide screen the width is 360, and the height is (int)(1080 ×
            // 1.3611111111111112 / 3) = 490.
            params.height = (int) (screenWidth * 1.3611111111111112 / 3);

            bgImageView.setLayoutParams(params);
        }
    }
}
