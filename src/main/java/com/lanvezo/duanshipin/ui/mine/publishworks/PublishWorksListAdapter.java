/*
 * Adapts a list of video entries to rows that each show one text label. The row count follows the
 * list size, while each row's text comes from its position alone.
 */
package com.lanvezo.duanshipin.ui.mine.publishworks;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;

import java.util.List;

public class PublishWorksListAdapter extends RecyclerView.Adapter {
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        return inflateViewHolder(viewGroup, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder comes from inflateViewHolder, so this cast always succeeds.
        bindItem((ItemViewHolder) viewHolder, position);
    }

    public void bindItem(@NonNull ItemViewHolder videoViewHolder, int position) {
        // The label depends only on position: position 3 gives 作品3.
        videoViewHolder.titleView.setText("作品" + position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return works == null ? 0 : works.size();
    }

    @NonNull
    public ItemViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // Inflated with no parent, so the layout_ attributes on the item root are dropped and the
        // LayoutManager's default layout params apply.
        View itemView = LayoutInflater.from(context).inflate(R.layout.publish_works_list_item, null);
        return new ItemViewHolder(itemView);
    }

    public PublishWorksListAdapter(Context context, List<AlivcVideoInfo.Video> data) {
        this.context = context;
        works = data;
    }

    private Context context;
    private List<AlivcVideoInfo.Video> works;

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_view);
        }
    }
}
