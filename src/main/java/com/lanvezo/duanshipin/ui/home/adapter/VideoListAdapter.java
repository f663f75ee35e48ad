/*
 * Feeds a staggered grid of video cards, followed by one trailing end row. Position 0 gets a
 * shorter cover than every other card. The list can be replaced with setVideos or grown with
 * addVideos. The hasMore flag decides whether the end row shows its "no more content" text. Cover
 * clicks go to the listener set through setOnItemClickListener. Avatar clicks open the publisher
 * page. Distances are shown only when showDistance is on.
 */
package com.lanvezo.duanshipin.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.util.UiUtil;

import com.amap.api.maps2d.model.LatLng;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;
import com.lanvezo.duanshipin.ui.splash.LocationUtil;
import com.lanvezo.duanshipin.video.utils.ScreenUtil;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 首页小视频列表数据adapter
 */
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * 内容item种类，即显示视频信息的item
     */
    private int itemType = 1;
    /**
     * 结尾的item种类，即显示已经没有多余视频的item
     */
    private int endType = 2;
    /**
     * 是否有多余的视频列表
     */
    private boolean hasMore = true;
    /**
     * 视频列表数据数据源
     */
    private List<AlivcVideoInfo.Video> videos = new ArrayList<>();
    /**
     * May stay null; cover clicks are then ignored.
     */
    private OnItemClickListener itemClickListener;
    /**
     * 视频item的宽度
     */
    private final int itemWidth;
    /**
     * 是否显示距离
     */
    private boolean showDistance = false;

    public VideoListAdapter(Context context) {
        this.context = context;
        // Example: on a 1,080 px wide screen where dp2px(10) returns 30, itemWidth is 1,080 − 120
        // = 960.
        itemWidth = ScreenUtil.getScreenWidth(context) - UiUtil.dp2px(10) * 4;
    }

    /**
     * Refreshes so the end row picks up the new text visibility.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    public List<AlivcVideoInfo.Video> getVideos() {
        return videos;
    }

    /**
     * Clears the previous list in place, so a list obtained earlier from getVideos is emptied. It
     * then keeps the passed list itself as the data source.
     */
    public void setVideos(List<AlivcVideoInfo.Video> videos) {
        if (this.videos != null) {
            this.videos.clear();
        }
        this.videos = videos;
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored. A new list is created when the field is null, which happens
     * after setVideos(null).
     */
    public void addVideos(List<AlivcVideoInfo.Video> videos) {
        if (videos != null) {
            if (this.videos == null) {
                this.videos = new ArrayList<>(videos.size());
            }
            this.videos.addAll(videos);
            notifyDataSetChanged();
        }
    }

    /**
     * Does not refresh the list, so the change appears only as rows are bound again.
     */
    public void setShowDistance(boolean show){
        this.showDistance = show;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == itemType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_staggere_item, parent, false);
            return new VideoViewHolder(view);
        } else {
            // Inflated without a parent, so the grid layout params are supplied later in
            // EndViewHolder.bind.
            View view = View.inflate(parent.getContext(), R.layout.item_end_production_fragment, null);
            return new EndViewHolder(view);
        }
    }

    // 绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == itemType) {
            ((VideoViewHolder) holder).bind(position);
        } else {
            ((EndViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the end row, so video rows are positions 0 to size−1.
        if (position >= getItemCount() - 1) {
            return endType;
        }
        return itemType;
    }

    @Override
    public int getItemCount() {
        // Always one row more than there are videos. With a null list, only the end row remains.
        if (videos != null) {
            return videos.size() + 1;
        }
        return 1;
    }

    protected class VideoViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private ImageView statusImage;
        private TextView positionText;
        private TextView descText;

        private LinearLayout userInfoLayout;
        private ImageView headImage;
        private TextView usernameText;
        private TextView praiseCountText;
        private TextView userInfoText;
        private TextView distanceText;

        public VideoViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_video_cover);
            statusImage = itemView.findViewById(R.id.iv_video_status);
            positionText = itemView.findViewById(R.id.tv_video_position);
            descText = itemView.findViewById(R.id.tv_video_des);

            userInfoLayout = itemView.findViewById(R.id.ll_user_info);
            headImage = itemView.findViewById(R.id.iv_user_head);
            usernameText = itemView.findViewById(R.id.tv_username);
            userInfoText = itemView.findViewById(R.id.tv_user_info);
            praiseCountText = itemView.findViewById(R.id.tv_video_praise_count);
            distanceText = itemView.findViewById(R.id.tv_distance);
        }

        /**
         * Binds the video at the same index as the row. This is valid because the end row is the
         * only extra row and it comes last.
         */
        public void bind(final int position) {
            final AlivcVideoInfo.Video video = videos.get(position);
            ImageUtils.loadImage(context, video.getCoverUrl(), coverImage);
            AlivcVideoInfo.PostUser postUser = video.getPostUser();
            // Without a poster, the whole user block is hidden, and the praise count inside it is
            // not updated.
            if (postUser == null) {
                userInfoLayout.setVisibility(View.GONE);
            } else {
                userInfoLayout.setVisibility(View.VISIBLE);
                ImageUtils.loadCircleImage(context, postUser.getAvatar(), headImage, 0);
                usernameText.setText(postUser.getName());
                praiseCountText.setText(String.valueOf(video.getPraiseCount()));
                userInfoText.setText(postUser.getUserInfo());
                headImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PublisherActivity.startForPublisher(context, video.getPublisherId());
                    }
                });
            }

            //视频封面图
            int coverImageHeigh;
            // Example with itemWidth 960: the first card's cover is 480 px tall.
            if (position == 0) {//高度为正方形
                coverImageHeigh = itemWidth / 2;
                coverImage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, coverImageHeigh));
            } else {//高度为16:9的矩形
                // The operations run left to right in integer math. With itemWidth 960 this is 480
                // × 16 = 7,680, then 7,680 / 9 = 853 px.
                coverImageHeigh = itemWidth / 2 * 16 / 9;
                coverImage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, coverImageHeigh));
            }

            //进入详情页事件
            coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // Passes the position captured when the row was bound.
                        itemClickListener.onItemClick(video, position);
                    }
                }
            });
            if(showDistance) {
                // Measures from the video's coordinates to the location held in LocationUtil's
                // static fields, and shows the result with a "<" prefix.
                String distance = LocationUtil.formatDistance(new LatLng(video.getLatitude(), video.getLongitude()),
                        new LatLng(LocationUtil.latitude, LocationUtil.longitude));
                distanceText.setText("<" + distance);
                distanceText.setVisibility(View.VISIBLE);
            }else{
                distanceText.setVisibility(View.GONE);
            }
            descText.setText(video.getTitle());
            positionText.setText(video.getAddress());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AlivcVideoInfo.Video videoInfo, int position);
    }

    /**
     * Trailing row that shows the end-of-list notice.
     */
    public class EndViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView tipText;

        public EndViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tipText = itemView.findViewById(R.id.text);
            tipText.setBackgroundColor(Color.TRANSPARENT);
            tipText.setTextColor(UiUtil.getColor(R.color.aliyun_black));
        }

        public void bind(int position) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                    StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
            // Makes the end row span every column of the staggered grid instead of sitting in one
            // column.
            layoutParams.setFullSpan(true);
            rootView.setLayoutParams(layoutParams);
            tipText.setText("没有更多内容了～");
            // The text stays hidden while more pages may come, and shows only after
            // setHasMore(false).
            tipText.setVisibility(hasMore ? View.GONE : View.VISIBLE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
