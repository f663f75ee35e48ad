/*
 * Lists hot search entries as ranked rows showing the title and praise count, highlights the top
 * three, and reports a tapped row's title to a HotWordClickListener. setVideos swaps in the whole
 * list and redraws. onCreateViewHolder and onBindViewHolder delegate to createHotViewHolder and
 * bindItem.
 */
package com.lanvezo.duanshipin.ui.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class HotSearchAdapter extends RecyclerView.Adapter {

    /**
     * Null until setVideos is called. getItemCount treats null as zero rows.
     */
    private List<AlivcVideoInfo.Video> hotList = null;
    private HotWordClickListener listener;
    private Context context;

    public HotSearchAdapter(Context context) {
        this.context = context;
    }

    public void setVideos(List<AlivcVideoInfo.Video> videos) {
        // The old list object is emptied in place before the reference is replaced, so any other
        // holder of that list sees it cleared. Passing null leaves no rows.
        if(hotList != null && hotList != videos) {
            hotList.clear();
        }
        hotList = videos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHotViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((HotViewHolder)holder, position);
    }

    @NonNull
    public HotViewHolder createHotViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_hot_search, parent, false));
    }

    public void bindItem(@NonNull HotViewHolder holder, int position) {
       AlivcVideoInfo.Video video = hotList.get(position);
       // Ranks are one-based: position 0 shows "1.".
       holder.rankView.setText(String.valueOf(position + 1) + ".");
       holder.titleView.setText(video.getTitle());
       // Positions 0 to 2, the first three ranks, get the hot icon and the nav_select color. Later
       // rows hide the icon explicitly because holders are reused.
       if(position < 3) {
           holder.hotIcon.setVisibility(View.VISIBLE);
           holder.rankView.setTextColor(context.getResources().getColor(R.color.nav_select));
       } else {
           holder.hotIcon.setVisibility(View.GONE);
           holder.rankView.setTextColor(context.getResources().getColor(R.color.color_79767D));
       }

       int praiseCount = video.getPraiseCount();
       // Counts above 9999 are shown in units of ten thousand with two decimals. For example,
       // 12345 / 10000 = 1.2345 is printed as "1.23W", while 9999 stays "9999".
       if(praiseCount > 9999) {
           String strCount = String.format("%.2fW", praiseCount / 10000f);
           holder.praiseView.setText(strCount);
       } else {
           holder.praiseView.setText(String.valueOf(praiseCount));
       }

       holder.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           @SensorsDataInstrumented
           public void onClick(View v) {
               if(listener != null) {
                   // The row's title is passed as the search word. The listener is read at click
                   // time, so it can be set after binding.
                   listener.onClick(video.getTitle());
               }
               SensorsDataAutoTrackHelper.trackViewOnClick(v);
           }
       });
    }

    @Override
    public int getItemCount() {
        return hotList != null ? hotList.size() : 0;
    }

    public void setOnHotWordClickListener(HotWordClickListener l) {
        listener = l;
    }

    public interface HotWordClickListener {
        void onClick(String word);
    }

    protected class HotViewHolder extends RecyclerView.ViewHolder {

        private TextView rankView;
        private TextView titleView;
        private ImageView hotIcon;
        private TextView praiseView;

        public HotViewHolder(View itemView) {
            super(itemView);
            rankView =  (TextView) itemView.findViewById(R.id.tv_ranking_no);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            hotIcon = (ImageView) itemView.findViewById(R.id.iv_hot);
            praiseView = (TextView) itemView.findViewById(R.id.tv_praise_sum);
        }
    }
}
