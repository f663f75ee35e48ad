/*
 * Hosts a full-screen short-video feed built from stacked layers: a paged video list, a control
 * layer with a loading spinner and bottom tabs, an upload view and a download progress panel. Each
 * layer is added at full size in that order, so later layers draw on top. Callbacks from list
 * items are routed into like, comment, delete, author and play-toggle handling. Likes and
 * deletions go out as background requests whose replies are handled on the main thread. Loading
 * data is handed to the refresh listener, and the host feeds results back through setVideos,
 * appendVideos or clearVideos, while touch dispatch turns swipes into page jumps and short
 * left-side taps into play toggling.
 */
package com.lanvezo.duanshipin.video.view.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.router.PageJump;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ToastUtil;
import bestv.commonlibs.util.UiUtil;

import com.aliyun.svideo.base.widget.CircleProgressBar;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.api.VideoUrls;
import com.lanvezo.duanshipin.editor.MediaActivity;
import com.lanvezo.duanshipin.model.GiveHeartModel;
import com.lanvezo.duanshipin.recorder.activity.AlivcSvideoRecordActivity;
import com.lanvezo.duanshipin.ui.DesignatVideoListActivity;
import com.lanvezo.duanshipin.ui.MainActivity;
import com.lanvezo.duanshipin.ui.mine.LoginActivity;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;
import com.lanvezo.duanshipin.video.utils.config.MediaConfig;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;
import com.lanvezo.duanshipin.video.view.bottom.AlivcBottomView;
import com.lanvezo.duanshipin.video.view.control.AlivcControlView;
import com.lanvezo.duanshipin.video.view.menu.MenuDialog;
import com.lanvezo.duanshipin.video.view.mine.MineView;
import com.lanvezo.duanshipin.video.view.upload.UploadView;
import com.lanvezo.duanshipin.video.view.videolist.AlivcVideoListView;
import com.lanvezo.duanshipin.video.view.videolist.VideoListItem;
import com.lanvezo.duanshipin.view.CommentListView;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class AlivcVideoPlayView extends FrameLayout {
    private static final String TAG = "AlivcVideoPlayView";


    public AlivcVideoPlayView(@NonNull Context context) {
        this(context, null);
    }

    public AlivcVideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * The order sets the stacking: the list is added first and the download panel last, so the
     * panel covers everything. The list's loading listener reads controlView, which is only
     * created in the next step; this works because that listener runs only after construction has
     * finished.
     */
    private void initViews() {
        initVideoList();
        initControlView();
        initUploadView();
        initDownloadDialog();
    }

    private Context context;
    private FrameLayout downloadContent;
    private TextView progressText;
    private CircleProgressBar progressBar;
    /**
     * Builds the download progress panel with the bar at 0 and the text at "0%". Cancelling hides
     * the panel and resets both values through hideDownloadProgress.
     */
    private void initDownloadDialog() {
        View dialogView = View.inflate(context, R.layout.alivc_little_dialog_progress, null);
        progressBar = dialogView.findViewById(R.id.alivc_little_progress);
        progressBar.setProgress(0);
        progressText = dialogView.findViewById(R.id.alivc_little_tv_progress);
        progressText.setText("0%");
        downloadContent = dialogView.findViewById(R.id.alivc_tittle_fl_download_content);
        dialogView.findViewById(R.id.alivc_little_iv_cancel_download).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDownloadProgress();
            }
        });
        // Returning true consumes every touch on the panel, so taps do not fall through to the
        // video list underneath while the panel is shown.
        downloadContent.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        addChildView(dialogView);
    }

    private UploadView uploadView;
    private void initUploadView() {
        uploadView = new UploadView(context);
        addChildView(uploadView);
    }

    private AlivcVideoListView videoList;
    private MineView mineView;
    private void initVideoList() {
        videoList = new AlivcVideoListView(context);
        videoAdapter = new VideoAdapter(context);
        // Each adapter callback receives the item's Video and, where the UI must change, its view
        // holder or its list position.
        videoAdapter.setOnVideoActionListener(new VideoAdapter.VideoActionListener() {
            @Override
            public void onDeleteClick(final AlivcVideoInfo.Video video, final int position) {
                new AlertDialog.Builder(context)
                        .setMessage("确定删除这个视频吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The position captured when delete was tapped is removed only
                                // after the server confirms the offline request. On failure the
                                // item stays and a toast asks the user to retry.
                                offlineVideo(video, new OfflineListener() {
                                    @Override
                                    public void onOffline() {
                                        videoAdapter.removeItem(position);
                                    }
                                });
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
            }

            @Override
            public void onAuthorClick(final AlivcVideoInfo.Video video) {
                PublisherActivity.startForPublisher(context, video.getPublisherId());
            }

            @Override
            public void onLikeClick(final AlivcVideoInfo.Video video, final VideoAdapter.VideoViewHolder holder) {
                // 点赞
                toggleLike(video, holder);
            }

            @Override
            public void onCommentClick(final AlivcVideoInfo.Video video) {
                // 留言
                showComments(video);
            }

            @Override
            public void onVoiceBrandClick(AlivcVideoInfo.Video video) {
                context.startActivity(new Intent(context, DesignatVideoListActivity.class));
            }

            // A double tap only ever adds a like and leaves an already liked video unchanged,
            // unlike toggleLike, which can also remove a like.
            @Override
            public void onDoubleTapLove(AlivcVideoInfo.Video video, VideoAdapter.VideoViewHolder holder) {
                // 仅在未点赞时点赞
                if (!video.like) {
                    sendLikeRequest(video, holder, GIVE_LIKE_ADD);
                }
            }

            @Override
            public void onLoveViewClick(AlivcVideoInfo.Video video, VideoAdapter.VideoViewHolder holder) {
                if (videoList != null) {
                    videoList.togglePlay();
                }
            }

            @Override
            public void onShareClick(AlivcVideoInfo.Video video) {
                ToastUtil.showToast("敬请期待！");
            }
        });
        videoList.setAdapter(videoAdapter);
        videoList.setVisibility(View.VISIBLE);
        videoList.setPlayerCount(3);
        // Refresh and load-more requests are forwarded to the listener set by
        // setOnRefreshDataListener; with no listener set they are dropped.
        videoList.setOnRefreshDataListener(new AlivcVideoListView.RefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                if (refreshListener != null) {
                    refreshListener.onLoadMore();
                }
            }
        });
        // Load start and end events from the player drive the control layer's spinner; progress
        // percentages are ignored.
        videoList.setLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {
                controlView.showLoading(true);
            }

            @Override
            public void onLoadEnd() {
                controlView.showLoading(false);
            }

            @Override
            public void onLoadProgress(int percent) {

            }
        });
        videoList.setTimeExpiredErrorListener(new IAliyunVodPlayer.OnTimeExpiredErrorListener() {
            @Override
            public void onTimeExpiredError() {
                if (timeExpiredListener != null) {
                    timeExpiredListener.onTimeExpiredError();
                }
            }
        });
        addChildView(videoList);
    }

    public interface OfflineListener{
        void onOffline();
    }

    /**
     * Sends the offline request for the video's id on an IO thread and handles the reply on the
     * main thread, so the toast and the listener callback can touch views. The listener runs only
     * on success.
     */
    private void offlineVideo(AlivcVideoInfo.Video video, final OfflineListener listener){

        VideoService service = ApiManager.retrofit.create(VideoService.class);
        service.fetchCommonByUrl(VideoUrls.getOfflineUrl(video.getVideoId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<CommonModel>() {


                    @Override
                    public void onErrorResponse(Throwable error, CommonModel body) {
                        ToastUtil.showToast("下线失败，请重试！");
                    }

                    @Override
                    public void onResponse(CommonModel response) {
                        ToastUtil.showToast("您已下线该视频！");
                        listener.onOffline();
                    }
                });

    }

    private IAliyunVodPlayer.OnTimeExpiredErrorListener timeExpiredListener;

    public void setTimeExpiredErrorListener(IAliyunVodPlayer.OnTimeExpiredErrorListener listener) {
        timeExpiredListener = listener;
    }

    /**
     * Hides the panel and resets the text and bar to zero, so the next display starts from an
     * empty state.
     */
    private void hideDownloadProgress() {
        downloadContent.setVisibility(GONE);
        progressText.setText("0%");
        progressBar.setProgress(0);
    }

    private VideoAdapter videoAdapter;
    private AlivcControlView controlView;

    private void initControlView() {
        controlView = new AlivcControlView(context);
        addChildView(controlView);
        // Tab switches keep listShown in step with what is visible. pausePlayback and
        // resumePlayback read that flag so the feed does not resume while the mine tab covers it.
        controlView.setOnBottomItemClickListener(new AlivcBottomView.BottomItemListener() {
            @Override
            public void onHomeClick() {
                if (mineView != null) {
                    mineView.setVisibility(INVISIBLE);
                }
                videoList.resumePlay();
                videoList.setVisibility(VISIBLE);
                listShown = true;
            }

            @Override
            public void onMineClick() {
                videoList.pausePlay();
                videoList.setVisibility(INVISIBLE);
                if (mineView != null) {
                    mineView.setVisibility(View.VISIBLE);
                }
                listShown = false;
            }

            @Override
            public void onPublishClick() {
                // A new MenuDialog is created on each publish tap and stored, so dismissPopups
                // closes the most recent one.
                menuDialog = new MenuDialog(context);
                menuDialog.show();
                menuDialog.setMenuItemListener(new MenuDialog.MenuItemListener() {
                    @Override
                    public void onEditClick() {
                        openMediaEditor();
                    }

                    @Override
                    public void onRecordClick() {
                        openRecorder();
                    }
                });
            }
        });
    }

    /**
     * Every layer is added at match_parent in both directions, so all children overlap completely
     * and their z-order follows the order they were added.
     */
    private void addChildView(View child) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(child, params);
    }

    private AlivcVideoListView.RefreshListener refreshListener;
    /**
     * The videos are copied into a List<VideoListItem> because a List<Video> cannot be passed
     * where a List<VideoListItem> is expected, even though Video is a VideoListItem. Replacing the
     * list also clears the loading spinner.
     */
    public void setVideos(List<AlivcVideoInfo.Video> videos) {
        List<VideoListItem> itemList = new ArrayList<>();
        itemList.addAll(videos);
        videoList.refreshVideos(itemList);
        controlView.showLoading(false);
    }

    /**
     * Refreshing with an empty list empties the feed and stops the spinner.
     */
    public void clearVideos() {
        videoList.refreshVideos(new ArrayList<VideoListItem>());
        controlView.showLoading(false);
    }

    /**
     * Does the same copy as setVideos, but the page is appended to the current list instead of
     * replacing it.
     */
    public void appendVideos(List<AlivcVideoInfo.Video> videos) {
        List<VideoListItem> itemList = new ArrayList<>();
        itemList.addAll(videos);
        videoList.appendPage(itemList);
        controlView.showLoading(false);
    }

    private boolean listShown = true;
    public void setOnRefreshDataListener(AlivcVideoListView.RefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Does nothing while the mine tab is shown (listShown is false), so playback resumes only when
     * the feed is visible.
     */
    public void resumePlayback() {
        if (listShown) {
            videoList.resumePlay();
        }
    }

    private MenuDialog menuDialog;
    public void dismissPopups() {
        if (controlView != null) {
            controlView.showLoading(false);
        }
        if (menuDialog != null) {
            menuDialog.dismiss();
        }
    }

    public void pausePlayback() {
        if (listShown) {
            videoList.pausePlay();
        }
    }

    /**
     * Clears context. The handlers that start activities or build dialogs use it, so call this
     * only once the view is no longer in use.
     */
    public void release() {
        context = null;
        if (downloadManager != null) {
            downloadManager.clearDownloadInfoListener();
        }
    }

    private AliyunDownloadManager downloadManager;

    public void resetControls() {
        if (controlView != null) {
            controlView.showLoading(false);
        }
    }

    private String[] qualityLabels = new String[]{"", "FD", "LD", "SD", "HD", "2K", "4K"};

    //开启录制
    private void openRecorder() {
        // Limits are in milliseconds: recordings run from 2 s to 15 s, and video duration limits
        // run from 4 s to 29 s. The recorder is opened with the "community" entrance tag.
        AliyunSnapVideoParam mRecordParam = new AliyunSnapVideoParam.Builder()
                .setResolutionMode(2)
                .setRatioMode(2)
                .setRecordMode(2)
                .setBeautyLevel(80)
                .setBeautyStatus(false)
                .setCameraType(MediaConfig.RecorderConfig.cameraType)
                .setFlashType(MediaConfig.RecorderConfig.flashType)
                .setNeedClip(true)
                .setMaxDuration(15000)
                .setMinDuration(2000)
                .setVideoQuality(MediaConfig.RecorderConfig.quality)
                .setGop(5)
                .setVideoBitrate(2000)
                .setVideoCodec(MediaConfig.RecorderConfig.codec)
                .setMinVideoDuration(4 * 1000)
                .setMaxVideoDuration(29 * 1000)
                .setMinCropDuration(29 * 1000)
                .setFrameRate(25)
                .setCropMode(MediaConfig.DisplayConfig.displayMode)
                .build();
        AlivcSvideoRecordActivity.startRecord(context, mRecordParam, "community");
    }

    //开启编辑
    private void openMediaEditor() {
        // Editor settings travel as intent extras. At 25 fps, a GOP of 125 frames puts a key frame
        // every 5 s.
        Intent intent = new Intent(context,
                MediaActivity.class);
        intent.putExtra("video_ratio", 2);
        intent.putExtra("crop_mode", MediaConfig.QualityConfig.scaleMode);
        intent.putExtra("video_quality", MediaConfig.QualityConfig.quality);
        intent.putExtra("video_framerate", 25);
        intent.putExtra("video_gop", 125);
        intent.putExtra("video_bitrate", 0);
        intent.putExtra("entrance", "community");
        context.startActivity(intent);
    }

    public void onStart() {

    }

    /**
     * Uses the stored activity when there is one. Otherwise it falls back to the view's own
     * context when that is a FragmentActivity, and returns null when neither applies.
     */
    private FragmentManager getFragmentManager() {
        FragmentManager fragmentManager;
        if (activity != null) {
            fragmentManager = activity.getSupportFragmentManager();
        } else {
            Context viewContext = getContext();
            if (viewContext instanceof FragmentActivity) {
                fragmentManager = ((FragmentActivity) viewContext).getSupportFragmentManager();
            } else {
                fragmentManager = null;
            }
        }
        return fragmentManager;
    }

    private FragmentActivity activity;
    boolean likeInProgress = false;
    /**
     * Login is checked first: a logged-out user is sent to the login screen and no request is
     * made. Otherwise the current like flag picks "minus" to remove the like or "add" to like.
     */
    private void toggleLike(AlivcVideoInfo.Video video, VideoAdapter.VideoViewHolder holder) {
        if (video == null) {
            return;
        }

        if (!UserInfo.isLogin()) {
            // 重定向到登录页面
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            if (video.like) {
                // 取消点赞
                sendLikeRequest(video, holder, GIVE_LIKE_MINUS);
            } else {
                // 点赞
                sendLikeRequest(video, holder, GIVE_LIKE_ADD);
            }
        }
    }

    private final String GIVE_LIKE_ADD = "add";
    private final String GIVE_LIKE_MINUS = "minus";

    /**
     * likeInProgress lets only one like request run at a time; a call made while one is pending is
     * dropped, not queued. Both reply paths clear the flag so the next tap works.
     */
    private void sendLikeRequest(final AlivcVideoInfo.Video video, final VideoAdapter.VideoViewHolder holder, String status) {
        if (likeInProgress) {
            return;
        }
        likeInProgress = true;
        int videoMainId = video.getVideoId();
        VideoService service = ApiManager.retrofit.create(VideoService.class);
        service.starVideo(videoMainId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<GiveHeartModel>() {
                    @Override
                    public void onResponse(GiveHeartModel response) {
                        // Local state changes only when the server sets flag. Then the button
                        // flips, video.like inverts and the shown count is the server's stars
                        // value rather than a local plus or minus one. A null or unflagged reply
                        // leaves the UI as it was.
                        if (response != null && response.result.flag) {
                            if (video.like) {
                                holder.likeButton.setLiked(false);
                            } else {
                                holder.likeButton.setLiked(true);
                            }
                            video.like = !video.like;
                            video.setPraiseCount(response.result.stars);
                            holder.praiseCountView.setText(String.valueOf(response.result.stars));
                        }
                        likeInProgress = false;
                    }

                    @Override
                    public void onErrorResponse(Throwable error, CommonModel body) {
                        LogUtil.e(TAG, "postComment request onErrorResponse");
                        likeInProgress = false;
                    }
                });
    }

    /**
     * The comment panel is attached to the host activity's root layout when the context is one of
     * the two known activities, and to this view otherwise. It is laid out at full size with
     * bottom gravity.
     */
    private void showComments(final AlivcVideoInfo.Video video) {
        FrameLayout rootLayout = this;
        if (context instanceof MainActivity) {
            rootLayout = ((MainActivity)context).getRootLayout();
        } else if (context instanceof DesignatVideoListActivity) {
            rootLayout = ((DesignatVideoListActivity) context).getRootView();
        }
        CommentListView commentListView = new CommentListView(context, rootLayout);
        commentListView.setVideoInfo(video, 1);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        commentListView.show(layoutParams);
    }

    /**
     * Sets the selected index in the list and scrolls its RecyclerView to it, so the selected item
     * is also on screen.
     */
    public void setSelectPotion(int position) {
        videoList.setSelectPotion(position);
        videoList.getRecycler().scrollToPosition(position);
    }

    // 左滑打开发布者页，右滑打开拍摄页，左侧单击切换播放
    private float touchDownX;
    private float touchDownY;
    /**
     * gestureHandled stops a swipe from firing again on later move events of the same gesture.
     * quickTap records whether this press came within clickTimeout (200 ms) of the previous press.
     */
    boolean gestureHandled = false;
    private long clickTimeout = 200;
    private long lastTouchTime = 0;
    private boolean quickTap = false;
    boolean singlePointer = true;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float endX = ev.getX();
        float endY = ev.getY();
        // Each press resets gestureHandled and stamps lastTouchTime. quickTap is true when two
        // presses are under 200 ms apart; for example, presses at 1000 ms and 1150 ms give a dur
        // of 150.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (ev.getPointerCount() == 1) {
                    singlePointer = true;
                } else {
                    singlePointer = false;
                }
                gestureHandled = false;
                long timeNow = System.currentTimeMillis();
                long dur = timeNow - lastTouchTime;
                lastTouchTime = timeNow;
                if (dur < clickTimeout) {
                    quickTap = true;
                } else {
                    quickTap = false;
                }
                touchDownX = endX;
                touchDownY = endY;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Multi-touch gestures skip swipe and tap handling and go straight to the
                // children.
                if (!singlePointer) {
                    return super.dispatchTouchEvent(ev);
                }
                if (!gestureHandled) {
                    float dx = endX - touchDownX;
                    float dy = endY - touchDownY;
                    // Both axes must move more than 8 px, so a nearly flat swipe such as dx -50,
                    // dy 3 is ignored, while dx -50, dy 10 counts and is classed as left. Vertical
                    // results fall through, so the list still gets its paging scroll.
                    if (Math.abs(dx) > 8 && Math.abs(dy) > 8) {
                        int direction = getSwipeDirection(dx, dy);
                        if (direction == 'l') {
                            try {
                                if  ((videoList.getCurrentVideo()) instanceof AlivcVideoInfo.Video) {
                                    PublisherActivity.startForPublisher(context, ((AlivcVideoInfo.Video) videoList.getCurrentVideo()).getPublisherId());
                                    gestureHandled = true;
                                }
                            } catch (Exception e) {

                            }
                            // Left swipes are consumed even when the current item is not a Video
                            // or the jump throws, so the list does not see that event.
                            return true;
                        } else if (direction == 'r') {
                            gestureHandled = true;
                            PageJump.jump2RecodeActivity(context, new CommonJumpModel());
                            return true;
                        }

                    }
                }
                // A tap is an up event within 200 ms of its press, left of 70% of the screen
                // width. The toggle is delayed 200 ms and then skipped if another press came in
                // meanwhile, or if this press was itself the second of a quick pair, so double
                // taps do not toggle play.
                if (ev.getAction() == MotionEvent.ACTION_UP && System.currentTimeMillis() - lastTouchTime < clickTimeout && ev.getX() < UiUtil.getScreenWidth() * 0.7) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!quickTap && System.currentTimeMillis() - lastTouchTime >= clickTimeout) {
                                videoList.togglePlay();
                            }
                        }
                    }, clickTimeout);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns a character code: the larger axis wins and ties go vertical. For example, dx 30, dy
     * -30 gives 't', and dx 40, dy 10 gives 'r'.
     */
    private int getSwipeDirection(float diffX, float diffY) {
        if (Math.abs(diffX) > Math.abs(diffY)) {
            return diffX > 0 ? 'r' : 'l';
        } else {
            return diffY > 0 ? 'b' : 't';
        }
    }

    /**
     * Returns null instead of passing on the exception when the list cannot supply a current
     * video.
     */
    public AlivcVideoInfo.Video getCurrentVideo() {
        try {
            return videoList.getCurrentPlayVideo();
        } catch (Exception e) {

        }
        return null;

    }
}
