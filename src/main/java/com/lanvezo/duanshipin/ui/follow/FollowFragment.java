/*
 * Shows a vertical list of videos and plays one of them inline at a time. The list comes either
 * from a follow feed or from a paged search, depending on mode. requestVideos sends to
 * loadFollowVideos or loadSearchVideos, and their results reach onVideosLoaded or onVideosFailed.
 * Those callbacks edit videoList in place, and the adapter reads that same list instance. One
 * player view holding the texture, cover, title and play icon is built in initWidget together with
 * the player. startPlay and stopPlay move that view between rows, driven by a visibility
 * calculator that is fed by scroll events. initWidget has to run before initData and before any
 * playback call, because those use the player it creates.
 */
package com.lanvezo.duanshipin.ui.follow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.info.SettingInfo;
import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.model.ShareBean;
import bestv.commonlibs.model.UserMsgModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.net.util.NetWorkUtil;
import bestv.commonlibs.router.ShareUtil;
import bestv.commonlibs.util.DateUtil;
import bestv.commonlibs.util.ListUtil;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.UiUtil;

import butterknife.BindView;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.b.TokenApi;
import com.lanvezo.duanshipin.b.b.HomeService;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.a.AppConstants;
import com.lanvezo.duanshipin.model.CommentListModel;
import com.lanvezo.duanshipin.model.GiveHeartModel;
import com.lanvezo.duanshipin.model.SearchVideoModel;
import com.lanvezo.duanshipin.model.SecurityTokenModel;
import com.lanvezo.duanshipin.model.VideoListModel;
import com.lanvezo.duanshipin.ui.DesignatVideoListActivity;
import com.lanvezo.duanshipin.ui.MainActivity;
import com.lanvezo.duanshipin.ui.home.adapter.CommentAdapter;
import com.lanvezo.duanshipin.ui.home.adapter.EndProductionViewHolder;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;
import com.lanvezo.duanshipin.ui.search.SearchActivity;
import com.lanvezo.duanshipin.video.utils.ScreenUtil;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;
import com.lanvezo.duanshipin.video.utils.sts.StsHelper;
import com.lanvezo.duanshipin.video.view.videolist.BaseVideoListAdapter;
import com.lanvezo.duanshipin.view.AvaterView;
import com.lanvezo.duanshipin.view.CommentListView;
import com.lanvezo.duanshipin.view.InputDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.waynell.videolist.visibility.calculator.SingleListViewItemActiveCalculator;
import com.waynell.videolist.visibility.scroll.RecyclerViewItemPositionGetter;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Tracks which row holds the shared player through currentPlayPosition and lastPlayPosition, and
 * tracks paging through pageNum, isPaging and isLoading.
 */
public class FollowFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Shared by the RecyclerView, the visibility calculator's position getter and
     * loadMoreIfNeeded, which reads the last visible position from it.
     */
    private LinearLayoutManager layoutManager;

    /**
     * A single inflated view that is detached from its current parent and added to the active
     * row's player container, so at most one row shows it at a time.
     */
    private View playerView;

    /**
     * Its surface is handed to the player whenever the texture becomes available, which happens
     * again each time the shared view is attached to a new row.
     */
    private TextureView textureView;
    //封面
    private View preBg;
    //视频播放器界面条标题
    private TextView playerTitle;
    //暂停 播放按钮
    private ImageView playIcon;
    /**
     * Created in initWidget; stopped and released in onDestroy, or before a new one is created if
     * initWidget runs again.
     */
    private VideoPlayer player;
    //超时后重新请求鉴权信息
    private IAliyunVodPlayer.OnTimeExpiredErrorListener timeExpiredListener;
    //是否在播放
    boolean isPlaying = false;
    //是否暂停
    private boolean isPaused;
    //视频播放hepler 提供页面滚动播放监听
    private SingleListViewItemActiveCalculator videoListHelper;
    /**
     * Fallback host for the comment panel when the context is not MainActivity.
     */
    @BindView(R.id.rl_root_layout)
    FrameLayout rootLayout;
    /**
     * Given a black background in personal mode.
     */
    @BindView(R.id.root_view)
    public View rootView;
    //当前页码
    public int pageNum = 1;
    //是否分页加载
    private boolean isPaging = false;
    //是否在加载中
    private boolean isLoading = true;
    //视频列表
    private List<AlivcVideoInfo.Video> videoList = new ArrayList<>();
    /**
     * Created in initData; search treats a null adapter as meaning initData has not run yet.
     */
    private VideoListAdapter adapter;
    /**
     * Read in initWidget, requestVideos, the view holder constructor and updateTopComments, so it
     * must be set through setMode before the view and its rows are built.
     */
    private int mode = ListMode.MODE_FOLLOW;
    //是否正在请求
    public boolean isRequesting = false;
    //当前播放的身位
    private int currentPlayPosition = -1;
    //重新可见时恢复播放的位置
    private int lastPlayPosition = -1;
    /**
     * Handed, together with the list and page number, to the detail activity opened from a row;
     * follow loads set it to "home", and search loads set a path that includes the keyword.
     */
    public String requestUrl = "home";
    /**
     * Pull-to-refresh for the follow and hot modes; it is disabled in personal mode.
     */
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshView;
    /**
     * Last state reported by onScrollStateChanged; it is passed to the calculator on every
     * onScrolled call.
     */
    private int scrollState;
    /**
     * Built the first time it is needed and then reused for each later warning.
     */
    private AlertDialog mobileDialog;
    /**
     * Replaced on every search load by the search screen's saved keyword or by the user id.
     */
    public String keyword = "";
    /**
     * Set when search runs before initData; initData then issues the first request from page 1.
     */
    public boolean pendingSearch = false;

    /**
     * Integer codes for the three list modes, compared by value against mode.
     */
    public static class ListMode {
        public static int MODE_FOLLOW = 3;
        public static int MODE_HOT = 4;
        public static int MODE_PERSONAL = 5;
    }

    /**
     * Only has an effect if called before initWidget, initData and row creation, since those read
     * mode once.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stops and releases the player; the field keeps the released instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    /**
     * Builds the shared player view and a fresh player, wires the surface, frame, loop, loading
     * and expiry callbacks, then sets up pull-to-refresh according to mode.
     */
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Inflated with no parent so that startPlay can attach it to any row's container.
        playerView = View.inflate(getContext(), R.layout.layout_player_view_follow, null);
        textureView = playerView.findViewById(R.id.video_textureview);
        preBg = playerView.findViewById(R.id.pre_bg);
        playerTitle = playerView.findViewById(R.id.playerviewtitile);
        playIcon = playerView.findViewById(R.id.iv_play_icon);
        // The pause drawable marks the playing state, and the play mipmap marks the paused state,
        // as togglePlay switches them.
        playIcon.setImageResource(R.drawable.zanting);
        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlay();
            }
        });
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // The player exists by now, because the shared view is only attached later, in
                // startPlay, after this method has created the player.
                player.setSurfaceTexture(surfaceTexture);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                LogUtil.e("FollowFragment", "onSurfaceTextureSizeChanged:width-" + width + "--height-" + height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // The texture is released here and true is returned, so nothing more is drawn into
                // it; a new texture arrives through onSurfaceTextureAvailable when the view is
                // attached again.
                surfaceTexture.release();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
        // If the view is rebuilt for this fragment instance, the old player is released first so
        // that only one player is held.
        if (player != null) {
            player.stop();
            player.release();
        }
        player = new VideoPlayer(getContext());
        // When the first frame renders, both the shared cover and the active row's own cover are
        // hidden so the video shows through, and then the mobile-network rule is checked.
        player.setFirstFrameListener(new VideoPlayer.OnFrameShowListener() {
            @Override
            public void onFirstFrameStart2() {
                preBg.setVisibility(View.GONE);
                try {
                    // If the list view is gone, the stream is stopped rather than touching rows.
                    if (player != null && mRecyclerView == null) {
                        player.stop();
                        return;
                    }
                    playIcon.setImageResource(R.drawable.zanting);
                    // currentPlayPosition is the row that startPlay last targeted; if that row is
                    // not laid out the lookup gives null and its cover stays as it is.
                    RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForLayoutPosition(currentPlayPosition);
                    LogUtil.e("FollowFragment", "onFrameShow::" + currentPlayPosition + "-----" + viewHolder);
                    if (viewHolder instanceof BaseVideoListAdapter.BaseVideoViewHolder) {
                        ImageView coverView = ((BaseVideoListAdapter.BaseVideoViewHolder) viewHolder).getCoverView();
                        coverView.setVisibility(View.GONE);
                    }
                    // Checking here pauses a stream that has just started on mobile data, until
                    // the user agrees to continue.
                    showMobileDialog();
                } catch (Exception e) {
                    // Any exception while updating the row is printed and swallowed so the player
                    // callback does not throw.
                    e.printStackTrace();
                }
            }
        });
        // These loading callbacks only log.
        player.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {
                LogUtil.e("FollowFragment", "onLoadStart");
            }

            @Override
            public void onLoadEnd() {
                LogUtil.e("FollowFragment", "onLoadEnd");

            }

            @Override
            public void onLoadProgress(int progress) {
                LogUtil.e("FollowFragment", "onLoadProgress");

            }
        });
        // Called when playback loops; a loop that starts while the fragment is hidden is paused at
        // once.
        player.setCircleStartListener(new VideoPlayer.OnPlayerVisibleListener() {
            @Override
            public void onCircleStart2() {
                LogUtil.e("FollowFragment", "isVisibleToUser:" + isVisibleToUser);
                // isVisibleToUser is kept current by onVisible and onDisVisible.
                if (!isVisibleToUser) {
                    //不可见时暂停播放
                    player.pause();
                }
            }
        });
        player.setOnTimeExpiredErrorListener(new IAliyunVodPlayer.OnTimeExpiredErrorListener() {
            @Override
            public void onTimeExpiredError() {
                // The null check covers a callback that fires before timeExpiredListener is
                // assigned below.
                if (timeExpiredListener != null) {
                    timeExpiredListener.onTimeExpiredError();
                }
            }
        });
        // On expiry, new credentials are fetched; a failed fetch is ignored, so nothing is retried
        // until the next expiry callback.
        timeExpiredListener = new IAliyunVodPlayer.OnTimeExpiredErrorListener() {
            @Override
            public void onTimeExpiredError() {
                TokenApi.fetchSecurityToken(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object o) {
                        handleToken((SecurityTokenModel) o);
                    }

                    @Override
                    public void onErrorResponse(Throwable throwable, CommonModel commonModel) {
                    }
                });
            }

            // Copies the access key id, secret and security token into the shared static
            // AppConstants fields, then applies them to every video in videoList. A null model or
            // result leaves the constants unchanged, but they are still applied again.
            public void handleToken(SecurityTokenModel model) {
                if (model != null && model.getResult() != null) {
                    AppConstants.appId = model.getResult().getCredentials().getAccessKeyId();
                    AppConstants.appKey = model.getResult().getCredentials().getAccessKeySecret();
                    AppConstants.appSecret = model.getResult().getCredentials().getSecurityToken();
                }
                StsHelper.applyCredentials(videoList, AppConstants.appId, AppConstants.appKey, AppConstants.appSecret);
            }
        };
        // Personal mode gets a black background and no pull-to-refresh. The other modes get a
        // four-colour spinner, and pulling restarts from page 1.
        if (mode == ListMode.MODE_PERSONAL) {
            rootView.setBackgroundColor(UiUtil.getColor(R.color.aliyun_black));
            refreshView.setEnabled(false);
        } else {
            refreshView.setColorSchemeColors(Color.YELLOW, Color.GREEN, Color.BLUE, Color.RED);
            refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    pageNum = 1;
                    requestVideos();
                }
            });
        }
    }

    /**
     * Flips between paused and playing and swaps the icon to match. Resuming checks the network
     * again, so on mobile data without permission it pauses straight away and shows the dialog.
     */
    public void togglePlay() {
        if (isPaused) {
            isPaused = false;
            playIcon.setImageResource(R.drawable.zanting);
            player.resume();
            showMobileDialog();
        } else {
            isPaused = true;
            playIcon.setImageResource(R.mipmap.alivc_little_video_play);
            player.pause();
        }
    }

    /**
     * Acts only on a mobile connection while the stored setting is off. It forces the paused state
     * and icon, then shows a dialog that cannot be dismissed by tapping outside it.
     */
    private void showMobileDialog() {
        if (NetWorkUtil.isMobileNet(mContext) && !SettingInfo.getMobileEnable()) {
            isPaused = true;
            playIcon.setImageResource(R.mipmap.alivc_little_video_play);
            player.pause();
            if (mobileDialog == null) {
                // Confirming stores the permission and calls togglePlay; because isPaused is true,
                // that resumes playback, and its own network check now passes. Cancelling only
                // dismisses, so playback stays paused.
                mobileDialog = new AlertDialog.Builder(mContext).setTitle("").setCancelable(false).setMessage("当前是非wifi环境，是否继续播放").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        SettingInfo.setMobileEnable(true);
                        togglePlay();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                }).create();
            }
            mobileDialog.show();
        }
    }

    /**
     * Creates the adapter, layout manager and visibility calculator, attaches them to the list,
     * hooks scroll events to the calculator and to paging, and runs a search that was requested
     * before this point.
     */
    @Override
    protected void initData() {
        super.initData();
        adapter = new VideoListAdapter(mContext);
        layoutManager = new LinearLayoutManager(mContext);
        // The calculator reports which row is most in view; this callback turns that into a stop
        // of the old row and a start of the new one.
        videoListHelper = new SingleListViewItemActiveCalculator(new com.waynell.videolist.visibility.calculator.DefaultSingleItemCalculatorCallback() {
            @Override
            public void activateNewCurrentItem(com.waynell.videolist.visibility.items.ListItem newFocusViewHolder, View newFocusView, int position) {
                super.activateNewCurrentItem(newFocusViewHolder, newFocusView, position);
                // With no videos only the footer row exists, so there is nothing to play.
                if (videoList.size() == 0) {
                    return;
                }
                // The footer sits at index videos.size(); with 5 videos, a footer report at
                // position 5 is clamped to 4, so the last video plays instead.
                if (position >= videoList.size()) {
                    position = videoList.size() - 1;
                }
                // Reporting the row that is already playing does not restart it.
                if (currentPlayPosition == position) {
                    return;
                }
                LogUtil.e("FollowFragment", "activateNewCurrentItem--" + position);
                // The old row is stopped first so the shared view is detached and its cover shown
                // again before the view moves.
                if (currentPlayPosition >= 0) {
                    stopPlay(currentPlayPosition);
                }
                startPlay(position);
            }

            @Override
            public void deactivateCurrentItem(com.waynell.videolist.visibility.items.ListItem viewHolder, View view, int position) {
                super.deactivateCurrentItem(viewHolder, view, position);
                LogUtil.e("FollowFragment", "deactivateCurrentItem--" + position);
            }
        }, adapter, new RecyclerViewItemPositionGetter(layoutManager, mRecyclerView));
        // The position getter above was built from this list and layout manager before they were
        // connected here.
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Gives the adapter the same list object, so the clear and addAll calls in onVideosLoaded
        // show up after notifyDataSetChanged without another setVideos.
        adapter.setVideos(videoList);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Saved so onScrolled can pass the current state to the calculator.
                scrollState = newState;
                // When scrolling stops, the calculator settles on the row most in view, which may
                // call activateNewCurrentItem.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.getItemCount() > 0) {
                    //滚动停止
                    videoListHelper.onScrollStateIdle();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Every scroll step updates the calculator, then checks whether the next page is
                // needed, as long as the list has videos.
                videoListHelper.onScrolled(scrollState);
                if (videoList.size() == 0) {
                    return;
                }
                loadMoreIfNeeded();
            }
        });
        // Completes a search() call that arrived while adapter was still null.
        if (pendingSearch) {
            pageNum = 1;
            requestVideos();
        }
    }

    /**
     * 加载完成回调
     */
    public void onVideosLoaded(SearchVideoModel data) {
        // Clears both loading flags first, so any path out of this method allows a new request.
        isLoading = false;
        isRequesting = false;
        // A null model only stops the spinner; the current list is kept.
        if (data == null) {
            isRequesting = false;
            refreshView.setRefreshing(false);
            return;
        }
        List<AlivcVideoInfo.Video> list = data.data;
        //是否在记载完成后需要播放第一个
        boolean notifyFirst = false;
        // An empty page 1 stops playback and clears the list. An empty later page only turns
        // paging off, so loadMoreIfNeeded stops asking.
        if (ListUtil.isEmpty(list)) {
            if (pageNum <= 1) {
                // stopPlay acts here because the position passed is the current one, which may be
                // -1.
                stopPlay(currentPlayPosition);
                videoList.clear();
                adapter.notifyDataSetChanged();
            }
            isPaging = false;
        } else {
            // Hot and personal modes are paged: page 1 replaces the list and asks for the first
            // video to autoplay, while later pages append.
            if (mode == ListMode.MODE_PERSONAL || mode == ListMode.MODE_HOT) {
                isPaging = true;
                if (pageNum == 1) {
                    videoList.clear();
                    notifyFirst = true;
                }
                videoList.addAll(list);
                if (pageNum == 1) {
                    // Posted so the scroll to the top runs after the adapter has been notified
                    // below.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.scrollToPosition(0);
                        }
                    });
                }
                // Checked straight after appending; with 10 videos and last visible position 7, 10
                // − 7 = 3 is under 4, so the next page is requested at once.
                loadMoreIfNeeded();
            } else {
                // Follow mode always replaces the whole list and never pages.
                videoList.clear();
                videoList.addAll(list);
                isPaging = false;
                notifyFirst = true;
            }
            // Every load re-applies the current credentials to the whole list, including videos
            // kept from earlier pages.
            StsHelper.applyCredentials(videoList, AppConstants.appId, AppConstants.appKey, AppConstants.appSecret);
            adapter.notifyDataSetChanged();
            if (notifyFirst) {
                // Posted so that the row at position 0 has a laid-out view holder when startPlay
                // looks it up.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        startPlay(0);
                    }
                });

            }
        }
        refreshView.setRefreshing(false);
    }

    /**
     * Turning paging off on failure stops loadMoreIfNeeded from retrying until a later load
     * succeeds.
     */
    public void onVideosFailed(Throwable throwable, CommonModel commonModel) {
        isRequesting = false;
        isLoading = false;
        isPaging = false;
        refreshView.setRefreshing(false);
    }

    /**
     * Shows a toast when offline, marks a request as running, then calls the loader for the
     * current mode; any other mode value sends nothing.
     */
    public void requestVideos() {
        NetWorkUtil.checkNetWithToast(mContext);
        isRequesting = true;
        if (mode == ListMode.MODE_FOLLOW) {
            loadFollowVideos();
        } else if (mode == ListMode.MODE_HOT || mode == ListMode.MODE_PERSONAL) {
            loadSearchVideos();
        }
    }

    @Override
    public void onVisible() {
        // Resumes at the row saved by the last stopPlay; if nothing has played, that is -1 and
        // startPlay returns.
        isVisibleToUser = true;
        startPlay(lastPlayPosition);
    }

    @Override
    public void onDisVisible() {
        isVisibleToUser = false;
        // Passing currentPlayPosition always satisfies stopPlay's condition, including when it is
        // -1.
        stopPlay(currentPlayPosition);
    }

    /**
     * Empties the shared list and rebinds the adapter; playback state is left as it is.
     */
    public void clearList() {
        if (videoList != null) {
            videoList.clear();
        }
        if (adapter != null) {
            adapter.setVideos(videoList);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * 获取关注数据
     */
    private void loadFollowVideos() {
        // Stops the current stream before refetching; the shared view and currentPlayPosition are
        // left for the reload to handle.
        player.stop();
        isLoading = true;
        requestUrl = "home";
        // The request runs on an io thread and its result is delivered on the main thread, where
        // onVideosLoaded touches views.
        ApiManager.retrofit.create(HomeService.class).getFollowVideos()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object o) {
                        handleResult((SearchVideoModel) o);
                    }

                    @Override
                    public void onErrorResponse(Throwable throwable, CommonModel commonModel) {
                        onVideosFailed(throwable, commonModel);
                    }

                    public void handleResult(SearchVideoModel model) {
                        onVideosLoaded(model);
                    }
                });

    }

    /**
     * 停止播放
     */
    private void stopPlay(int position) {
        // Acts only when position is the playing row or -1, where -1 means whatever is current.
        // With current 3, stopPlay(3) sets last to 3 and current to -1, while stopPlay(5) does
        // nothing.
        if (currentPlayPosition == position || position == -1) {
            // preBg is null until initWidget has run.
            if (preBg == null) {
                return;
            }
            preBg.setVisibility(View.VISIBLE);
            LogUtil.e("FollowFragment", "stopPlay:::::" + currentPlayPosition);
            // The shared view is only detached when its parent is a FrameLayout.
            ViewParent viewParent = playerView.getParent();
            if (viewParent != null && viewParent instanceof FrameLayout) {
                FrameLayout frameLayout = (FrameLayout) viewParent;
                frameLayout.removeView(playerView);
            }
            Log.d("AlivcQuickPlayer", "stop" + position);
            player.stop();
            // The row's own cover is shown again so the stopped row shows its still image; a row
            // that is not laid out gives no holder.
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForLayoutPosition(position);
            if (viewHolder instanceof BaseVideoListAdapter.BaseVideoViewHolder) {
                ImageView coverView = ((BaseVideoListAdapter.BaseVideoViewHolder) viewHolder).getCoverView();
                coverView.setVisibility(View.VISIBLE);
            }
            // Saved so onVisible can resume this row.
            lastPlayPosition = currentPlayPosition;
            currentPlayPosition = -1;
            isPlaying = false;
        }
    }

    /**
     * 开始播放
     */
    private void startPlay(final int position) {
        // Checks the position, records it as current, moves the shared view into that row's player
        // container, sets the title and plays. Playback starts even if the row is not laid out, in
        // which case the view stays detached.
        LogUtil.e("FollowFragment", "startPlay:::::" + position);
        if (ListUtil.isEmpty(videoList)) {
            return;
        }
        // Also rejects the -1 that onVisible passes when nothing has played yet.
        if (position < 0 || position >= videoList.size()) {
            return;
        }
        currentPlayPosition = position;
        AlivcVideoInfo.Video video = videoList.get(position);
        // A newly started video counts as not paused, so the next togglePlay pauses it.
        isPaused = false;
        ViewParent viewParent = playerView.getParent();
        if (viewParent != null && viewParent instanceof FrameLayout) {
            ViewGroup frameLayout = (ViewGroup) viewParent;
            frameLayout.removeView(playerView);
        }
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForLayoutPosition(position);
        LogUtil.e("FollowFragment", "startPlay:::::" + position + "----" + viewHolder);
        if (viewHolder instanceof BaseVideoListAdapter.BaseVideoViewHolder) {
            ViewGroup parent = ((BaseVideoListAdapter.BaseVideoViewHolder) viewHolder).getPlayerContainer();
            // Inserted at index 0, so it is drawn beneath any other children of the container.
            parent.addView(playerView, 0);
        }
        playerTitle.setText(videoList.get(position).getTitle());
        player.play(video);
        isPlaying = true;
    }

    /**
     * Ignores an empty keyword. Otherwise it resets to page 1 and loads now, or defers to initData
     * if the adapter does not exist yet.
     */
    public void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        pageNum = 1;
        this.keyword = keyword;
        if (adapter == null) {
            pendingSearch = true;
            return;
        }
        loadSearchVideos();
    }

    /**
     * Loads page pageNum with 10 items. The keyword comes from the search screen when hosted
     * there, otherwise from the current user id, which personal mode uses to list that user's
     * videos.
     */
    private void loadSearchVideos() {
        // Set before the request so loadMoreIfNeeded cannot ask for the same page again while this
        // one is pending.
        isLoading = true;
        if (mContext instanceof SearchActivity) {
            keyword = ((SearchActivity) mContext).saveKeyword();
        } else {
            keyword = UserInfo.getUserId();
        }
        // Kept in step with the request so the detail activity can page the same query.
        requestUrl = "v/search?counts=10&title=" + keyword;
        ApiManager.retrofit.create(VideoService.class).searchVideos(pageNum, 10, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object o) {
                        handleResult((SearchVideoModel) o);
                    }

                    @Override
                    public void onErrorResponse(Throwable throwable, CommonModel commonModel) {
                        onVideosFailed(throwable, commonModel);
                    }

                    public void handleResult(SearchVideoModel model) {
                        onVideosLoaded(model);
                    }
                });
    }

    @Override
    public void onRefrsh() {
        super.onRefrsh();
        pageNum = 1;
        requestVideos();
    }

    /**
     * 内容触底 需要加载下一页
     */
    private void loadMoreIfNeeded() {
        // Loads more when fewer than 4 rows remain after the last visible one, no load is running
        // and paging is on. With 20 videos and last visible 17, 20 − 17 = 3, so pageNum goes up by
        // one and another request is sent.
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        if (videoList.size() - lastPosition < 4
                && !isLoading
                && isPaging) {
            pageNum++;
            requestVideos();
        }
    }

    /**
     * 展示评论弹框
     */
    public void showCommentInput(AlivcVideoInfo.Video video, Context context, CommentListModel.CommentEntity comment, InputDialog.OnCommentPostedListener listener) {
        // Opens the comment input for a video, optionally as a reply to a given comment, and
        // widens the dialog window to the full screen width after it is shown.
        InputDialog dialog = new InputDialog(context, R.style.dialog);
        dialog.setTargetWithListener(video, comment, listener);

        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(lp);
    }

    /**
     * Shows one row per video plus one footer row at the end, and implements ItemsProvider so the
     * visibility calculator can ask for rows by position.
     */
    private class VideoListAdapter extends BaseVideoListAdapter implements com.waynell.videolist.visibility.scroll.ItemsProvider {
        private List<AlivcVideoInfo.Video> videos = new ArrayList<>();

        public void setVideos(List<AlivcVideoInfo.Video> videos) {
            // Keeps the caller's list object rather than a copy, so later edits to that list
            // change what is shown.
            this.videos = videos;
            this.notifyDataSetChanged();
        }

        public VideoListAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder createVideoViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 0 is a video row; any other type gets the footer holder.
            if (viewType == 0) {
                return new VideoViewHolder(View.inflate(parent.getContext(), R.layout.item_general_search, null));
            } else {
                return new EndProductionViewHolder(parent.getContext());
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The footer receives isPaging so it can show whether more pages are coming.
            if (holder instanceof VideoViewHolder) {
                ((VideoViewHolder) holder).bindData(videos.get(position), position);
            } else {
                ((EndProductionViewHolder) holder).showLoadingState(position, isPaging);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Any position at or past the last video is the footer.
            if (position >= videos.size()) {
                return 5;
            }
            return 0;
        }

        @Override
        public com.waynell.videolist.visibility.items.ListItem getListItem(int position) {
            // Only rows that are laid out and implement ListItem are returned; otherwise the
            // calculator gets null.
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder instanceof com.waynell.videolist.visibility.items.ListItem) {
                return (com.waynell.videolist.visibility.items.ListItem) viewHolder;
            }
            return null;
        }

        @Override
        public int listItemSize() {
            return videos.size();
        }

        @Override
        public int getItemCount() {
            // The extra row is the footer.
            return videos.size() + 1;
        }

        /**
         * 切换点赞状态
         */
        private void toggleLike(final AlivcVideoInfo.Video video, final VideoViewHolder videoCardViewHolder, String action) {
            // Sends "add" or "minus" for the video and disables the heart until the reply arrives,
            // so repeated taps cannot send overlapping requests. Success with a set flag flips
            // like and shows the server's star count.
            int videoId = video.getVideoId();
            videoCardViewHolder.praiseIcon.setClickable(false);
            ApiManager.retrofit.create(VideoService.class).giveHeart(videoId, action)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubsciber() {
                        @Override
                        public void onResponse(Object o) {
                            handleHeartResponse((GiveHeartModel) o);
                        }

                        @Override
                        public void onErrorResponse(Throwable throwable, CommonModel commonModel) {
                            LogUtil.e(TAG, "postComment request onErrorResponse");
                            videoCardViewHolder.praiseIcon.setClickable(true);
                        }

                        public void handleHeartResponse(GiveHeartModel giveHeartModel) {
                            // A reply without the flag leaves the like state and count unchanged,
                            // but the icon is still enabled again below.
                            if (giveHeartModel != null && giveHeartModel.result.flag) {
                                video.like = !video.like;
                                video.setPraiseCount(giveHeartModel.result.stars);
                                videoCardViewHolder.praiseCountView.setText(String.valueOf(giveHeartModel.result.stars));
                                if (video.like) {
                                    videoCardViewHolder.praiseIcon.setImageResource(R.mipmap.ic_red_heart);
                                } else {
                                    videoCardViewHolder.praiseIcon.setImageResource(R.mipmap.ic_gray_heart);
                                }
                            }
                            videoCardViewHolder.praiseIcon.setClickable(true);
                        }
                    });
        }

        /**
         * 评论列表点击
         */
        private void showComments(final AlivcVideoInfo.Video video, final int position) {
            // Opens a full-size comment panel anchored to the bottom, hosted in MainActivity's
            // root when that is the context, otherwise in this fragment's root.
            FrameLayout actvityRoot = rootLayout;
            if (mContext instanceof MainActivity) {
                actvityRoot = ((MainActivity) mContext).getRootLayout();
            }
            //评论列表
            CommentListView faceCommentListView = new CommentListView(mContext, actvityRoot);
            faceCommentListView.setVideoInfo(video, 1);
            faceCommentListView.setCommentChangeListener(new CommentListView.OnCommentChangeListener() {
                @Override
                public void onCommentChanged(AlivcVideoInfo.Video closedVideo, boolean hasComment) {
                    // Refreshes the row's comment preview only when the panel reports a video with
                    // comments, and only if the row at that position is still laid out.
                    if (closedVideo == null || !hasComment) {
                        return;
                    }
                    RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForLayoutPosition(position);
                    LogUtil.e("FollowFragment", "onClose::" + currentPlayPosition + "-----" + viewHolder);

                    if (viewHolder instanceof VideoViewHolder) {
                        ((VideoViewHolder) viewHolder).updateTopComments(video);
                    }
                }
            });
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.BOTTOM;
            faceCommentListView.show(layoutParams);
        }

        /**
         * Visibility of the action bar, comment entry, description and publish time is fixed in
         * the constructor from mode, so a holder keeps the layout of the mode active when it was
         * created.
         */
        public class VideoViewHolder extends BaseVideoViewHolder {
            //播放器父布局
            public FrameLayout playRoot;
            //标题
            public TextView titleView;
            //点赞统计
            public TextView praiseCountView;
            //评论统计
            public TextView commentCountView;
            //点赞ICON
            public ImageView praiseIcon;
            //封面
            public ImageView coverView;
            //播放区域
            public FrameLayout playRootLayout;
            //头像
            public AvaterView avatarView;
            //用户名
            public TextView userNameView;
            //粉丝数量
            public TextView fansCountView;
            //评论区域
            public View commentRoot;
            public ImageView commentIcon;
            //分享统计
            public TextView shareCountView;
            //分享icon
            public ImageView shareIcon;
            //操作区域
            public View actionBar;
            //发布时间
            private TextView publishTimeView;
            /**
             * Each row has its own adapter for its short comment preview.
             */
            public CommentAdapter commentAdapter = new CommentAdapter(mContext);
            private final TextView descView;
            private final RecyclerView commentList;
            //全部评论
            private final View commentsEntryView;
            /**
             * The Glide target of the last cover load; it is cleared on rebind so a slow earlier
             * load cannot fill a recycled row with the wrong image.
             */
            private SimpleTarget<Drawable> coverTarget;

            public VideoViewHolder(View itemView) {
                super(itemView);
                playRoot = itemView.findViewById(R.id.vod_player);
                titleView = itemView.findViewById(R.id.tv_video_title);
                praiseCountView = itemView.findViewById(R.id.tv_praise_sum);
                praiseIcon = itemView.findViewById(R.id.iv_praise);
                commentIcon = itemView.findViewById(R.id.iv_comment);
                commentCountView = itemView.findViewById(R.id.tv_comments_sum);
                shareIcon = itemView.findViewById(R.id.iv_share);
                shareCountView = itemView.findViewById(R.id.tv_share_sum);
                actionBar = itemView.findViewById(R.id.dianzan_pinglun_fenxiang_root);
                coverView = itemView.findViewById(R.id.cover);
                playRootLayout = itemView.findViewById(R.id.play_root);
                // This second lookup replaces the earlier one, so getPlayerContainer returns the
                // view with id play_view.
                playRoot = itemView.findViewById(R.id.play_view);
                avatarView = itemView.findViewById(R.id.avater);
                userNameView = itemView.findViewById(R.id.user_name);
                fansCountView = itemView.findViewById(R.id.fensi);
                publishTimeView = itemView.findViewById(R.id.fabu_time);
                avatarView.setBorderColor(UiUtil.getColor(R.color.gray));
                commentsEntryView = itemView.findViewById(R.id.quanbupinglun);
                descView = itemView.findViewById(R.id.video_desc);
                commentList = itemView.findViewById(R.id.commit_list);
                commentRoot = itemView.findViewById(R.id.comment_view);
                // Follow mode hides the action bar and shows the comment entry and description;
                // hot mode hides the entry, description and time; personal mode shows only the
                // time of those three.
                if (mode == ListMode.MODE_FOLLOW) {
                    actionBar.setVisibility(View.GONE);
                    commentsEntryView.setVisibility(View.VISIBLE);
                    descView.setVisibility(View.VISIBLE);
                    publishTimeView.setVisibility(View.GONE);
                } else if (mode == ListMode.MODE_HOT) {
                    commentsEntryView.setVisibility(View.GONE);
                    descView.setVisibility(View.GONE);
                    publishTimeView.setVisibility(View.GONE);
                } else if (mode == ListMode.MODE_PERSONAL) {
                    commentsEntryView.setVisibility(View.GONE);
                    descView.setVisibility(View.GONE);
                    publishTimeView.setVisibility(View.VISIBLE);
                }
                // Needed because the row was inflated without a parent, so it has no layout params
                // of its own.
                itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            @Override
            public ImageView getCoverView() {
                return coverView;
            }

            @Override
            public ViewGroup getPlayerContainer() {
                return playRoot;
            }

            /**
             * Fills the row from one video and wires every click. It runs again each time the
             * holder is recycled, so every listener is replaced with one bound to the new video
             * and position.
             */
            public void bindData(final AlivcVideoInfo.Video video, final int position) {
                LogUtil.e("FollowFragment", "setData::" + position);
                AlivcVideoInfo.PostUser postUser = video.getPostUser();
                // A blank post user stands in so the avatar, name and fan count setters below
                // always get an object.
                if (postUser == null) {
                    postUser = new AlivcVideoInfo.PostUser();
                }
                // Shown on each bind because the first-frame callback hides it for the playing
                // row.
                coverView.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(avatarView.getContext(), postUser.getAvatar(), avatarView, R.drawable.avater_default);
                avatarView.setUserLevel("" + postUser.getLevel());
                userNameView.setText(postUser.getName());
                fansCountView.setText(UserMsgModel.formartNum(postUser.getFansCount()) + "粉丝");
                titleView.setText(video.getTitle());
                publishTimeView.setText(DateUtil.getShowTime("" + video.getCreateTime()));
                descView.setText(buildStatsText(video));
                String url = video.getCoverUrl();
                // Sizes both the cover and the player container from the image's shape. With a
                // 1080 px wide screen at density 3, a portrait cover gives width 1080 − 240 = 840
                // and height 1092. A landscape or square cover gives width 1080 − 120 = 960 and
                // height 960 / 1.2 = 800.
                SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        showCover(drawable, transition);
                    }

                    public void showCover(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        if (coverView == null) {
                            return;
                        }
                        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        int drawableWidth = drawable.getIntrinsicWidth();
                        int drawableHeight = drawable.getIntrinsicHeight();
                        int playerWidth, playerHeight;
                        // Equal width and height take the landscape branch.
                        if (drawableHeight > drawableWidth) {
                            playerWidth = UiUtil.getScreenWidth() - UiUtil.dp2px(80);
                            playerHeight = (int) (playerWidth * 1.3);
                        } else {
                            playerWidth = UiUtil.getScreenWidth() - UiUtil.dp2px(40);
                            playerHeight = (int) (playerWidth / 1.2);
                        }
                        ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
                        layoutParams.width = playerWidth;
                        layoutParams.height = playerHeight;
                        layoutParams = playRoot.getLayoutParams();
                        layoutParams.width = playerWidth;
                        layoutParams.height = playerHeight;
                        coverView.setImageDrawable(drawable);
                    }
                };
                // Cancels the previous load for this holder and blanks the image before the new
                // one starts.
                if (coverTarget != null) {
                    Glide.with(coverView.getContext()).clear(coverTarget);
                    coverView.setImageDrawable(null);
                }
                coverTarget = target;
                Glide.with(coverView.getContext())
                        .load(url)
                        .into(target);
                //点赞统计
                praiseCountView.setText(String.valueOf(video.getPraiseCount()));
                commentCountView.setText(String.valueOf(video.getCommentCount()));
                shareCountView.setText(String.valueOf(video.getShareCount()));
                commentIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showComments(video, position);
                    }
                });
                //点赞
                if (video.like) {
                    praiseIcon.setImageResource(R.mipmap.ic_red_heart);
                } else {
                    praiseIcon.setImageResource(R.mipmap.ic_gray_heart);
                }
                praiseIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The action sent depends on the state at tap time: "minus" when liked,
                        // "add" when not.
                        if (video.like) {
                            toggleLike(video, VideoViewHolder.this, "minus");
                        } else {
                            toggleLike(video, VideoViewHolder.this, "add");
                        }
                    }
                });
                //分享
                shareIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shares fixed title, image and link values rather than anything from this
                        // video; the adapter's context must be an Activity for the cast to work.
                        ShareBean shareBean = new ShareBean();
                        shareBean.title = "Vidora分享";
                        shareBean.title2 = "详细介绍";
                        shareBean.back_name = "Vidora";
                        shareBean.img_url = "http://vidoraapp.example/share.png";
                        shareBean.target_url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.vidora.app&from=singlemessage";
                        ShareUtil.share((Activity) VideoListAdapter.this.context, shareBean);
                    }
                });
                // A new vertical layout manager on each bind, with auto-measure on, so the nested
                // preview list can size to its content.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setAutoMeasureEnabled(true);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                commentList.setLayoutManager(layoutManager);
                commentList.setAdapter(commentAdapter);
                updateTopComments(video);
                commentAdapter.setOnCommentClickListener(new CommentAdapter.OnCommentClickListener() {
                    @Override
                    public void onCommentClick(CommentListModel.CommentEntity comment) {
                        // A reply is put at the front of its parent's sub-comments, and a
                        // top-level comment at the front of the list. If no comment matches the
                        // parent id, nothing is added, though the preview is still refreshed.
                        showCommentInput(video, mContext, comment, new InputDialog.OnCommentPostedListener() {
                            @Override
                            public void onCommentPosted(AlivcVideoInfo.Video video, CommentListModel.CommentEntity comment) {
                                if (comment.getParent_id() != 0) {
                                    for (CommentListModel.CommentEntity e : video.getCommentList().getComments()) {
                                        if (e.getId() == comment.getParent_id()) {
                                            List<CommentListModel.CommentEntity> subComment = e.getSub_comments();
                                            if (subComment == null) {
                                                subComment = new ArrayList<>(5);
                                                e.setSub_comments(subComment);
                                            }
                                            subComment.add(0, comment);
                                            break;
                                        }
                                    }
                                } else {
                                    video.getCommentList().getComments().add(0, comment);
                                }
                                updateTopComments(video);
                            }
                        });
                    }
                });

                commentRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens input with no target comment. A posted reply is appended to the
                        // end of its parent's sub-comments, and a top-level comment goes first in
                        // the list.
                        showCommentInput(video, mContext, null, new InputDialog.OnCommentPostedListener() {
                            @Override
                            public void onCommentPosted(AlivcVideoInfo.Video video, CommentListModel.CommentEntity comment) {
                                if (comment.getParent_id() != 0) {
                                    for (CommentListModel.CommentEntity e : video.getCommentList().getComments()) {
                                        if (e.getId() == comment.getParent_id()) {
                                            List<CommentListModel.CommentEntity> subComment = e.getSub_comments();
                                            if (subComment == null) {
                                                subComment = new ArrayList<>(5);
                                                e.setSub_comments(subComment);
                                            }
                                            subComment.add(comment);
                                            break;
                                        }
                                    }
                                } else {
                                    video.getCommentList().getComments().add(0, comment);
                                }
                                updateTopComments(video);
                            }
                        });
                    }
                });
                commentsEntryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showComments(video, position);
                    }
                });
                avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PublisherActivity.startForPublisher(mContext, video.getPublisherId());
                    }
                });
                // Opens the full-screen list at this row, passing the same list object, page
                // number and request path so that screen can keep paging the same source.
                playRootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VideoListModel model = new VideoListModel();
                        model.data = videoList;
                        model.needShowLoc = false;
                        model.currentPostion = position;
                        model.pageNum = pageNum;
                        model.requestUrl = requestUrl;
                        DesignatVideoListActivity.start(mContext, model);
                    }
                });
            }

            /**
             * Follow and personal modes preview the first three comments, or all of them if there
             * are fewer. Hot mode previews the single comment with the most stars, and the strict
             * comparison keeps the first on ties: stars 2, 5, 5, 1 selects the first 5. An empty
             * list gives an empty preview.
             */
            private void updateTopComments(AlivcVideoInfo.Video video) {
                if (commentAdapter == null) {
                    return;
                }
                List<CommentListModel.CommentEntity> comments = video.getCommentList().getComments();
                List<CommentListModel.CommentEntity> topComments = new ArrayList<>();
                if (mode == ListMode.MODE_FOLLOW || mode == ListMode.MODE_PERSONAL) {
                    if (comments.size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            topComments.add(comments.get(i));
                        }
                    } else {
                        topComments.addAll(comments);
                    }
                } else if (mode == ListMode.MODE_HOT) {
                    int topStars = -1;//最大点赞数
                    for (CommentListModel.CommentEntity e : comments) {
                        int stars = e.getStars();
                        if (stars > topStars) {
                            topStars = stars;
                            topComments.clear();
                            topComments.add(e);
                        }
                    }
                }
                commentAdapter.setComments(topComments);
            }

            /**
             * Joins the poster's name, the comment count and the time with two spaces between
             * each, for example "name  12条评论  " followed by the formatted time; a missing poster
             * leaves the name empty.
             */
            private String buildStatsText(AlivcVideoInfo.Video video) {
                String desc = "";
                desc = video.getPostUser() != null ? video.getPostUser().getName() : "";
                desc = desc + "  " + video.getCommentCount() + "条评论";
                desc = desc + "  " + DateUtil.getShowTime("" + video.getCreateTime());
                return desc;
            }
        }
    }
}
