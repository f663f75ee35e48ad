/*
 * Plays a list of videos through one shared player: a single player view is detached from the page
 * being left and inserted into the selected page's container, while the next few videos in the
 * scroll direction are prepared ahead. Page callbacks from PagerLayoutManager call startPlay, and
 * pausePlay and resumePlay keep the isPlaying flag and the play icon in step with the player. The
 * list, start position and page number come from a VideoListModel set before initData; later pages
 * are fetched as the user nears the end of the list, and pull-to-refresh reloads page 1. Taps
 * pause or resume, double taps like, a first frame on mobile data can ask before going on, and an
 * expired-time error fetches new credentials. releasePlayer tears the player and the network
 * monitor down when the screen is destroyed.
 */
package com.lanvezo.duanshipin.ui.videoplay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.SurfaceTexture;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.info.SettingInfo;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.model.user.UpdateUserInfoModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.ListUtil;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ModelUtil;
import bestv.commonlibs.util.ToastUtil;
import bestv.commonlibs.util.UiUtil;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.a.AppConstants;
import com.lanvezo.duanshipin.b.TokenApi;
import com.lanvezo.duanshipin.api.video.VideoListApi;
import com.lanvezo.duanshipin.api.video.VideoListUrls;
import com.lanvezo.duanshipin.api.group.GroupApi;
import com.lanvezo.duanshipin.stats.PlayStatsReporter;
import com.lanvezo.duanshipin.model.CommentListModel;
import com.lanvezo.duanshipin.model.SecurityTokenModel;
import com.lanvezo.duanshipin.model.VideoListModel;
import com.lanvezo.duanshipin.model.user.UserWorksModel;
import com.lanvezo.duanshipin.ui.follow.VideoPlayer;
import com.lanvezo.duanshipin.video.utils.ScreenUtil;
import com.lanvezo.duanshipin.video.utils.sts.StsHelper;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;
import com.lanvezo.duanshipin.video.utils.net.NetworkMonitor;
import com.lanvezo.duanshipin.video.view.videolist.PagerLayoutManager;
import com.lanvezo.duanshipin.video.view.videolist.VideoListItem;
import com.lanvezo.duanshipin.view.InputDialog;
import com.lanvezo.duanshipin.view.SvideoPlayRootView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * State shared by the callbacks: currentPosition is the selected page, playedPosition is the page
 * last handed to the player, and isPlaying is kept by this class rather than read back from the
 * player.
 */
public class VideoListPlayFragment extends BaseFragment
    {
        private VideoListAdapter adapter;
        private RecyclerView recyclerView;
        private SwipeRefreshLayout refreshLayout;
        private PagerLayoutManager layoutManager;
        /**
         * Inflated once in initPlayer and moved between page containers; it has at most one parent
         * at a time, so each move removes it from its old FrameLayout first.
         */
        private SvideoPlayRootView playerRootView;
        private VideoPlayer videoPlayer;
        private ImageView playIconView;
        private TextureView textureView;
        private NetworkMonitor netWatchdog;
        /**
         * Read by initData for the first list and by loadVideos for the request URL, type and
         * extra json, so it has to be set before initData runs.
         */
        private VideoListModel videoListModel;
        private String logTag = "VideoListPlay";

        /**
         * Has no effect on a list that is already shown unless it is set before initData; later
         * calls only change what loadVideos requests.
         */
        public void setVideoListModel(VideoListModel videoListModel)
            {
                this.videoListModel = videoListModel;
            }
        /**
         * When autoPlay is true, the player is held paused. startPlay then only moves the player
         * view and does not start playback, and onFirstFrameStart2 pauses as soon as a frame appears.
         */
        public boolean autoPlay = false;
        /**
         * Starts true and changes only through the network switch listener, so a session that
         * starts on mobile data is treated as wifi until the first switch.
         */
        private boolean isWifi = true;
        public void setAutoPlay(boolean autoPlay)
            {
                this.autoPlay = autoPlay;
                // The flag works in reverse: setting it to true pauses, and setting it to false
                // resumes, or starts the current page if the player holds another page's video.
                // pausePlay and resumePlay return early if the isPlaying state already matches.
                if (this.autoPlay) {
                    pausePlay();
                }else if (playedPosition != -1 && playedPosition != currentPosition && videoPlayer != null) {
                    startPlay(currentPosition);
                }else {
                    resumePlay();
                }
            }

        /**
         * Set by startPlay, initData and selectPosition; getCurrentVideo and the holder lookups
         * index by it.
         */
        private int currentPosition = 0;
        /**
         * Set to -1 until the first real play; startPlay updates it only when it actually calls
         * videoPlayer.play.
         */
        private int playedPosition = -1;
        /**
         * The preload loops run i from 1 to preloadCount - 1, so a value of 3 prepares two
         * neighbouring videos.
         */
        private int preloadCount = 3;
        /**
         * Only pausePlay, resumePlay, startPlay and the reconnect handler change it; their early
         * returns depend on it matching the player.
         */
        boolean isPlaying = false;

        /**
         * Last page requested; loadVideos treats 1 as a refresh that replaces the list instead of
         * adding to it.
         */
        private int pageNum = 1;

        /**
         * Cleared by any empty, failed or unparsable response; while false, no further page is
         * loaded on scroll, and reaching the bottom shows a toast.
         */
        private boolean hasMore=true;
        @Override
        protected int getLayoutId() {
            return R.layout.fragment_videolist_play;
        }


        /**
         * Indexes the adapter's list by currentPosition, so the list must already hold that
         * position; with an empty list the get throws.
         */
        public AlivcVideoInfo.Video getCurrentVideo()
            {
                return adapter.getVideos().get(currentPosition);
            }

        @Override
        protected void initWidget(View view) {
            super.initWidget(view);

            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            refreshLayout =(SwipeRefreshLayout) view.findViewById(R.id.refresh_view);
            // A pull reloads page 1; if a load is already running, loadVideos only stops the
            // spinner.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadVideos(1);
                }
            });

            View backView =view.findViewById(R.id.back);
            // Moves the back button down by the status bar height so it is not drawn under the
            // status bar.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) backView.getLayoutParams();
            marginLayoutParams.setMargins(0, UiUtil.getStatusBarHeight(getActivity()),0,0);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    getActivity().finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Opens a comment dialog for the current video; the posted-comment listener does
            // nothing here.
            inputView=view.findViewById(R.id.et_input_view);
            inputView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    try{
                        // Any exception in this block, such as getCurrentVideo failing on an empty
                        // list, is swallowed and the dialog is simply not shown.
                        InputDialog inputDialog = new InputDialog(mContext, R.style.dialog);
                        inputDialog.setTargetWithListener(getCurrentVideo(), null, new InputDialog.OnCommentPostedListener() {
                            @Override
                            public void onCommentPosted(AlivcVideoInfo.Video video, CommentListModel.CommentEntity reply) {
                            }
                        });
                        inputDialog.show();
                        // The window width is set after show(), which stretches the dialog to the
                        // full screen width.
                        Window dialogWindow = inputDialog.getWindow();

                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

                        lp.width = ScreenUtil.getScreenWidth(mContext);

                        dialogWindow.setAttributes(lp);
                    }catch (Exception e){

                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
        /**
         * Tracks the network type for the non-wifi prompt in onFirstFrameStart2. On reconnect while playing, it clears
         * isPlaying so that resumePlay is not skipped by its early return.
         */
        public void startNetWatch(){
            netWatchdog = new NetworkMonitor(mContext);
            netWatchdog.setSwitchListener(new NetworkMonitor.NetworkSwitchListener() {
                @Override
                public void onWifiTo4G() {
                    isWifi = false;
                }

                @Override
                public void on4GToWifi() {
                    isWifi = true;
                }

                @Override
                public void onNetNone() {
                    ToastUtil.showToast("网络断开");
                }
            });
            netWatchdog.setStateListener(new NetworkMonitor.NetworkStateListener() {
                @Override
                public void onReNetConnected(boolean isReconnect) {
                    if (isReconnect) {
                        ToastUtil.showToast("网络恢复");
                        // Runs only when a reconnect happens during playback and playback is not
                        // held by autoPlay; isPlaying is cleared first because resumePlay
                        // otherwise returns at once.
                        if (isPlaying && !autoPlay) {
                            isPlaying = false;
                            resumePlay();
                        }
                    }
                }

                @Override
                public void onNetUnConnected() {
                    ToastUtil.showToast("网络连接失败");

                }
            });
            // Started after both listeners are set, so the first change of state is already
            // reported.
            netWatchdog.start();
        }
        /**
         * Builds the adapter and layout manager before initData fills the list; the three page
         * callbacks set up here drive all playback during scrolling.
         */
        private void initRecyclerView()
            {
                recyclerView.setHasFixedSize(true);
                layoutManager = new PagerLayoutManager(mContext);
                recyclerView.setLayoutManager(layoutManager);
                layoutManager.setItemPrefetchEnabled(true);
                adapter = new VideoListAdapter(getActivity(), this);
                recyclerView.setAdapter(adapter);
                layoutManager.setOnPageChangeListener(new PagerLayoutManager.OnPageChangeListener() {
                    @Override
                    public void onInitComplete() {
                        LogUtil.e(logTag,"onInitComplete()::"+currentPosition);
                        // Plays the start page; initData has already set currentPosition from the
                        // model and scrolled to it.
                        startPlay(currentPosition);
                    }

                    @Override
                    public void onPageRelease(boolean isNext, int position) {
                        // The page being left gives up the shared player view, so startPlay can
                        // attach it to the next page.
                        ViewParent parent = playerRootView.getParent();
                        if (parent != null && parent instanceof FrameLayout) {
                            ((ViewGroup) parent).removeView(playerRootView);
                        }
                        // Preloads in the direction of travel. For example, releasing page 4
                        // moving forward with preloadCount 3 prepares pages 5 and 6, and moving
                        // back prepares 3 and 2; prepareVideo skips indices that fall outside the
                        // list.
                        if (isNext) {
                            for (int i = 1; i < preloadCount; i++) {
                                prepareVideo(position + i);
                            }
                        } else {
                            for (int i = 1; i < preloadCount; i++) {
                                prepareVideo(position-i);
                            }
                        }

                        try {
                            VideoListAdapter.VideoViewHolder holder = (VideoListAdapter.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
                            if (holder != null){
                                // The cover is shown again on the released page, so returning to
                                // it shows the cover until onFirstFrameStart2 hides it on the next
                                // first frame.
                                holder.getCoverView().setVisibility(View.VISIBLE);
                            }
                        }catch (Exception e){

                        }

                        LogUtil.e(logTag,"onPageRelease():::"+isNext+"::::"+position);
                    }

                    @Override
                    public void onPageSelected(int position, boolean isBottom) {
                        LogUtil.e(logTag,"onPageSelected():::"+isBottom+"::::"+position);

                        if (isBottom && !hasMore){
                            ToastUtil.showToast("没有更多视频了～");
                        }
                        // Selecting the current page again at the bottom returns here, so the
                        // video that is playing is not restarted.
                        if (currentPosition == position && isBottom)
                            {
                                return ;
                            }
                        startPlay(position);
                        // Loads more when fewer than three items lie past this one: with 20 items,
                        // position 18 gives 2 and loads, while position 17 gives 3 and does not.
                        // The loading flag prevents a second request while one is running.
                        if (adapter.getItemCount() - position < 3 && hasMore && !loading) {

                            loadVideos(++pageNum);
                        }

                    }
                });

            }

        @Override
        protected void initData() {
            super.initData();
            // The recycler view and adapter are set up before the player, and the player before
            // any page callback can reach startPlay; the list is filled last.
            initRecyclerView();
            initPlayer();
            startNetWatch();
            if (videoListModel != null) {
                List<AlivcVideoInfo.Video> datas = videoListModel.data;
                // The true argument makes this first list replace whatever the adapter holds, as
                // the page-1 path in loadVideos does.
                adapter.setVideos(datas,true);
                currentPosition = videoListModel.currentPostion;
                recyclerView.scrollToPosition(currentPosition);
                // The model's page number is kept so that the next scroll load asks for the page
                // after it.
                pageNum = videoListModel.pageNum;
            }
        }

        /**
         * 初始化播放器相关的视图、逻辑
         */
        private void initPlayer()
            {
                // Inflated without a parent; startPlay attaches it to the selected page's
                // container.
                playerRootView = (SvideoPlayRootView) View.inflate(getContext(), R.layout.layout_player_view_new, null);
                playerRootView.setLongClickable(true);
                textureView = (TextureView) playerRootView.findViewById(R.id.video_textureview);
                playIconView = (ImageView) playerRootView.findViewById(R.id.iv_play_icon);
                playerRootView.setDoubleClickListener(new SvideoPlayRootView.OnDoubleClickListener() {
                    @Override
                    public void onSingleClick() {
                        // A single tap toggles playback according to isPlaying rather than asking
                        // the player for its state.
                        if (isPlaying)
                            {
                                pausePlay();
                            }
                        else
                            {
                                resumePlay();
                            }
                    }

                    @Override
                    public void onDoubleClick(View view, float x, float y) {
                        AlivcVideoInfo.Video video = getCurrentVideo();
                        try{
                            // A double tap only ever adds a like; on a video that is already liked
                            // it does nothing, and it needs the current page's holder to be laid
                            // out.
                            if (!video.like){
                                VideoListAdapter.VideoViewHolder holder = (VideoListAdapter.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(currentPosition);
                                if (holder != null) {
                                    adapter.likeVideo(video,holder,"add");
                                }
                            }
                        }catch (Exception e){

                        }
                    }
                });
                // The play icon is visible only while paused: pausePlay shows it, and resumePlay
                // and startPlay hide it.
                playIconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        resumePlay();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }

                });

// 设置textureView的回调
                textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                    @Override
                    public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
                        // A new surface arrives each time the texture view is attached again, for
                        // example after the player view moves to another page, so the player is
                        // given each one.
                        videoPlayer.setSurfaceTexture(surface);
                    }

                    @Override
                    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                    }

                    @Override
                    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                        // Returning true tells TextureView that nothing will render into this
                        // surface again; the next surface comes through onSurfaceTextureAvailable.
                        surface.release();
                        return true;
                    }

                    @Override
                    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                    }
                });

                // Created before playerRootView is attached anywhere, so videoPlayer is set by the
                // time the first surface callback uses it.
                videoPlayer = new VideoPlayer(getContext());
// 显示第一帧显示出来后，隐藏封面
                videoPlayer.setFirstFrameListener(new VideoPlayer.OnFrameShowListener() {
                    @Override
                    public void onFirstFrameStart2() {
                        LogUtil.e(logTag,"onFrameShow::::::"+autoPlay);
                        // While playback is held, the first frame only pauses, and the early
                        // return leaves the cover visible over the paused frame.
                        if (autoPlay) {
                            pausePlay();
                            return;
                        }else {
                            // On mobile data, with the mobile setting off, playback pauses and the
                            // user is asked; confirming stores the setting and resumes, and
                            // cancelling leaves the video paused.
                            if (!isWifi && !SettingInfo.getMobileEnable()) {
                                pausePlay();
                                // The dialog is built once and reused for every later prompt.
                                if (wifiDialog == null)
                                    {
                                        wifiDialog = new AlertDialog.Builder(mContext).setTitle("").setCancelable(false).setMessage("当前是非wifi环境，是否继续播放")
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    @SensorsDataInstrumented
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        // Once stored, later first frames on mobile data
                                                        // play without asking again.
                                                        SettingInfo.setMobileEnable(true);
                                                        resumePlay();
                                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                                    }
                                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    @SensorsDataInstrumented
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                                    }
                                                })
                                                .create();
                                    }
                                wifiDialog.show();
                            }
                        }
                        // Outside the autoPlay path the cover is hidden even when the non-wifi
                        // prompt has paused playback, so the paused first frame shows behind the
                        // dialog.
                        try {
                            VideoListAdapter.VideoViewHolder holder = (VideoListAdapter.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(currentPosition);
                            if (holder != null){
                                holder.getCoverView().setVisibility(View.GONE);
                            }
                        }catch (Exception e){

                        }

                    }
                });

                // Loading events from the player are received but cause no change here.
                videoPlayer.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
                    @Override
                    public void onLoadStart()
                        {
                        }

                    @Override
                    public void onLoadEnd() {

                    }

                    @Override
                    public void onLoadProgress(int percent)
                        {

                        }
                });
                videoPlayer.setOnTimeExpiredErrorListener(new IAliyunVodPlayer.OnTimeExpiredErrorListener() {

                    // On an expired-time error, new credentials are fetched and applied to every
                    // video in the adapter's list.
                    @Override
                    public void onTimeExpiredError() {
                        //查询密钥
                        TokenApi.fetchSecurityToken(new CommonSubsciber() {
                            @Override
                            public void onResponse(Object result) {
                                handleTokenResponse((SecurityTokenModel) result);
                            }

                            // The three fields of AppConstants are overwritten only when the
                            // response and its result are present; applyCredentials runs in every
                            // case, with whatever values are stored at that point.
                            public void handleTokenResponse(SecurityTokenModel model) {
                                if (model != null && model.getResult() != null) {
                                    AppConstants.appId = model.getResult().getCredentials().getAccessKeyId();
                                    AppConstants.appKey = model.getResult().getCredentials().getAccessKeySecret();
                                    AppConstants.appSecret = model.getResult().getCredentials().getSecurityToken();
                                }
                                StsHelper.applyCredentials(adapter.getVideos(), AppConstants.appId,
                                        AppConstants.appKey,AppConstants.appSecret);
                            }

                            @Override
                            public void onErrorResponse(Throwable e, CommonModel errorInfo) {
                            }
                        });
                    }
                });

            }
        /**
         * Created on the first non-wifi prompt and shown again for later ones.
         */
        private AlertDialog wifiDialog;
        /**
         * Moves the shared player view to the page at position and, unless autoPlay is set, starts
         * playing that video and reports it to PlayStatsReporter.
         */
        public void startPlay(int position)
            {
                AlivcVideoInfo.Video video =  adapter.getVideos().get(position);
                LogUtil.e(logTag,"startPlay"+position);
                // currentPosition is updated before anything else, so onFirstFrameStart2 and the
                // double-tap handler look up this page's holder.
                currentPosition = position;
                try {
                    VideoListAdapter.VideoViewHolder holder = (VideoListAdapter.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
                    // The view is removed from its old container first; adding a view that still
                    // has a parent would throw.
                    ViewParent parent = playerRootView.getParent();
                    if (parent != null && parent instanceof FrameLayout) {
                        ((ViewGroup) parent).removeView(playerRootView);
                    }
                    if (holder != null) {
                        // The player is inserted at index 0 so that it sits beneath the holder's
                        // cover and controls. The cover then hides it until onFirstFrameStart2.
                        holder.getPlayerContainer().addView(playerRootView, 0);

                    }
                }catch (Exception e){

                }

                // With autoPlay set, isPlaying and playedPosition stay unchanged, which lets
                // setAutoPlay(false) see that this page has not been played yet.
                if (!autoPlay) {
                    isPlaying = true;
                    playIconView.setVisibility(View.GONE);
                    videoPlayer.play(video);
                    playedPosition = position;
                    PlayStatsReporter.reportPlay(video);
                }
            }

        /**
         * Does nothing when isPlaying is already false, so repeated calls do not touch the player
         * or the icon.
         */
        public void pausePlay()
            {
                if (!isPlaying)
                    {
                        return;
                    }
                LogUtil.e(logTag,"stopPlay");
                videoPlayer.pause();
                isPlaying=false;
                playIconView.setVisibility(View.VISIBLE);
            }


        /**
         * Skipped when already playing or after releasePlayer has cleared videoPlayer.
         */
        public void resumePlay()
            {
                if (isPlaying)
                    {
                        return;
                    }

                // videoPlayer becomes null only in releasePlayer, so a resume that arrives after
                // teardown, such as from the network listener, ends here.
                if (videoPlayer == null)
                    {
                        return;
                    }
                LogUtil.e(logTag,"resumePlay");
                videoPlayer.resume();
                isPlaying=true;
                playIconView.setVisibility(View.GONE);
            }

        /**
         * Hands the video at position to the player to prepare ahead of time, without starting it.
         */
        private void prepareVideo(int position)
            {
                LogUtil.e(logTag,"prepareVideo"+position);
                List<AlivcVideoInfo.Video> list = adapter.getVideos();
                // Negative indices and indices past the end are skipped.
                if (!(position < 0 || position >= list.size()))
                    {
                        VideoListItem video = list.get(position);
                        videoPlayer.prepare(video);
                    }
            }

        /**
         * The player and network monitor are released when the screen is destroyed, after the base
         * class has run its own onDestroy.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();
            releasePlayer();
        }

        /**
         * Detaches the player view, stops and then releases the player, and stops the monitor; the
         * fields are set to null so later calls skip them, and any exception is swallowed.
         */
        public void releasePlayer(){
            try{
                if (playerRootView != null)
                    {
                        ViewParent parent = playerRootView.getParent();
                        if (parent != null && parent instanceof FrameLayout)
                            {
                                ((ViewGroup) parent).removeView(playerRootView);
                            }
                    }
                if (videoPlayer != null)
                    {
                        videoPlayer.stop();
                        videoPlayer.release();
                        videoPlayer=null;
                        textureView=null;
                    }
                if (netWatchdog != null){
                    netWatchdog.stop();
                    netWatchdog=null;
                }
            }catch (Exception e){

            }

        }

        /**
         * Set for the life of one request and cleared on every completion, error or setup failure;
         * loadVideos and the scroll trigger both check it.
         */
        private boolean loading = false;
        /**
         * Requests one page of videos and either replaces the list (page 1) or adds to it,
         * updating hasMore and ending the refresh spinner.
         */
        private void loadVideos(int page) {
            String requestPageUrl = "";
            // A request that is already running wins; this call is dropped, and the spinner from a
            // pull is stopped.
            if (loading){
                refreshLayout.setRefreshing(false);
                return;
            }
            loading=true;
            // pageNum is set before the request, so the response handler can tell a refresh (page
            // 1) from a later page.
            pageNum=page;
            // Without a list model, the default list URL is used.
            String requestUrl = videoListModel == null ? null : videoListModel.requestUrl;
            // The page is appended as a query parameter: page 2 on the default list gives the
            // default URL followed by "&page=2".
            if (TextUtils.isEmpty(requestUrl)){
                requestPageUrl = VideoListUrls.getDefaultListUrl()+"&page="+page;
            }else {
                // This URL value marks a list with no further pages: no request is made and
                // hasMore is left as it is.
                if (requestUrl.equals("empty/empty")) {
                    loading=false;
                    refreshLayout.setRefreshing(false);
                    return;
                }
                requestPageUrl = requestUrl+"&page="+page;
            }
          // Lists of this type are fetched with a JSON body built from the model's extra json
          // instead of a GET to a URL.
          if (videoListModel != null && videoListModel.type == VideoListModel.Type.type_org_video && !TextUtils.isEmpty(videoListModel.json)){
              try{
                  final String extra = videoListModel.json;
                  // getString throws if org_id, org_tag or limit is missing; the outer catch then
                  // stops paging.
                  JSONObject jsonObject = new JSONObject(extra);
                  String org_id=  jsonObject.getString("org_id");
                  String org_tag=  jsonObject.getString("org_tag");
                  String limit =  jsonObject.getString("limit");
                  int extraPage = page;
                  // TreeMap keeps the body keys in sorted order.
                  TreeMap<String, Object> jsonMap = new TreeMap<String, Object>();
                  jsonMap.put("org_id", org_id);
                  jsonMap.put("org_tag", org_tag );
                  jsonMap.put("limit", limit);
                  jsonMap.put("page", extraPage);
                  RequestBody requestBody = ApiManager.getRawRequesrBody(jsonMap);
                  ApiManager.retrofit.create(GroupApi.class).getOrgVideoList(requestBody)
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new CommonSubsciber() {
                              @Override
                              public void onResponse(Object info) {
                                  handleWorksResponse((UserWorksModel) info);
                              }
                              public void handleWorksResponse(UserWorksModel model) {
                                  try {
                                      model.handleData();
                                      if (model != null && !ListUtil.isEmpty(model.data)) {
                                          List videos = model.data;
                                          LogUtil.e(TAG,"radiuse request success "+videos.size());
                                          // Only page 1 replaces the list; every later page is
                                          // added to it.
                                          boolean refresh = pageNum == 1;
                                          adapter.setVideos(videos,refresh);
                                          // Any non-empty page turns paging back on, so a refresh
                                          // that returns data undoes an earlier empty or failed
                                          // page.
                                          hasMore = true;
                                      }else {
                                          hasMore=false;
                                      }
                                  }catch (Exception e){
                                      e.printStackTrace();
                                      hasMore=false;
                                  }finally {
                                      // Runs on success and on failure alike, so the next load is
                                      // never blocked by a response that failed to parse.
                                      loading = false;
                                      refreshLayout.setRefreshing(false);
                                  }

                              }

                              // A network or server error stops paging until the next refresh.
                              @Override
                              public void onErrorResponse(Throwable e, CommonModel errorInfo) {
                                  loading=false;
                                  hasMore=false;
                                  refreshLayout.setRefreshing(false);
                              }
                          });
              }catch (Exception e){
                  // Failures while building the request, such as bad json, end the load the same
                  // way a server error does.
                  loading=false;
                  hasMore=false;
                  refreshLayout.setRefreshing(false);
              }

          }else {
              // Default path: a GET to the paged URL, handled the same way as the organisation
              // list.
              ApiManager.retrofit.create(VideoListApi.class).getVideoList(requestPageUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubsciber() {
                  @Override
                  public void onResponse(Object info) {
                      handleVideosResponse((VideoListModel) info);
                  }

                  public void handleVideosResponse(VideoListModel videosModel) {
                      try{
                          videosModel.handleData();
                          if (videosModel != null && !ListUtil.isEmpty(videosModel.data)) {
                              List<AlivcVideoInfo.Video> videos = videosModel.data;
                              LogUtil.e(TAG,"radiuse request success "+videos.size());
                              // As in the branch above, page 1 replaces the list and later pages
                              // add to it.
                              boolean refresh = pageNum == 1;
                              adapter.setVideos(videos,refresh);
                              hasMore = true;
                          }else {
                              hasMore=false;
                          }
                      }catch (Exception e){
                          e.printStackTrace();
                          hasMore=false;
                      }finally {
                          // Cleared here whatever the outcome, as in the branch above.
                          loading = false;
                          refreshLayout.setRefreshing(false);
                      }



                  }

                  // Same handling as the organisation-list error path.
                  @Override
                  public void onErrorResponse(Throwable e, CommonModel errorInfo) {
                      loading=false;
                      hasMore=false;
                      refreshLayout.setRefreshing(false);
                  }
              });
          }
        }
        /**
         * Opens the comment dialog; it is wired in initWidget.
         */
        private View inputView;

    /**
     * Set when a follow update could not reach its holder while playback was held; onResume then
     * rebinds the list once and clears it.
     */
    boolean resumeRefresh = false;

        /**
         * Scrolls to a position and records it without starting playback.
         */
        public void selectPosition(int position)
            {
                recyclerView.scrollToPosition(position);
                currentPosition=position;
            }

    /**
     * A deferred follow refresh is applied here, when the screen comes back into view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (resumeRefresh) {
            adapter.notifyDataSetChanged();
            selectPosition(currentPosition);
            resumeRefresh=false;
        }
    }

    /**
     * Applies a follow change, given as JSON, to every video posted by that user, then refreshes
     * the current page's follow state.
     */
    public void setFollowStatus(String refreshInfoJson)
            {
                try{
                    // Parse failures and a null model end up in the outer catch, which only logs.
                    UpdateUserInfoModel model = ModelUtil.getModel(refreshInfoJson,UpdateUserInfoModel.class);
                    List<AlivcVideoInfo.Video> videos =adapter.getVideos();
                    if (ListUtil.isEmpty(videos))
                        {
                            return;
                        }
                    // Every matching video is updated; for example, three videos from the same
                    // user all get setFollow(1) when isFollowed is true.
                    for (AlivcVideoInfo.Video video:videos)
                        {
                            if (video.postUser != null && !TextUtils.isEmpty(video.postUser.id)
                                    && video.postUser.id.equals(model.userId))
                                {
                                    if (model.isFollowed)
                                        {
                                            video.setFollow(1);
                                        }
                                    else
                                        {
                                            video.setFollow(0);
                                        }
                                }
                        }
                    LogUtil.e("setFollowStatus",refreshInfoJson);
                    // Only the current page's holder is refreshed directly; other pages show the
                    // new state when they are bound again.
                    try{
                        VideoListAdapter.VideoViewHolder holder = (VideoListAdapter.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(currentPosition);
                        if (holder != null){
                            holder.refreshFollow(videos.get(currentPosition));
                        }
                    }catch (Exception e){
                        // If the direct refresh fails, the whole list is rebound; while playback
                        // is held, this waits until onResume.
                        if (autoPlay)
                            {
                                resumeRefresh = true;
                            }
                        else
                            {
                                adapter.notifyDataSetChanged();
                                selectPosition(currentPosition);
                            }
                    }
                }catch (Exception e){
                    // Parse errors, an empty list or any other failure leave the list unchanged
                    // apart from what was already updated.
                    LogUtil.e("setFollowStatus",e.getMessage());
                }
            }

        /**
         * Returns null as this screen's page name.
         */
        @Override
        public String getPageName() {
            return null;
        }
    }
