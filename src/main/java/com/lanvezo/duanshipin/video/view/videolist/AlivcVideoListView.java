/*
 * Full-screen vertical video feed that plays one item at a time through a single shared player
 * layer. A PagerLayoutManager reports page selection and release. On selection, the player layer
 * moves into the selected row's root view and VideoPlayerManager plays that item. On release,
 * playback stops, the cover reappears and neighbouring items are prepared. Nearing the end of the
 * list asks the RefreshListener for more, and the reply must come back through refreshVideos,
 * appendPage or appendVideos to clear loadingMore. The pause state, pending starts and a
 * mobile-network dialog decide when playback really begins. setAdapter must run before the first
 * page event, since the callbacks use the adapter.
 */
package com.lanvezo.duanshipin.video.view.videolist;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import bestv.commonlibs.info.SettingInfo;
import bestv.commonlibs.net.util.NetWorkUtil;
import bestv.commonlibs.util.ListUtil;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ToastUtil;
import bestv.commonlibs.util.UiUtil;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.ui.follow.VideoPlayer;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;
import com.lanvezo.duanshipin.video.utils.net.VideoRequestConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述: 视频列表视图
 */
public class AlivcVideoListView extends FrameLayout implements IAliyunVodPlayer.OnLoadingListener
{

  /**
   * Size of the prepare window, clamped to 3..10 by setPlayerCount; a release prepares
   * playerCount-1 neighbours, so the default of 3 prepares 2.
   */
  private int     playerCount   = 3;
  /**
   * Index of the row that holds the player; it is -1 after that page is released and until another
   * page is selected.
   */
  private int                currentPosition;
  private RecyclerView                recyclerView;
  private PagerLayoutManager mLayoutManager;
  private List<VideoListItem> videoList;
  private BaseVideoListAdapter adapter;
  /**
   * Set when a short page arrives or appendVideos runs; it makes reaching the last item show a
   * toast.
   */
  private boolean             lastPageReached = false;
  private SwipeRefreshLayout  refreshLayout;
  private RefreshListener     refreshListener;
  /**
   * Keeps at most one load-more request outstanding; only refreshVideos, appendVideos and
   * appendPage clear it.
   */
  private boolean             loadingMore     = false;
  /**
   * True while playback is held paused, either by togglePlay or by the mobile-network check; the
   * next togglePlay resumes.
   */
  private boolean awaitingMobileConfirm;
  /**
   * Starts as true, so any startPlay before the first resumePlay only records pendingStart.
   */
  private boolean             paused          = true;
  /**
   * Records that startPlay ran while paused, so resumePlay must play the current item from the
   * start instead of resuming.
   */
  private boolean             pendingStart    = false;
  private IAliyunVodPlayer.OnTimeExpiredErrorListener timeExpiredListener;
  private IAliyunVodPlayer.OnLoadingListener          loadingListener;

  public RecyclerView getRecycler() {
    return recyclerView;
  }

  public interface RefreshListener
  {
    /**
     * 下拉刷新回调
     */
    void onRefresh();

    /**
     * 滑动到底部回调
     */
    void onLoadMore();
  }

  private String TAG = "AlivcVideoListView";
  /**
   * 播放器相关View，封装起来
   */
  private View              playerLayerView;
  /**
   * A single manager serves every row; only the current row is attached to its output.
   */
  private VideoPlayer playerManager;
  private TextureView       textureView;
  private AlertDialog       mobileDialog;
  private ImageView playIcon;
  /**
   * Row where the first playback starts, set through setSelectPotion and reset to 0 if it is out
   * of range.
   */
  private int pendingPosition = 0;
  private Context context;

  public AlivcVideoListView(@NonNull Context context)
  {
    super(context);
    this.context = context;
    initPlayer();
    initRecycler();
  }

  /**
   * 初始化播放器
   */
  private void initPlayer()
  {
    // Inflated without a parent, because startPlay moves it into whichever row is current.
    playerLayerView = View.inflate(getContext(), R.layout.layout_player_view, null);
    playerLayerView.setLongClickable(true);
    textureView = playerLayerView.findViewById(R.id.video_textureview);
    playIcon = playerLayerView.findViewById(R.id.iv_play_icon);
    textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
      @Override
      public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height)
      {
        // The player gets the new surface each time the TextureView's surface becomes available,
        // including after the layer is attached to another row.
        playerManager.setSurfaceTexture(surfaceTexture);
      }

      @Override
      public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height)
      {

      }

      @Override
      public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture)
      {

        // Returning true tells the TextureView the texture is finished; a fresh one comes through
        // onSurfaceTextureAvailable once the layer is attached again.
        surfaceTexture.release();
        return true;
      }

      @Override
      public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture)
      {

      }
    });

    playerManager = new VideoPlayer(getContext());
    playerManager.setFirstFrameListener(new VideoPlayer.OnFrameShowListener() {
      @Override
      public void onFirstFrameStart2()
      {
        // The cover is hidden only when the first frame is ready, so the row never shows an empty
        // surface. The holder is null if that row is not laid out.
        BaseVideoListAdapter.BaseVideoViewHolder holder = (BaseVideoListAdapter.BaseVideoViewHolder) recyclerView.findViewHolderForLayoutPosition(
                currentPosition);
        if (holder != null) {
          holder.getCoverView().setVisibility(View.GONE);
        }
        LogUtil.e(TAG, currentPosition + "----" + holder);
        // The network check runs once playback has visibly started, so it may pause right after
        // the first frame.
        checkMobileNetwork();
        // onLoadEnd is also sent on the first frame, so an outside loading indicator is cleared
        // even if the player sends no end event.
        if(loadingListener != null)
        {
          loadingListener.onLoadEnd();
        }

      }
    });
    // Passes the player's loading events to the outside listener, if one is set.
    playerManager.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
      @Override
      public void onLoadStart()
      {
        if(loadingListener != null)
        {
          loadingListener.onLoadStart();
        }
      }

      @Override
      public void onLoadEnd()
      {
        if(loadingListener != null)
        {
          loadingListener.onLoadEnd();
        }
      }

      @Override
      public void onLoadProgress(int percent)
      {
        if(loadingListener != null)
        {
          loadingListener.onLoadProgress(percent);
        }
      }
    });

    // Passes a playback expiry error to the listener set through setTimeExpiredErrorListener.
    playerManager.setOnTimeExpiredErrorListener(new IAliyunVodPlayer.OnTimeExpiredErrorListener() {
      @Override
      public void onTimeExpiredError()
      {
        if(timeExpiredListener != null)
        {
          timeExpiredListener.onTimeExpiredError();
        }
      }
    });
  }

  public void setTimeExpiredErrorListener(IAliyunVodPlayer.OnTimeExpiredErrorListener listener)
  {
    timeExpiredListener = listener;
  }

  /**
   * 初始化RecyclerView
   */
  private void initRecycler()
  {
    videoList = new ArrayList<>();
    LayoutInflater.from(context).inflate(R.layout.layout_video_list, this, true);
    recyclerView = findViewById(R.id.recycler);
    refreshLayout = findViewById(R.id.refresh_view);
    refreshLayout.setColorSchemeColors(Color.YELLOW, Color.GREEN, Color.BLUE, Color.RED);
    // A pull-to-refresh is only forwarded; the spinner is stopped later by refreshVideos or
    // appendVideos.
    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh()
      {
        if (refreshListener != null)
        {
          refreshListener.onRefresh();
        }
      }
    });
    recyclerView.setHasFixedSize(true);
    // The pager layout manager reports the page events that drive all playback below.
    mLayoutManager = new PagerLayoutManager(context);
    mLayoutManager.setItemPrefetchEnabled(true);
    recyclerView.setLayoutManager(mLayoutManager);
    mLayoutManager.setOnPageChangeListener(new PagerLayoutManager.OnPageChangeListener() {
      @Override
      public void onInitComplete()
      {
        //如果是正向滑动，那么初始化完成后需要开始播放
        if (pendingPosition >= videoList.size())
        {
          pendingPosition = 0;
        }

        // More data is requested when fewer than 5 items remain after the start row. With 12 items
        // and a start at 9, 12-9=3, so a load is requested.
        if (adapter.getItemCount() - pendingPosition < 5 && !loadingMore)
        {
          loadingMore = true;
          requestMoreVideos();
        }

        currentPosition = pendingPosition;
        if (lastPageReached && currentPosition == videoList.size() - 1)
        {
        }
        startPlay(pendingPosition);
      }

      /**
       * item释放
       * @param isNext true--->左滑(正向滑动)，false--->右滑(反向滑动)
       * @param position 释放的位置
       */
      @Override
      public void onPageRelease(boolean isNext, int position)
      {
        LogUtil.e(TAG,
                  "onPageRelease:" + position + "----mCurrentPosition:" + currentPosition);
        if (currentPosition == position)
        {
          ViewParent parent = playerLayerView.getParent();
          if (parent != null && parent instanceof FrameLayout)
          {
            ((FrameLayout) parent).removeView(playerLayerView);
          }
          Log.d("AlivcQuickPlayer", "stop" + position);
          playerManager.stop();
          currentPosition = -1;

          if (isNext)
          {
            //向上滑动，预加载后面的视频
            for (int i = 1; i < playerCount; i++)
            {
              prepareVideo(position + i);
            }
          } else
          {
            //向下滑动，需要加载前n-1个视频的player
            for (int i = 1; i < playerCount; i++)
            {
              prepareVideo(position - i);
            }
          }
          // The cover is shown again so the row shows its thumbnail rather than a blank or stale
          // surface when it scrolls back.
          BaseVideoListAdapter.BaseVideoViewHolder holder = (BaseVideoListAdapter.BaseVideoViewHolder) recyclerView.findViewHolderForLayoutPosition(
                  position);
          if (holder != null)
          {
            holder.getCoverView().setVisibility(View.VISIBLE);
          }

          // Sends the playEnd analytics event. Any failure, whether a bad cast, a missing user or
          // a JSON error, is caught and printed so paging goes on.
          try{
            final AlivcVideoInfo.Video info =
                    (AlivcVideoInfo.Video) videoList.get(position);
            JSONObject attributes = new JSONObject();
            attributes.put("videoID",info.getVideoId());
            attributes.put("authorID",info.getPublisherId());
            attributes.put("authorName",info.getPostUser().getName());
            attributes.put("authorType",info.getPostUser().getLevel());
            attributes.put("area",info.getAddress());
            attributes.put("channel","");
            SensorsDataAPI.sharedInstance().track("playEnd",attributes);
          }catch (Exception e)
          {
            e.printStackTrace();
          }

        }
      }

      /**
       * 选中
       * @param position 选中的位置
       * @param isNext true--->左滑(正向滑动)，false--->右滑(反向滑动)
       */
      @Override
      public void onPageSelected(int position, boolean isNext)
      {
        LogUtil.e(TAG,
                  "onPageSelected:" + position + "---mCurrentPosition:" + currentPosition);
        // Repeated reports for the page that already holds the player are ignored, so playback
        // does not restart.
        if (currentPosition == position)
        {
          LogUtil.e(TAG, "mCurrentPosition == position");
          return;

        }

        currentPosition = position;
        int itemCount = adapter.getItemCount();
        // The same rule as at init: with 20 items, selecting 16 leaves 4, which triggers one
        // request.
        if (itemCount - position < 5 && !loadingMore)
        {
          loadingMore = true;
          requestMoreVideos();
        }

        // The toast appears only on the final item once no more pages will arrive.
        if (lastPageReached && position == itemCount - 1)
        {
          ToastUtil.showToast(UiUtil.getString(R.string.alivc_tip_last_video));
        }
        startPlay(position);

      }
    });
  }

  /**
   * 提前准备视频
   * @param position 提前准备视频position
   */
  private void prepareVideo(int position)
  {
    Log.e("AlivcQuickPlayer", "prepareVideo" + position);
    // Only indexes from 0 to size-1 are prepared, so the neighbour loops may pass negative or
    // past-the-end values without harm.
    if (position >= 0 && position < videoList.size())
    {
      VideoListItem videoData = videoList.get(position);
      playerManager.prepare(videoData);
    }

  }

  /**
   * position must be a valid index. The player layer is detached from its old row and put at index
   * 0 of the new row's root; if that row is not laid out, the layer stays detached. While paused,
   * playback is deferred through pendingStart.
   */
  private void startPlay(int position)
  {
    VideoListItem videoData = videoList.get(position);
    Log.e("AlivcQuickPlayer", "startPlay" + position);

    currentPosition = position;
    playIcon.setVisibility(View.GONE);

    // A new item clears any held state, so the next togglePlay pauses rather than resumes.
    awaitingMobileConfirm = false;
    BaseVideoListAdapter.BaseVideoViewHolder holder = (BaseVideoListAdapter.BaseVideoViewHolder) recyclerView.findViewHolderForLayoutPosition(
            position);
    ViewParent parent = playerLayerView.getParent();
    if (parent != null && parent instanceof FrameLayout)
    {
      ((ViewGroup) parent).removeView(playerLayerView);
    }
    if (holder != null)
    {
      holder.getPlayerContainer().addView(playerLayerView, 0);
    }
    if (!paused)
    {
      playerManager.play(videoData);
    } else
    {
      pendingStart = true;
    }

    // The cast is outside the try block, so every item must be an AlivcVideoInfo.Video. Only the
    // playVideo analytics call is guarded.
    final AlivcVideoInfo.Video info =
            (AlivcVideoInfo.Video) videoData;
    try{
      JSONObject attributes = new JSONObject();
      attributes.put("videoID",info.getVideoId());
      attributes.put("authorID",info.getPublisherId());
      attributes.put("authorName",info.getPostUser().getName());
      attributes.put("authorType",info.getPostUser().getLevel());
      attributes.put("area",info.getAddress());
      attributes.put("channel","");
      SensorsDataAPI.sharedInstance().track("playVideo",attributes);
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * 请求视频
   */
  private void requestMoreVideos()
  {
    // This only notifies the listener; loadingMore stays true until data comes back through one of
    // the append or refresh methods.
    if (refreshListener != null)
    {
      refreshListener.onLoadMore();
    }
  }

  /**
   * 刷新视频列表
   * @param newItems 新数据列表
   */
  public void refreshVideos(List<VideoListItem> newItems)
  {
    // Replaces all items, stops the refresh spinner and resets both paging flags, so scrolling can
    // request pages again.
    adapter.setItems(newItems);
    if (refreshLayout != null && refreshLayout.isRefreshing())
    {
      refreshLayout.setRefreshing(false);
    }
    lastPageReached = false;
    loadingMore = false;
  }

  /**
   * 在视频列表追加视频
   * @param items 数据列表
   */
  public void appendVideos(List<VideoListItem> items)
  {

    // A non-empty list is added after the adapter's items, and an empty one keeps them.
    // Either way, the list is then marked as having no further pages.
    if(!ListUtil.isEmpty(items)) {
      adapter.appendItems(items);
    }
    if (refreshLayout != null && refreshLayout.isRefreshing())
    {
      refreshLayout.setRefreshing(false);
    }
    lastPageReached = true;
    loadingMore = false;
  }

  /**
   * 在视频列表追加视频
   * @param items 数据列表
   */
  public void appendPage(List<VideoListItem> items)
  {
    // A page shorter than PAGE_SIZE, or null, marks the end. For example, 7 items when PAGE_SIZE
    // is 10 sets lastPageReached.
    loadingMore = false;
    if (items == null || items.size() < VideoRequestConfig.PAGE_SIZE)
    {
      lastPageReached = true;
      if (currentPosition == videoList.size() - 1)
      {
      }
    } else
    {
      lastPageReached = false;
    }
    if(adapter != null) {
      adapter.appendItems(items);
    }
  }


  /**
   * The view's own OnLoadingListener methods forward to the same outside listener as the player
   * manager's callbacks.
   */
  @Override
  public void onLoadStart()
  {
    if(loadingListener != null)
    {
      loadingListener.onLoadStart();
    }
  }

  @Override
  public void onLoadEnd()
  {
    if (loadingListener != null)
    {
      loadingListener.onLoadEnd();

    }
  }

  @Override
  public void onLoadProgress(int percent)
  {
    if(loadingListener != null)
    {
      loadingListener.onLoadProgress(percent);
    }
  }

  /**
   * 加载回调
   * @param listener 回调
   */
  public void setLoadingListener(IAliyunVodPlayer.OnLoadingListener listener)
  {
    loadingListener = listener;
  }

  /**
   * 设置下拉相关监听
   * @param listener 监听
   */
  public void setOnRefreshDataListener(RefreshListener listener)
  {
    this.refreshListener = listener;
  }


  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // Releasing here ties the player's lifetime to the view's attachment to a window.
    playerManager.release();
  }

  /**
   * 暂停播放
   */
  public void pausePlay()
  {
    // Because paused is set, later startPlay calls defer playback until resumePlay.
    paused = true;
    playIcon.setVisibility(VISIBLE);
    playerManager.pause();
  }

  /**
   * 恢复播放
   */
  public void resumePlay()
  {
    paused = false;
    playIcon.setVisibility(View.GONE);

    // A deferred start plays the current item fresh, and otherwise the paused item continues;
    // currentPosition must be a valid index when pendingStart is set.
    if (pendingStart)
    {
      pendingStart = false;
      VideoListItem videoInfo = videoList.get(currentPosition);
      playerManager.play(videoInfo);
    } else
    {
      playerManager.resume();
    }
  }

  /**
   * 切换播放状态
   */
  public void togglePlay()
  {
    // Each call flips the state: the first pauses and shows the icon, and the second resumes and
    // checks the network again, which may pause again and show the dialog.
    if (awaitingMobileConfirm)
    {
      awaitingMobileConfirm = false;
      playIcon.setVisibility(GONE);
      playerManager.resume();
      checkMobileNetwork();
    } else
    {
      awaitingMobileConfirm = true;
      playIcon.setVisibility(VISIBLE);
      playerManager.pause();
    }
  }


  /**
   * 设置播放器数量
   * @param count 播放器数量，至少3个，最多10个
   */
  public void setPlayerCount(int count)
  {
    // For example, 2 becomes 3, 12 becomes 10 and 5 stays 5; the clamped value also goes to the
    // player manager.
    if (count < 3)
    {
      playerCount = 3;
    } else if (count > 10)
    {
      playerCount = 10;
    } else
    {
      playerCount = count;
    }
    playerManager.setPlayerCount(playerCount);
  }

  public void setAdapter(BaseVideoListAdapter adapter)
  {
    this.adapter = adapter;
    recyclerView.setAdapter(adapter);
    // From here on, page callbacks and bounds checks read the adapter's items.
    videoList = adapter.getItems();

  }

  public void setSelectPotion(int potion)
  {
    // Read only in onInitComplete, so it takes effect only if set before the first layout.
    this.pendingPosition = potion;
  }

  /**
   * 获取当前播放的视频信息
   * @return 视频信息
   */
  public VideoListItem getCurrentVideo()
  {
    // Throws if currentPosition is -1 or out of range, for example after a page release with no
    // new selection.
    return videoList.get(currentPosition);
  }

  /**
   * 检查当前是否用移动网络，并且开启了设置中开启了使用运营商网络播放的选项，如果开启了，就不做处理
   */
  private void checkMobileNetwork()
  {
    // The dialog appears only on a mobile network with the setting off. It is built once and
    // reused. Confirming saves the setting and calls togglePlay, which resumes because
    // awaitingMobileConfirm is true, and the check after it passes. Cancelling leaves playback
    // paused, so the next togglePlay resumes and asks again.
    if (NetWorkUtil.isMobileNet(context) && !SettingInfo.getMobileEnable())
    {
      awaitingMobileConfirm = true;
      playIcon.setImageResource(R.mipmap.alivc_little_video_play);
      playerManager.pause();
      if (mobileDialog == null)
      {
        mobileDialog = new AlertDialog.Builder(context).setTitle("").setCancelable(false)
            .setMessage("当前是非wifi环境，是否继续播放")
                .setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int which)
                  {
                    dialogInterface.dismiss();
                    SettingInfo.setMobileEnable(true);
                    togglePlay();
                  }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialogInterface, int which)
          {
            dialogInterface.dismiss();
          }
        }).create();

      }
      mobileDialog.show();
    }
  }

  /**
   * 获取当前播放的视频信息，转换成AlivcVideoInfo.Video类型
   * @return 视频信息，如果转型失败，返回空
   */
  public AlivcVideoInfo.Video getCurrentPlayVideo()
  {
    // Returns null when the cast fails or getCurrentVideo throws, for example when no page is
    // current.
    try
    {
      return (AlivcVideoInfo.Video) getCurrentVideo();
    } catch (Exception e)
    {
    }
    return null;
  }

}
