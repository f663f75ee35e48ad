package com.lanvezo.duanshipin.ui.organization;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.model.ActivityContentBean;
import com.lanvezo.duanshipin.ui.home.adapter.EndProductionViewHolder;
import com.lanvezo.duanshipin.ui.home.adapter.EventListAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities of a group: one row per activity (title and its videos), then a footer row that
 * follows hasMore.
 */
public class ActivityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private Context context;
    private List<ActivityContentBean> items = new ArrayList<>();
    private OnItemClickListener listener;

    public boolean hasMore;

    public ActivityListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ActivityContentBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ActivityContentBean getItem(int position) {
        return items.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_event_list_group, parent, false));
        }
        return new EndProductionViewHolder(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            ActivityContentBean content = items.get(position);
            itemHolder.titleView.setText(content.getTitle());
            itemHolder.listView.setAdapter(new EventListAdapter(context, content.getMovieList()));
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            ((EndProductionViewHolder) holder).showLoadingState(position, hasMore);
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RecyclerView listView;

        ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_activity_name);
            listView = itemView.findViewById(R.id.rv_event_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            listView.setLayoutManager(layoutManager);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
