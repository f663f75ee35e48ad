/*
 * Shows general search results as a list of video cards, each with the publisher's avatar, name
 * and fan count, the title, a cover image, praise, comment and share counts, and the first comment
 * when one exists. The adapter serves only one row type, and its item count is always the size of
 * the videos list. Binding a card starts a Glide load, and the load's callback resizes the cover
 * and the player container to fit the image's orientation. Tapping the heart sends a giveHeart
 * request through toggleLike, and only a successful response flips the video's liked flag and
 * updates the holder. Tapping the comment icon goes to the VideoClickListener.
 */
package com.lanvezo.duanshipin.ui.search.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.model.UserMsgModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.UiUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.model.CommentListModel;
import com.lanvezo.duanshipin.model.GiveHeartModel;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;
import com.lanvezo.duanshipin.video.view.videolist.BaseVideoListAdapter;
import com.lanvezo.duanshipin.view.AvaterView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GeneralSearchAdapter extends BaseVideoListAdapter implements com.waynell.videolist.visibility.scroll.ItemsProvider {

    private Context context;
    /**
     * Kept so that getListItem(int) can look up the holder at an adapter position.
     */
    private RecyclerView recyclerView;
    private final int typeEmpty = 3;
    private final int typeVideo = 1;
    private final int typeFooter = 2;
    private final int typeLoading = 4;
    /**
     * Backing data for every row. It is created empty here and never set to null in this class, so
     * getItemCount can return its size directly.
     */
    private List<AlivcVideoInfo.Video> videos = new ArrayList<>();
    /**
     * Optional. When it is null, a tap on the comment icon is only tracked.
     */
    private VideoClickListener videoClickListener;

    public GeneralSearchAdapter(Context context, RecyclerView recyclerView) {
        super(context);
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createVideoViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than typeVideo leaves this null. getItemViewType always returns
        // typeVideo, so every holder created here is a GeneralViewHolder.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case typeVideo:
                holder = new GeneralViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_general_search, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder == null) {
            return;
        }
        int type = getItemViewType(position);
        switch (type) {
            case typeVideo:
                // The position indexes videos directly because there are no header or footer rows.
                AlivcVideoInfo.Video video = videos.get(position);
                GeneralViewHolder videoHolder = (GeneralViewHolder) holder;
                videoHolder.bind(video, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if(videos != null) {
            size += videos.size();
        }
        return size;
    }

    @Override
    public com.waynell.videolist.visibility.items.ListItem getListItem(int position) {
        // This is null when no holder is laid out for that position. The cast is made only when
        // the holder implements ListItem; otherwise null is returned.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if(holder instanceof com.waynell.videolist.visibility.items.ListItem){
            return (com.waynell.videolist.visibility.items.ListItem) holder;
        }
        return null;
    }

    @Override
    public int listItemSize() {
        // Mirrors getItemCount, so this count and the rows the RecyclerView shows always agree.
        return getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is a video card, whatever its index.
        return typeVideo;
    }

    /**
     * Holds one video card. bind fills it, and toggleLike later writes to its praiseCount and
     * praiseIcon from the network callback.
     */
    private class GeneralViewHolder extends BaseVideoViewHolder {

        private ImageView praiseIcon;
        public FrameLayout playRoot;
        public FrameLayout playerContainer;
        public TextView titleView;
        public TextView praiseCount;
        public TextView commentCount;
        public TextView shareCount;
        public ImageView commentUserHead;
        public ImageView commentIcon;
        public TextView commentUserName;
        public TextView commentContent;
        public TextView commentPraiseCount;
        public AvaterView avatar;
        public TextView userName;
        public TextView fansCount;
        public ImageView coverView;
        public LinearLayout commentContainer;
        private SimpleTarget coverTarget;

        public GeneralViewHolder(View itemView) {
            super(itemView);
            playerContainer = (FrameLayout) itemView.findViewById(R.id.vod_player);
            titleView = (TextView) itemView.findViewById(R.id.tv_video_title);
            praiseCount = (TextView) itemView.findViewById(R.id.tv_praise_sum);
            praiseIcon = (ImageView) itemView.findViewById(R.id.iv_praise);
            commentCount = (TextView) itemView.findViewById(R.id.tv_comments_sum);
            shareCount = (TextView) itemView.findViewById(R.id.tv_share_sum);
            commentContainer = (LinearLayout) itemView.findViewById(R.id.ll_comment_content);
            commentUserHead = (ImageView) itemView.findViewById(R.id.iv_comment_user_head);
            commentIcon = (ImageView) itemView.findViewById(R.id.iv_comment);
            commentUserName = (TextView) itemView.findViewById(R.id.tv_comment_user_name);
            commentContent = (TextView) itemView.findViewById(R.id.tv_comment_content);
            commentPraiseCount = (TextView) itemView.findViewById(R.id.tv_comment_parise_sum);
            coverView = (ImageView) itemView.findViewById(R.id.cover);
            playRoot = (FrameLayout) itemView.findViewById(R.id.play_root);
            playerContainer = (FrameLayout) itemView.findViewById(R.id.play_view);
            avatar = (AvaterView) itemView.findViewById(R.id.avater);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            fansCount = (TextView) itemView.findViewById(R.id.fensi);
            avatar.setBorderColor(UiUtil.getColor(R.color.gray));

            // Replaces the inflated params so the card fills the list width and wraps its content
            // height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
        }

        public void bind(AlivcVideoInfo.Video video, int position) {
            AlivcVideoInfo.PostUser publisher = video.getPostUser();
            // A missing publisher is replaced by an empty PostUser, so the avatar, level, name and
            // fan lines below read its defaults instead of dereferencing null.
            if(publisher == null){
                publisher = new AlivcVideoInfo.PostUser();
            }
            // The cover is made visible on every bind because RecyclerView reuses holders across
            // rows.
            coverView.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(avatar.getContext(), publisher.getAvatar(), avatar, R.drawable.avater_default);
            avatar.setUserLevel(publisher.getLevel() + "");
            userName.setText(publisher.getName());
            fansCount.setText(UserMsgModel.formartNum(publisher.getFansCount()) + "粉丝");
            titleView.setText(video.getTitle());
            String imageUrl = video.getCoverUrl();
            // Glide hands the decoded cover to this target. Sizing is derived from the drawable's
            // intrinsic size, so it happens only once the image has loaded, not at bind time.
            SimpleTarget draweeClickListener = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    setImage(resource, transition);
                }

                protected void setImage(Drawable result, Transition<? super Drawable> transition) {
                    if (coverView == null) {
                        return;
                    }
                    coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // 高大于宽时按竖图比例设置尺寸，否则按横图比例设置
                    int vWidth = 0;
                    int vHeight = 0;
                    // A square image fails this strict greater-than test and gets the landscape
                    // size.
                    if (result.getIntrinsicHeight() > result.getIntrinsicWidth()) {
                        vWidth = UiUtil.getScreenWidth() - UiUtil.dp2px(80);
                        // Example: on a 1080 px screen where dp2px(80) gives 240, vWidth is 840
                        // and vHeight is (int)(840 * 1.3) = 1092.
                        vHeight = (int) (vWidth * 1.3);
                    } else {
                        vWidth = UiUtil.getScreenWidth() - UiUtil.dp2px(40);
                        // Example: where dp2px(40) gives 120, vWidth is 960 and vHeight is
                        // (int)(960 / 1.2) = 800, with any fraction truncated toward zero.
                        vHeight = (int) (vWidth / 1.2);
                    }
                    // The cover's params and the player container's params are both given the same
                    // width and height.
                    ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
                    layoutParams.width = vWidth;
                    layoutParams.height = vHeight;

                    ViewGroup.LayoutParams pLayoutParams = playerContainer.getLayoutParams();
                    pLayoutParams.width = vWidth;
                    pLayoutParams.height = vHeight;
                    coverView.setImageDrawable(result);
                }
            };
            if (coverTarget != null) {
                Glide.with(coverView.getContext()).clear(coverTarget);
            }
            coverTarget = draweeClickListener;
            Glide.with(coverView.getContext())
                    .load(imageUrl)
                    .into(draweeClickListener);
            // Counts and the heart image are rewritten from the model on every bind.
            praiseIcon.setImageResource(video.like ? R.mipmap.ic_red_heart : R.mipmap.ic_gray_heart);
            praiseCount.setText(String.valueOf(video.getPraiseCount()));
            commentCount.setText(String.valueOf(video.getCommentCount()));
            shareCount.setText(String.valueOf(video.getShareCount()));
            commentIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The listener receives the bound video. The click is reported to Sensors Data
                    // analytics whether or not a listener is set.
                    if(videoClickListener != null) {
                        videoClickListener.onVideoClick(video);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            praiseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The action sent depends on the current liked flag: a liked video sends
                    // "minus" and any other sends "add". The flag itself changes only after the
                    // server confirms.
                    if(video.like) {
                        toggleLike(video, GeneralViewHolder.this, "minus");
                    } else {
                        toggleLike(video, GeneralViewHolder.this, "add");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            CommentListModel commentModel = video.getCommentList();
            // A null model, a null comment list and an empty list all hide the comment row.
            if(commentModel ==null || commentModel.getComments() == null || commentModel.getComments().size() == 0) {
                commentContainer.setVisibility(View.GONE);
            } else {
                commentContainer.setVisibility(View.VISIBLE);
                // Only the first comment is shown.
                CommentListModel.CommentEntity commentItem = commentModel.getComments().get(0);
                //填充评论内容
                commentContent.setText(commentItem.getContent());

                //填充评论者信息
                if (commentItem.getPublisher() != null) {
                    ImageUtils.loadCircleImage(context, commentItem.getPublisher().getAvatar(), commentUserHead, 0);
                    commentUserName.setText(commentItem.getPublisher().getNick_name());
                } else {
                    Glide.with(context).clear(commentUserHead);
                    commentUserHead.setImageDrawable(null);
                    commentUserName.setText("");
                }
            }
        }

        /**
         * Returns the cover ImageView that bind shows and the Glide callback resizes.
         */
        @Override
        public ImageView getCoverView() {
            return coverView;
        }

        /**
         * Returns the container that the Glide callback resizes together with the cover.
         */
        @Override
        public ViewGroup getPlayerContainer() {
            return playerContainer;
        }
    }

    /**
     * Can be set or replaced at any time. The click handlers read this field when the click
     * happens, not when the row is bound.
     */
    public void setVideoClickListener(VideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    public interface VideoClickListener {
        void onVideoClick(AlivcVideoInfo.Video video);
    }

    /**
     * Sends a like or unlike for the video's id. When the response's result.flag is true, it flips
     * video.like, stores the server's star count as the praise count, and updates the given
     * holder's count text and heart image. A failed request only logs, leaving the video and the
     * views unchanged.
     */
    private void toggleLike(AlivcVideoInfo.Video video, GeneralViewHolder holder, String actionValue) {
        final int videoId = video.getVideoId();
        ApiManager.retrofit.create(VideoService.class).giveHeart(videoId,actionValue)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubsciber() {
            @Override
            public void onResponse(Object object) {
                handleGiveHeart((GiveHeartModel) object);
            }

            @Override
            public void onErrorResponse(Throwable error, CommonModel commonModel) {
                LogUtil.e(TAG, "postComment request onErrorResponse");
            }

            private void handleGiveHeart(GiveHeartModel msg) {
                if (null != msg && msg.result.flag){
                    video.like = !video.like;
                    // The count is taken from msg.result.stars rather than incremented locally, so
                    // it shows the server's total.
                    video.setPraiseCount(msg.result.stars);
                    int pos = holder.getAdapterPosition();
                    if (pos < 0 || pos >= videos.size() || videos.get(pos) != video) {
                        return;
                    }
                    holder.praiseCount.setText(String.valueOf(msg.result.stars));
                    if(video.like) {
                        holder.praiseIcon.setImageResource(R.mipmap.ic_red_heart);
                    } else {
                        holder.praiseIcon.setImageResource(R.mipmap.ic_gray_heart);
                    }
                }
            }
        });
    }

}
