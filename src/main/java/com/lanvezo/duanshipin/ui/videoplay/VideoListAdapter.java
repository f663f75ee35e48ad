/*
 * Full-screen pages for VideoListPlayFragment: each page shows the video's cover, an empty player
 * container that the fragment moves the shared player into, the author, the title, a like button
 * with the praise count and a follow badge on the avatar for authors not yet followed.
 */
package com.lanvezo.duanshipin.ui.videoplay;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ToastUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.model.GiveHeartModel;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    private static final String TAG = "VideoListAdapter";
    private Context context;
    private List<AlivcVideoInfo.Video> videos = new ArrayList<>();

    public VideoListAdapter(Context context, VideoListPlayFragment fragment) {
        this.context = context;
    }

    public List<AlivcVideoInfo.Video> getVideos() {
        return videos;
    }

    /**
     * refresh replaces the list, otherwise the videos are appended.
     */
    public void setVideos(List<AlivcVideoInfo.Video> list, boolean refresh) {
        if (refresh) {
            videos.clear();
        }
        if (list != null) {
            videos.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_view_pager, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        holder.bind(videos.get(position));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * action is "add" to like and "minus" to unlike. On success the server's star count is shown.
     */
    public void likeVideo(final AlivcVideoInfo.Video video, final VideoViewHolder holder, final String action) {
        ApiManager.retrofit.create(VideoService.class).giveHeart(video.getVideoId(), action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object object) {
                        handleGiveHeart((GiveHeartModel) object);
                    }

                    private void handleGiveHeart(GiveHeartModel model) {
                        if (model != null && model.result != null && model.result.flag) {
                            video.like = "add".equals(action);
                            video.setPraiseCount(model.result.stars);
                            holder.showLike(video);
                        }
                    }

                    @Override
                    public void onErrorResponse(Throwable error, CommonModel commonModel) {
                        LogUtil.e(TAG, "giveHeart request onErrorResponse");
                    }
                });
    }

    private void follow(final AlivcVideoInfo.Video video, final VideoViewHolder holder) {
        if (video.getPostUser() == null) {
            return;
        }
        ApiManager.retrofit.create(UserService.class)
                .putByUrl("concern/" + video.getPostUser().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object t) {
                        video.setFollow(1);
                        holder.refreshFollow(video);
                    }

                    @Override
                    public void onErrorResponse(Throwable throwable, CommonModel errorInfo) {
                        if (errorInfo != null) {
                            ToastUtil.showToast(errorInfo.error);
                        }
                    }
                });
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private FrameLayout playerContainer;
        private ImageView avatarView;
        private TextView nameView;
        private TextView titleView;
        private ImageView likeIcon;
        private TextView likeCount;
        private View followButton;

        public VideoViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.img_thumb);
            playerContainer = (FrameLayout) itemView.findViewById(R.id.player_view);
            avatarView = (ImageView) itemView.findViewById(R.id.btn_user_head);
            nameView = (TextView) itemView.findViewById(R.id.user_name);
            titleView = (TextView) itemView.findViewById(R.id.video_name);
            likeIcon = (ImageView) itemView.findViewById(R.id.like);
            likeCount = (TextView) itemView.findViewById(R.id.tv_parise_sum);
            followButton = itemView.findViewById(R.id.btn_user_head_status);
        }

        public ImageView getCoverView() {
            return coverView;
        }

        public ViewGroup getPlayerContainer() {
            return playerContainer;
        }

        void bind(final AlivcVideoInfo.Video video) {
            coverView.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(context, video.getCoverUrl(), coverView);
            final AlivcVideoInfo.PostUser postUser = video.getPostUser();
            if (postUser != null) {
                ImageUtils.loadCircleImage(context, postUser.getAvatar(), avatarView, R.drawable.head_bg_oval);
                nameView.setText("@" + postUser.getName());
            } else {
                nameView.setText("");
            }
            titleView.setText(video.getTitle());
            showLike(video);
            refreshFollow(video);
            View.OnClickListener publisherClick = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (postUser != null) {
                        PublisherActivity.startForPublisher(context, postUser.getId());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            avatarView.setOnClickListener(publisherClick);
            nameView.setOnClickListener(publisherClick);
            likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    likeVideo(video, VideoViewHolder.this, video.like ? "minus" : "add");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    follow(video, VideoViewHolder.this);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        void showLike(AlivcVideoInfo.Video video) {
            likeCount.setText(String.valueOf(video.getPraiseCount()));
            likeIcon.setImageResource(video.like ? R.mipmap.ic_red_heart : R.mipmap.ic_gray_heart);
        }

        /**
         * The follow badge is shown only while the author is not followed.
         */
        public void refreshFollow(AlivcVideoInfo.Video video) {
            followButton.setVisibility(video.getFollow() == 1 ? View.GONE : View.VISIBLE);
        }
    }
}
