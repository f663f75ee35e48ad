/*
 * Shows activity tags as rows. Each row has an image loaded from the tag's avatar URL and the
 * tag's item name, and a tap reports the row position to a single registered listener. The adapter
 * keeps its own copy of the tag list, taken once at construction.
 */
package com.lanvezo.duanshipin.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.net.util.ImageUtils;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.model.ActivityTagBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ActivityTagAdapter extends RecyclerView.Adapter<ActivityTagAdapter.TagViewHolder> {
    private Context context;
    /**
     * Owned copy of the tags. Only the constructor fills it, and nothing in the adapter replaces
     * or edits it afterwards, so the row count is fixed once the adapter is built.
     */
    private List<ActivityTagBean> tags = new ArrayList<>(10);
    private OnTagClickListener listener;

    public ActivityTagAdapter(Context context, List<ActivityTagBean> tags) {
        this.context = context;
        this.tags.clear();
        // Because the list is copied, later changes to the caller's list are not seen. A null
        // argument makes addAll throw a NullPointerException.
        this.tags.addAll(tags);
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_event_class_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }

        ActivityTagBean tag = tags.get(position);

        ImageUtils.loadImageSimple(holder.icon.getContext(), tag.getAvatar(), holder.icon);

        holder.nameView.setText(tag.getItemName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != listener) {
                    // The position is the one captured at bind time, so the listener gets the
                    // index the row had when it was last bound.
                    listener.onClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (null != tags && tags.size() > 0) {
            return tags.size();
        }

        return 0;
    }

    /**
     * Reads straight from the owned list, so a position outside 0..size-1 throws
     * IndexOutOfBoundsException rather than returning null.
     */
    public ActivityTagBean getItem(int position) {
        if (null != tags) {
            return tags.get(position);
        }

        return null;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    protected class TagViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView nameView;

        public TagViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_event_class);
            nameView = itemView.findViewById(R.id.tv_activity_tag_name);
        }
    }

    public interface OnTagClickListener {
        void onClick(int position);
    }
}
