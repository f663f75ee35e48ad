package com.lanvezo.duanshipin.video.view.videolist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表Adapter的基类：持有列表数据，绑定时先加载封面
 */
public abstract class BaseVideoListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    private List<VideoListItem> items = new ArrayList<>();

    public BaseVideoListAdapter(Context context) {
        this.context = context;
    }

    public List<VideoListItem> getItems() {
        return items;
    }

    /**
     * 替换全部数据；列表对象保持不变，持有它的视图读到的始终是当前数据
     */
    public void setItems(List<VideoListItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void appendItems(List<VideoListItem> moreItems) {
        if (moreItems == null || moreItems.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(moreItems);
        notifyItemRangeInserted(start, moreItems.size());
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createVideoViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindVideoViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public abstract VH createVideoViewHolder(@NonNull ViewGroup viewGroup, int viewType);

    /**
     * 显示这一项的封面，子类在此之后绑定其余内容
     */
    public void bindVideoViewHolder(@NonNull VH holder, int position) {
        if (!(holder instanceof BaseVideoViewHolder)) {
            return;
        }
        ImageView coverView = ((BaseVideoViewHolder) holder).getCoverView();
        VideoListItem item = items.get(position);
        if (coverView != null && item instanceof AlivcVideoInfo.Video) {
            coverView.setVisibility(View.VISIBLE);
            Glide.with(context).load(((AlivcVideoInfo.Video) item).getCoverUrl()).into(coverView);
        }
    }

    public abstract static class BaseVideoViewHolder extends RecyclerView.ViewHolder {

        public BaseVideoViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * 封面图，首帧出现前显示
         */
        public abstract ImageView getCoverView();

        /**
         * 放置播放画面的容器
         */
        public abstract ViewGroup getPlayerContainer();
    }
}
