/*
 * Shows one video on a full-screen detail page. initData fetches the video by id, stores it as the
 * only entry of videoList, binds its author, counts, music and location to the views, and plays it
 * on a TextureView through a VideoPlayer. Playback depends on several flags: paused (page level),
 * isLoading (player held paused), pendingPlay, isMobileNet and mobileEnable, and canAutoPlay
 * combines them whenever a first frame arrives or a resume is asked for. A NetworkMonitor keeps
 * isMobileNet current and raises a disconnect dialog, and a non-wifi dialog lets the user allow
 * mobile playback. Like, share, delete and comment actions call the backend through
 * Retrofit/RxJava and update the on-screen counts on the main thread.
 */
package com.lanvezo.duanshipin.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.dialog.LoadingDialog;
import bestv.commonlibs.info.SettingInfo;
import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.model.ShareBean;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.router.ShareUtil;
import bestv.commonlibs.util.ListUtil;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ToastUtil;
import bestv.commonlibs.view.LikeButton;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.lanvezo.duanshipin.MainApplication;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.b.TokenApi;
import com.lanvezo.duanshipin.api.video.VideoListApi;
import com.lanvezo.duanshipin.api.video.VideoListUrls;
import com.lanvezo.duanshipin.a.AppConstants;
import com.lanvezo.duanshipin.model.CommentListModel;
import com.lanvezo.duanshipin.model.GiveHeartModel;
import com.lanvezo.duanshipin.model.SecurityTokenModel;
import com.lanvezo.duanshipin.model.ShareVideoModel;
import com.lanvezo.duanshipin.share.ShareConfig;
import com.lanvezo.duanshipin.stats.PlayStatsReporter;
import com.lanvezo.duanshipin.ui.follow.VideoPlayer;
import com.lanvezo.duanshipin.ui.mine.LoginActivity;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;
import com.lanvezo.duanshipin.video.utils.ScreenUtil;
import com.lanvezo.duanshipin.video.utils.sts.StsHelper;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo.OriginalSoundInfo;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo.PostUser;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo.Video;
import com.lanvezo.duanshipin.video.utils.net.NetworkMonitor;
import com.lanvezo.duanshipin.video.view.videolist.VideoListItem;
import com.lanvezo.duanshipin.view.CommentListView;
import com.lanvezo.duanshipin.view.InputDialog;
import com.lanvezo.duanshipin.view.LoveView;
import com.lanvezo.duanshipin.view.VideoPlayDetailRootView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;

import org.json.JSONObject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class VideoDetailFragment extends BaseFragment {

    /**
     * Render target for the player; its SurfaceTexture is handed to the player once TextureView
     * reports it available.
     */
    private TextureView textureView;
    // 播放按钮
    private ImageView playIcon;
    //封面图
    private ImageView thumbImage;
    //封面的父布局
    private View coverParent;
    // 播放view
    public FrameLayout playerView;
    // 视频根布局，拿这个view给CommentListView用
    public VideoPlayDetailRootView rootView;
    // 用户头像
    public ImageView userHeadImage;
    // 删除视频按钮
    public ImageView deleteButton;
    // 点赞按钮
    public LikeButton likeButton;
    // 点赞数
    public TextView pariseSumText;
    //评论按钮
    public ImageView commentsButton;
    // 评论数
    public TextView commentSumText;
    // 分享按钮
    public ImageView shareButton;
    // 分享总数
    public TextView shareSumText;
    //声音
    public ImageView voiceBrandIcon;
    // 跳赞
    public LoveView loveView;

    //用户名
    public TextView userNameText;
    //视频名
    public TextView videoNameText;
    //音乐名
    public TextView musicNameText;
    //位置地址
    public TextView locNameText;
    //是否展示关注状态
    public ImageView userHeadStatus;
    // 评论输入框
    private View inputView;

    // 视频id
    public String videoId = "0";
    // 加载的视频列表
    public ArrayList<AlivcVideoInfo.Video> videoList = new ArrayList<>();

    // true:页面是否暂停，false:页面是否继续
    private boolean paused = false;
    //true:播放器处于暂停状态,false播放器处于播放状态
    boolean isLoading = false;

    //netWatchdog是否有网络切换以及网络连接状态监听
    public NetworkMonitor netWatchdog;
    // 页面暂停期间待播放的标识
    private boolean pendingPlay = false;
    // Log打印TAG
    public String logTag = "VideoDetailFragment";

    //阿里云播放器
    private VideoPlayer player;

    // 移动网络是否播放
    private boolean mobileEnable = SettingInfo.getMobileEnable();
    //是否当前是移动网络，默认是wifi连接
    private boolean isMobileNet = false;
    // 4G弹框
    public AlertDialog mobileDialog;
    // 异常弹框
    public AlertDialog netErrorDialog;
    //删除对话框
    public AlertDialog deleteDialog;

    //点赞锁
    boolean isLiking = false;

    /**
     * Holds the looping loading animation that initWidget starts; no other method in this class
     * touches it.
     */
    private ImageView loadingView;

    /**
     * initData builds the detail request from this id, so it has to be set before initData runs;
     * changing it later does not reload the video.
     */
    public void setVideoId(String id) {
        this.videoId = id;
    }

    /**
     * Page-level pause for the host. Setting paused makes canAutoPlay false and makes
     * playCurrentVideo defer through pendingPlay. Setting isLoading sends the next tap on the love
     * view through resumePlayback, which pauses again while paused is still set.
     */
    public void pausePlay() {
        paused = true;
        playIcon.setVisibility(View.VISIBLE);
        player.pause();
        isLoading = true;
    }

    /**
     * Restarts the network monitor and clears paused. It then starts the video that
     * playCurrentVideo deferred, or resumes the paused player if nothing was deferred. If
     * pendingPlay was set but videoList is empty, it returns before isLoading is cleared.
     */
    public void resumePlay() {
        if (netWatchdog != null) {
            netWatchdog.start();
        }
        paused = false;
        playIcon.setVisibility(View.GONE);
        // pendingPlay is cleared before the empty check, so a deferred play is attempted at most
        // once.
        if (pendingPlay) {
            pendingPlay = false;
            if (ListUtil.isEmpty(videoList)) {
                return;
            }
            VideoListItem mCurrentPlay = videoList.get(0);
            player.play(mCurrentPlay);

        } else {
            player.resume();
        }
        isLoading = false;
    }

    /**
     * resumePlay starts the monitor again, so this call and resumePlay bracket a period with no
     * network callbacks.
     */
    public void stopWatchdog() {
        if (netWatchdog != null) {
            netWatchdog.stop();
        }
    }

    /**
     * Visibility changes are ignored here; playback follows pausePlay and resumePlay instead.
     */
    @Override
    public void onVisible() {
    }

    @Override
    public void onDisVisible() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_detail;
    }

    /**
     * Looks up every view from the inflated layout and creates the player; initData relies on
     * textureView, playIcon and player, which are only assigned here.
     */
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        thumbImage = (ImageView) root.findViewById(R.id.img_thumb);
        rootView = (VideoPlayDetailRootView) root.findViewById(R.id.root_view);
        playerView = (FrameLayout) root.findViewById(R.id.player_view);
        userHeadImage = (ImageView) root.findViewById(R.id.btn_user_head);
        deleteButton = (ImageView) root.findViewById(R.id.btn_delete_video);
        likeButton = (LikeButton) root.findViewById(R.id.like);
        pariseSumText = (TextView) root.findViewById(R.id.tv_parise_sum);
        commentsButton = (ImageView) root.findViewById(R.id.btn_comments);
        commentSumText = (TextView) root.findViewById(R.id.tv_comment_sum);
        shareButton = (ImageView) root.findViewById(R.id.iv_share);
        shareSumText = (TextView) root.findViewById(R.id.tv_share_sum);
        voiceBrandIcon = (ImageView) root.findViewById(R.id.iv_voice_brand);
        loveView = (LoveView) root.findViewById(R.id.loveview);
        userNameText = (TextView) root.findViewById(R.id.user_name);
        videoNameText = (TextView) root.findViewById(R.id.video_name);
        musicNameText = (TextView) root.findViewById(R.id.music_name);
        locNameText = (TextView) root.findViewById(R.id.loc_name);
        userHeadStatus = (ImageView) root.findViewById(R.id.btn_user_head_status);

        inputView = root.findViewById(R.id.et_input_view);
        // Opens the comment input dialog for the loaded video; taps before the detail request
        // succeeds do nothing because videoList is still empty.
        inputView.setOnClickListener(new View.OnClickListener() {   //评论输入框

            @Override
            public void onClick(View v) {
                try {
                    if (ListUtil.isEmpty(videoList)) {
                        return;
                    }

                    InputDialog ip = new InputDialog(mContext, R.style.dialog);
                    ip.setTargetWithListener(videoList.get(0), null, new InputDialog.OnCommentPostedListener() {

                        @Override
                        public void onCommentPosted(AlivcVideoInfo.Video video, CommentListModel.CommentEntity comment) {
                        }
                    });
                    ip.show();
                    // The width is applied after show() so the dialog window, once displayed,
                    // spans the full screen width.
                    Window w = ip.getWindow();
                    WindowManager.LayoutParams lp = w.getAttributes();
                    lp.width = ScreenUtil.getScreenWidth(mContext);
                    w.setAttributes(lp);
                } catch (Exception e) {

                }
            }
        });

        coverParent = root.findViewById(R.id.cover_parent);
        loadingView = (ImageView) root.findViewById(R.id.loading);
        // The loading background is an AnimationDrawable; start() is called right away so its
        // frames cycle while the page loads.
        AnimationDrawable rocketAnimation = (AnimationDrawable) root.getResources().getDrawable(R.drawable.loading_bg);
        loadingView.setBackgroundDrawable(rocketAnimation);
        rocketAnimation.start();

        textureView = (TextureView) root.findViewById(R.id.video_textureview);
        playIcon = (ImageView) root.findViewById(R.id.iv_play_icon);
        player = new VideoPlayer(getContext());
    }

    /**
     * Wires the player's surface, first-frame, loading and auth-expiry listeners, then fetches the
     * video detail behind a loading dialog. On success the video is bound and played; on error the
     * dialog closes and the server's error text is shown.
     */
    @Override
    protected void initData() {
        super.initData();
        // The monitor is created here so its switch callbacks can update isMobileNet; it is
        // started only from resumePlay.
        initNetWatchdog();
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface,
                                                    int width, int height) {

            }

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface,
                                                  int width, int height) {

                // Hands the TextureView's surface to the player so decoded frames are drawn into
                // this view.
                player.setSurfaceTexture(surface);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true tells TextureView that no more frames will be rendered into this
                // surface.
                surface.release();
                return true;
            }
        });

        // A single player instance is configured, matching the one-entry videoList that
        // playCurrentVideo reads at index 0.
        player.setPlayerCount(1);
        //添加FirstFrameListener监听
        player.setFirstFrameListener(new VideoPlayer.OnFrameShowListener() {

            @Override
            public void onFirstFrameStart2() {
                LogUtil.e(logTag, "OnPlayerFirstFrameShowedListener");
                // The cover is hidden as soon as the first frame shows. If autoplay is not
                // allowed, mobile data without permission opens the confirm dialog, which also
                // pauses; otherwise playback is paused. For example, if the host called pausePlay
                // before the first frame, paused is true, so on wifi pausePlayback stops the video
                // at its first frame.
                getCoverParent().setVisibility(View.GONE);
                if (!canAutoPlay()) {
                    if (isMobileNet && !mobileEnable) {
                        showMobileNetDialog();
                    } else {
                        pausePlayback();
                    }
                }
            }
        });

        //监听网络播放情况
        player.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {

            // The buffering callbacks only log; they do not change isLoading, which tracks the
            // held-paused state instead.
            @Override
            public void onLoadStart() {
                LogUtil.e(logTag, "onLoadStart");
            }

            @Override
            public void onLoadProgress(int percent) {
                LogUtil.e(logTag, "onLoadProgress");
            }

            @Override
            public void onLoadEnd() {
                LogUtil.e(logTag, "onLoadEnd");
            }
        });

        //监听是否鉴权过期
        player.setOnTimeExpiredErrorListener(new IAliyunVodPlayer.OnTimeExpiredErrorListener() {

            @Override
            public void onTimeExpiredError() {
                // When playback authorization has expired, new credentials are fetched and the
                // shared AppConstants values are overwritten; these fields are static and
                // shared with everything else that reads them.
                TokenApi.fetchSecurityToken(new CommonSubsciber<SecurityTokenModel>() {
                    @Override
                    public void onResponse(SecurityTokenModel stsModel) {
                        handleToken(stsModel);
                    }

                    private void handleToken(SecurityTokenModel stsModel) {
                        // The three credential values are copied only when the response has a
                        // result. applyCredentials runs in either case, so with an empty response
                        // the earlier AppConstants values are re-applied to videoList.
                        if (stsModel != null && stsModel.getResult() != null) {
                            AppConstants.appId = stsModel.getResult().getCredentials()
                                    .getAccessKeyId();
                            AppConstants.appKey = stsModel.getResult().getCredentials()
                                    .getAccessKeySecret();
                            AppConstants.appSecret = stsModel.getResult().getCredentials()
                                    .getSecurityToken();
                        }
                        StsHelper.applyCredentials(videoList, AppConstants.appId,
                                AppConstants.appKey, AppConstants.appSecret);
                    }

                    @Override
                    public void onErrorResponse(Throwable throwable, CommonModel error) {
                        // A failed refresh only shows a toast; nothing retries playback.
                        ToastUtil.showToast(error.error);
                    }
                });
            }
        });

        // This dialog is dismissed in both the success and the error handler.
        LoadingDialog.show(mContext);
        // Built from videoId, which stays "0" unless setVideoId ran first.
        String path = VideoListUrls.detailPath(videoId);
        ApiManager.retrofit.create(VideoListApi.class).getVideoDetail(path)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubsciber<Video>() {
            @Override
            public void onResponse(Video video) {
                handleVideo(video);
            }

            private void handleVideo(Video video) {
                LoadingDialog.dismiss();
                // videoList is reset to exactly one element, the fetched video; every other method
                // in the class reads index 0.
                videoList.clear();
                videoList.add(video);

                // Credentials are applied to the entry before playCurrentVideo passes it to the
                // player.
                StsHelper.applyCredentials(videoList, AppConstants.appId,
                        AppConstants.appKey, AppConstants.appSecret);

                // Binding comes first so the views show the video's data before playback starts.
                bindVideo(video);
                playCurrentVideo();
            }

            @Override
            public void onErrorResponse(Throwable throwable,
                                        CommonModel error) {
                LoadingDialog.dismiss();
                ToastUtil.showToast(error.error);
            }
        });
    }

    /**
     * 是否可以自动播放
     *
     * @return true 可以自动播放
     */
    private boolean canAutoPlay() {
        // All three conditions must hold. Example: not paused, isLoading false, isMobileNet true
        // and mobileEnable false gives false; the same with mobileEnable true gives true. On wifi
        // (isMobileNet false) mobileEnable is not consulted.
        return !paused && !isLoading && (!isMobileNet || mobileEnable);
    }

    /**
     * Fills the views from a video and re-attaches every click listener, each capturing this
     * video, so later actions work on the video passed in. A null video returns before any view
     * changes.
     */
    public void bindVideo(final Video video) {

        if (video == null) {
            return;
        }

        PostUser postUser = video.getPostUser();
        // A missing post user is replaced by an empty PostUser, so the avatar and name fall back
        // to empty strings instead of failing on null.
        if (postUser == null) {
            postUser = new PostUser();
        }

        String avatarUri = "";
        // Only a non-empty avatar replaces the empty default URI.
        if (!(video == null || postUser == null || TextUtils.isEmpty(postUser.getAvatar()))) {
            avatarUri = postUser.getAvatar();
        }

        // UI层刷新
        ImageUtils.loadCircleImage(mContext, avatarUri, userHeadImage, 0); //用户头像
        ImageUtils.loadImage(mContext, video.coverURL, thumbImage, 0); //设置封面
        pariseSumText.setText(String.valueOf(video.getPraiseCount())); //点赞数
        commentSumText.setText(String.valueOf(video.getCommentCount())); //评论数
        shareSumText.setText(String.valueOf(video.getShareCount())); //分享数

        String name = "";
        if (!(video == null || postUser == null || TextUtils.isEmpty(postUser.getName()))) {
            name = postUser.getName();
        }

        //是登陆用户才可以删除视频
        if (UserInfo.isLogin() && UserInfo.getUserMsgModel().id.equals(video.getPublisherId()) && video.getStatus() != 4) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }

        updateFollowStatus(video);
        // With no author name the label reads just "@".
        userNameText.setText("@" + name);
        videoNameText.setText(video.getTitle()); //视频名

        // A present original sound always gives a non-empty label, so the fallback below is
        // skipped. Example: with no original sound and author name "abc", the label is
        // "原声：abc创作的原声"; with neither, it is "原声：".
        OriginalSoundInfo content = video.getOriginalSound();
        String musicName = "";
        if (content != null) {
            musicName = "原声：" + content.getName();
        }
        if (TextUtils.isEmpty(musicName)) {
            if (!TextUtils.isEmpty(name)) {
                musicName = "原声：" + name + "创作的原声";
            } else {
                musicName = "原声：";
            }
        }
        musicNameText.setText(musicName); //音乐名

        String address = video.getAddress();
        if (TextUtils.isEmpty(address)) {
            address = "";
        }
        locNameText.setText(address); //位置
        // The state is set without animation because it reflects data from the server, not a tap.
        if (video.like) {
            likeButton.setLikedWithoutAnimator(true);
        } else {
            likeButton.setLikedWithoutAnimator(false);
        }

        // Shares through ShareUtil with a target URL of the configured share URL plus
        // "&attr=1&pid=<id>"; for video id 42 it ends in "&attr=1&pid=42". It then reports the
        // share to update the count and sends an analytics event.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareBean bean = new ShareBean();
                bean.title = video.title;
                bean.title2 = video.address;
                bean.back_name = "小翼";
                bean.img_url = video.coverURL;
                bean.target_url = new StringBuffer().append(ShareConfig.getShareUrl()).append("&attr=1").append
                        ("&pid=" +
                                video.getVideoId()).toString();
                ShareUtil.share((BaseActivity) mContext, bean);
                // The share-count request is sent right after ShareUtil.share is called.
                loadShareCount(video.getVideoId());


                // Any exception while building or sending the event, such as JSONException from
                // put or a null post user, is printed and the event is skipped without affecting
                // the share.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("vid", video.getVideoId());
                    jsonObject.put("authorID", video.getPublisherId());
                    jsonObject.put("authorName", video.getPostUser().getName());
                    jsonObject.put("authorType", video.getPostUser().getLevel());
                    jsonObject.put("area", video.getAreaID());
                    jsonObject.put("channel", "official");
                    SensorsDataAPI.sharedInstance().track("share", jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {  //删除视频

            @Override
            public void onClick(View v) {
                // The dialog is built only once and then reused; its confirm button calls
                // deleteVideo with the video captured when the dialog was first created.
                if (deleteDialog == null) {
                    deleteDialog = new AlertDialog.Builder(mContext).setMessage("确定删除这个视频吗？").setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteVideo(video);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteDialog.dismiss();
                        }
                    }).create();
                }
                deleteDialog.show();
            }
        });

        userHeadImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the publisher's page using the publisher id of the bound video.
                PublisherActivity.startForPublisher(mContext, video.getPublisherId());
            }
        });

        commentsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showCommentList(video);
            }
        });

        likeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleLike(video);
            }
        });

        voiceBrandIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, DesignatVideoListActivity.class));
            }
        });

        // A single tap on the love view toggles playback, while the love gesture only adds a like
        // and never removes one.
        loveView.setOnClickListener(new LoveView.OnLoveListener() {

            @Override
            public void onClick() {
                LogUtil.e(logTag, "onClick");
                toggleVideoPlay();
            }

            @Override
            public void onLove() {
                // Unlike toggleLike, this path does not check login before sending the request.
                if (!video.like) {
                    giveHeart(video, "add");
                }
            }
        });
        // The root view receives the love view's listener, so both share the same tap handling.
        rootView.setmClickCallBack(loveView.getOnClickListener());
    }

    /**
     * The local FollowCache takes priority over the video's own follow field. Example: the server
     * says 0, but the cache marks the user as followed, so the badge becomes INVISIBLE. A follow
     * value other than 0 or 1 leaves the badge's visibility as it was.
     */
    public void updateFollowStatus(Video video) {
        PostUser postUser = video.getPostUser();
        if (postUser == null) {
            postUser = new PostUser();
        }

        if (MainApplication.FollowCache.isFollowed(postUser.getId())) {
            userHeadStatus.setVisibility(View.INVISIBLE);
        } else if (MainApplication.FollowCache.isUnfollowed(postUser.getId())) {
            userHeadStatus.setVisibility(View.VISIBLE);
        } else if (1 == video.getFollow()) {
            userHeadStatus.setVisibility(View.INVISIBLE);
        } else if (0 == video.getFollow()) {
            userHeadStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置播放界面的状态 播放、暂停
     */
    private void toggleVideoPlay() {
        // Returns when the player is null, which is the case after releaseResources or onDestroy.
        if (player == null) {
            return;
        }

        // isLoading true means playback is held paused, so a tap resumes it; otherwise a tap
        // pauses.
        if (isLoading) {
            resumePlayback();
        } else {
            pausePlayback();
        }
    }

    // 继续播放
    private void resumePlayback() {
        // isLoading is cleared first, so canAutoPlay then depends only on paused and the network.
        // If mobile data is blocked the confirm dialog appears; if the page is paused, playback
        // drops back to paused.
        isLoading = false;
        if (canAutoPlay()) {
            player.resume();
            playIcon.setVisibility(View.GONE);
            // 判断是否是移动网络
        } else if (isMobileNet && !mobileEnable) {
            showMobileNetDialog();
        } else {
            pausePlayback();
        }
    }

    // 暂停播放
    private void pausePlayback() {
        // Setting isLoading makes the next tap go through resumePlayback.
        isLoading = true;
        playIcon.setVisibility(View.VISIBLE);
        player.pause();
    }

    private View getCoverParent() {
        return coverParent;
    }

    /**
     * Reports a share for the video and shows the returned total only when the response flag is
     * set; errors are ignored and the old count stays on screen.
     */
    private void loadShareCount(int vid) {
        ApiManager.retrofit.create(VideoListApi.class).shareVideo(vid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new CommonSubsciber<ShareVideoModel>() {

                    @Override
                    public void onResponse(ShareVideoModel model) {
                        handleShare(model);
                    }

                    @Override
                    public void onErrorResponse(
                            Throwable throwable, CommonModel error) {

                    }

                    private void handleShare(ShareVideoModel model) {
                        if (model.flag) {
                            shareSumText.setText(String.valueOf(model.shares));
                        }
                    }
                });
    }

    /**
     * 删除视频
     *
     * @param video
     */
    private void deleteVideo(final Video video) {
        // On success it shows a toast and finishes the hosting activity; on failure only the
        // server's error text is shown.
        ApiManager.retrofit.create(VideoListApi.class).deleteVideo(VideoListUrls.deletePath(video.getVideoId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<CommonModel>() {
                    @Override
                    public void onResponse(CommonModel commonModel) {
                        handleDeleted(commonModel);
                    }

                    private void handleDeleted(CommonModel commonModel) {
                        ToastUtil.showToast("您已下线该视频！");
                        mContext.finish();
                    }

                    @Override
                    public void onErrorResponse(Throwable throwable,
                                                CommonModel error) {
                        ToastUtil.showToast(error.error);
                    }
                });
    }

    /**
     * 显示视频的评论
     *
     * @param video
     */
    private void showCommentList(final Video video) {
        // The comment list is attached to the activity's root view when hosted in
        // VideoDetailActivity, otherwise to this fragment's root view.
        FrameLayout rootView = this.rootView;
        if (mContext instanceof VideoDetailActivity) {
            rootView = ((VideoDetailActivity) mContext).getRootView();
        }

        CommentListView commentView = new CommentListView(mContext, rootView);
        commentView.setVideoInfo(video, 1);
        commentView.setCommentChangeListener(new CommentListView.OnCommentChangeListener() {

            @Override
            public void onCommentChanged(Video video, boolean needRefresh) {
                // The count is redrawn only when the listener reports needRefresh, reading
                // getCommentCount from the Video passed back.
                if (needRefresh) {
                    commentSumText.setText(String.valueOf(video.getCommentCount()));
                }
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Gravity.BOTTOM anchors the full-size comment panel to the bottom of its parent.
        params.gravity = Gravity.BOTTOM;
        commentView.show(params);
    }


    /**
     * 判断是否已授权登录，如未登录，则弹出登录页面；如已登录，执行点赞动作
     *
     * @param video
     */
    private void toggleLike(final Video video) {
        // A null video is ignored, and a logged-out user is sent to LoginActivity without any
        // request. Otherwise the action depends on the current state: a liked video sends "minus",
        // an unliked one sends "add".
        if (video == null) {
            return;
        }

        if (!UserInfo.isLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            return;
        }

        if (video.like) {
            giveHeart(video, "minus");
        } else {
            giveHeart(video, "add");
        }
    }

    /**
     * 点赞
     *
     * @param video
     */
    private void giveHeart(final Video video, String addOrMinius) {
        // isLiking drops taps while a request is in flight. It is cleared at the end of the
        // success handler and at the start of the error handler.
        if (isLiking) {
            return;
        }

        isLiking = true;

        final int videoId = video.getVideoId();
        ApiManager.retrofit.create(VideoListApi.class).giveHeart(videoId, addOrMinius)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<GiveHeartModel>() {

                    @Override
                    public void onResponse(GiveHeartModel giveHeart) {
                        handleGiveHeart(giveHeart);
                    }

                    private void handleGiveHeart(GiveHeartModel giveHeart) {
                        // On success the like state flips and the praise count is taken from the
                        // server's stars value; for example, stars 11 is stored and shown as "11".
                        // When the flag is false nothing changes except the lock.
                        if (giveHeart != null && giveHeart.result.flag) {
                            if (video.like) {
                                likeButton.setLiked(false);
                            } else {
                                likeButton.setLiked(true);
                            }
                            video.like = !video.like;
                            video.setPraiseCount(giveHeart.result.stars);
                            pariseSumText.setText(String.valueOf(giveHeart.result.stars));
                        }
                        isLiking = false;
                    }

                    @Override
                    public void onErrorResponse(
                            Throwable throwable, CommonModel error) {
                        LogUtil.e(TAG, "postComment request onErrorResponse");
                        isLiking = false;
                        // Two error codes resync the button. On "400008" it shows unliked and the
                        // stored count minus one, floored at zero (5 becomes 4, 0 stays 0). On
                        // "400007" it shows liked and the count plus one (5 becomes 6). In both
                        // cases video's stored praise count is left as it was.
                        if ("400008".equals(error.error)) {
                            likeButton.setLiked(false);
                            video.like = false;
                            int count = video.getPraiseCount();
                            count--;
                            count = count < 0 ? 0 : count;
                            pariseSumText.setText(count + "");
                        } else if ("400007".equals(error.error)) {
                            likeButton.setLiked(true);
                            video.like = true;
                            int count = video.getPraiseCount();
                            count++;
                            pariseSumText.setText(count + "");
                        }
                    }
                });
    }

    /**
     * 初始化无网络状况监听器
     */
    public void initNetWatchdog() {
        // Builds the monitor. Its switch callbacks set isMobileNet, which canAutoPlay reads;
        // losing the network raises the error dialog from both listeners, and reconnecting closes
        // it. isMobileNet changes only on switch events, so until one arrives the fragment treats
        // the connection as wifi.
        netWatchdog = new NetworkMonitor(mContext);
        //监听app网络切换状态
        netWatchdog.setSwitchListener(new NetworkMonitor.NetworkSwitchListener() {
            //Wifi - 蜂窝移动网络
            @Override
            public void onWifiTo4G() {
                isMobileNet = true;
            }

            @Override
            public void on4GToWifi() { //蜂窝移动网络 - Wifi
                isMobileNet = false;
            }

            @Override
            public void onNetNone() {
                showNetErrorDialog();
            }
        });

        //监听网络连接状态
        netWatchdog.setStateListener(new NetworkMonitor.NetworkStateListener() {
            @Override
            public void onReNetConnected(boolean isReconnect) {
                // 网络重新连接,dialog消失
                if (netErrorDialog != null && netErrorDialog.isShowing()) {
                    netErrorDialog.dismiss();
                }
            }

            @Override
            public void onNetUnConnected() {
                showNetErrorDialog();
            }
        });
    }

    /**
     * wifi切到移动网络时，弹出提示框
     */
    public void showMobileNetDialog() {
        // show dialog
        pausePlayback();
        // pausePlayback has already set isLoading and shown the icon; here the icon image is
        // swapped and the player paused before the dialog opens.
        playIcon.setImageResource(R.mipmap.alivc_little_video_play);
        player.pause();
        // Built once and reused; it is not cancelable, so the user must choose one of its two
        // buttons.
        if (mobileDialog == null) {
            mobileDialog = new AlertDialog.Builder(mContext).setTitle("").setCancelable(false).setMessage("当前是非wifi环境，" + "是否继续播放").setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The choice is stored in SettingInfo, so later fragments read it in
                            // their mobileEnable initializer, and it is also set for this one.
                            // resumePlayback then passes canAutoPlay unless the page is paused.
                            SettingInfo.setMobileEnable(true);
                            mobileEnable = true;
                            resumePlayback();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Cancel clears only the in-memory flag; the stored setting is untouched and
                    // the video stays paused with the play icon visible.
                    mobileEnable = false;
                }
            }).create();
        }
        mobileDialog.show();
    }

    /**
     * 网络异常弹框
     */
    public void showNetErrorDialog() {
        // Built once and not cancelable; only its button or a reconnect callback in
        // initNetWatchdog dismisses it.
        if (netErrorDialog == null) {
            netErrorDialog = new AlertDialog.Builder(mContext).setTitle("").setCancelable(false)
                    .setMessage("网络断开，请检查网络连接").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(
                                DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        netErrorDialog.show();
    }

    /**
     * 播放当前视频
     */
    public void playCurrentVideo() {
        // Plays index 0, or marks it pending when the page is paused so that resumePlay starts it
        // later; the play is reported to PlayStatsReporter in either case.
        if (ListUtil.isEmpty(videoList)) {
            return;
        }
        if (!ListUtil.isEmpty(videoList)) {
            // The icon is hidden and isLoading cleared before play, so canAutoPlay at the first
            // frame does not pause the video just started.
            playIcon.setVisibility(View.GONE);
            isLoading = false;
            Video mCurrentPlay = videoList.get(0);
            if (!paused) {
                player.play(mCurrentPlay);
            } else {
                //页面暂停时暂不播放，标记状态后在resumePlay中播放
                pendingPlay = true;
            }

            //统计播放状态
            PlayStatsReporter.reportPlay(mCurrentPlay);
        }
    }

    /**
     * 释放页面资源
     */
    public void releaseResources() {
        //销毁播放器
        if (player != null) {
            // Stops and releases the player, then drops the reference, which makes toggleVideoPlay
            // a no-op. The dialogs are dismissed and dropped, so a later show builds new ones.
            player.stop();
            player.release();
            player = null;
        }
        //销毁弹框
        if (mobileDialog != null) {
            if (mobileDialog.isShowing()) {
                mobileDialog.dismiss();
            }
            mobileDialog = null;
        }
        if (netErrorDialog != null) {
            if (netErrorDialog.isShowing()) {
                netErrorDialog.dismiss();
            }
            netErrorDialog = null;
        }
        if (deleteDialog != null) {
            if (deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
            deleteDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // Repeats the teardown in releaseResources, releasing the player before the base class is
        // destroyed; every step checks for null, so after releaseResources only what remains is
        // touched.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        super.onDestroy();
        //销毁弹框
        if (mobileDialog != null) {
            if (mobileDialog.isShowing()) {
                mobileDialog.dismiss();
            }
            mobileDialog = null;
        }
        if (netErrorDialog != null) {
            if (netErrorDialog.isShowing()) {
                netErrorDialog.dismiss();
            }
            netErrorDialog = null;
        }
        if (deleteDialog != null) {
            if (deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
            deleteDialog = null;
        }
    }

    @Override
    public String getPageName() {
        // No page name is supplied to BaseFragment.
        return null;
    }
}
