/*
 * Shows activity groups as rows, each with a title and a horizontal nested list of that group's
 * movies served by EventListAdapter. setContents swaps in a copy of the given list and refreshes
 * all rows. Row taps report their position to a registered listener.
 */
package com.lanvezo.duanshipin.ui.home.adapter;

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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class EventClassAdapter extends RecyclerView.Adapter<EventClassAdapter.EventClassViewHolder> {
    private Context context;
    /**
     * May become null after setContents(null); getItemCount and getItem both check for that.
     */
    private List<ActivityContentBean> contents = new ArrayList<>(10);
    private OnEventClassClickListener listener;

    public EventClassAdapter(Context context) {
        this.context = context;
        this.contents.clear();
    }

    public void setContents(List<ActivityContentBean> contents) {
        if (null != this.contents) {
            this.contents.clear();
        }

        // A copy is stored, so later edits to the caller's list are not seen. Null stays null, and
        // the adapter then reports no rows.
        this.contents = null == contents ? null : new ArrayList<>(contents);

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public EventClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EventClassViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_event_list_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EventClassViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }

        ActivityContentBean content = contents.get(position);
        holder.titleView.setText(content.getTitle());
        // A new nested adapter is built on every bind over the group's movie list. That adapter
        // holds the list reference itself rather than copying it.
        holder.listView.setAdapter(new EventListAdapter(context, content.getMovieList()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != listener) {
                    // The position comes from the bind call, so it is the index the row had when
                    // last bound.
                    listener.onClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (null != contents && contents.size() > 0) {
            return contents.size();
        }

        return 0;
    }

    /**
     * Returns null only when the contents are null; an out-of-range position on a non-null list
     * throws.
     */
    public ActivityContentBean getItem(int position) {
        if (null == contents) {
            return null;
        }
        return contents.get(position);
    }

    public void setOnEventClassClickListener(OnEventClassClickListener listener) {
        this.listener = listener;
    }

    protected class EventClassViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RecyclerView listView;

        EventClassViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_activity_name);
            listView = itemView.findViewById(R.id.rv_event_list);
            // The nested list's horizontal layout manager is set once per holder; binds only
            // replace its adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            listView.setLayoutManager(layoutManager);
        }
    }

    public interface OnEventClassClickListener {
        void onClick(int position);
    }
}
