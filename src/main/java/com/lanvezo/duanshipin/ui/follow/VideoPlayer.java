/*
 * Keeps a pool of Aliyun VOD players so a scrolling list can switch videos without always
 * preparing from scratch. play() stops the current player, which returns it to the front of the
 * idle list. It then reuses a player cached under the item's key, starting or replaying it by its
 * state, or takes one from the back of the idle list or creates one, then prepares and caches it
 * with auto-play on. One Surface is shared: stop() releases it, so setSurfaceTexture must hand in
 * a new one for the next player. Every created player forwards its events to the listeners set on
 * this object.
 */
package com.lanvezo.duanshipin.ui.follow;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;

import bestv.commonlibs.util.LogUtil;

import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.lanvezo.duanshipin.video.utils.config.MediaConfig;
import com.lanvezo.duanshipin.video.view.videolist.PlayerMap;
import com.lanvezo.duanshipin.video.view.videolist.VideoListItem;

import java.util.Iterator;
import java.util.LinkedList;

public class VideoPlayer {

    /**
     * Player that is playing or being prepared for display; set back to null by stop() once it has
     * been returned to the idle list.
     */
    private IAliyunVodPlayer currentPlayer;
    private Context context;

    /**
     * 初始化播放器的数量
     */
    private int playerCount = 3;
    /**
     * 播放实例的备份缓存
     */
    private PlayerMap<String, IAliyunVodPlayer> playerCache = new PlayerMap<>();
    /**
     * 列表中的播放实例
     */
    private LinkedList<IAliyunVodPlayer> idlePlayers = new LinkedList<>();


    private Surface surface;
    private IAliyunVodPlayer.OnTimeExpiredErrorListener timeExpiredListener;
    private IAliyunVodPlayer.OnLoadingListener loadingListener;

    /**
     * Display size read once in the constructor and compared against each video's aspect ratio in
     * onPrepared.
     */
    private Point screenSize = new Point();
    /**
     * Read in onPrepared, so a pause that arrives while preparation is still running keeps the
     * current player from starting.
     */
    private boolean paused = false;

    private SurfaceTexture surfaceTexture;

    public VideoPlayer(Context context) {
        this.context = context;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenSize.x = dm.widthPixels;
        screenSize.y = dm.heightPixels;
    }

    /*
     * 准备资源并缓存播放器
     */
    private void prepareAndCache(IAliyunVodPlayer player,VideoListItem video){
        // Caching under the same key that isPrepared and getCachedPlayer compute lets a later
        // play() of this item find this player.
        prepareSource(player,video);
        playerCache.removeValue(player);
        playerCache.put(getVideoKey(video), player);
    }

    /*
     * 提前准备指定的视频，之后的play()可直接取用
     */
    public void prepare(VideoListItem itemInfo){
        if (playerCount == 1 || isPrepared(itemInfo)){
            return;
        }
        IAliyunVodPlayer player;
        int inUse = idlePlayers.size() + (currentPlayer != null ? 1 : 0);
        if (inUse < playerCount || idlePlayers.isEmpty()){
            player = createPlayer();
        }else{
            player = idlePlayers.removeLast();
        }
        player.setAutoPlay(false);
        prepareAndCache(player,itemInfo);
        idlePlayers.addFirst(player);
    }

    public void setPlayerCount(int count){
        this.playerCount = count;
    }

    /*
     * 设置准备播放的资源
     */
    private void prepareSource(IAliyunVodPlayer player,VideoListItem itemInfo){
        // Stop and reset clear the previous source of a pooled player before the new asynchronous
        // prepare begins; completion is reported to the onPrepared listener set in createPlayer.
        player.stop();
        player.reset();
        switch (itemInfo.getPlayType()){
            case TYPE_STS:
                player.prepareAsync(itemInfo.getVidSts());
                break;
            case TYPE_URL:
                player.prepareAsync(itemInfo.getLocalSource());
                break;
            case TYPE_MPS:
                player.prepareAsync(itemInfo.getVidMps());
                break;
            case TYPE_AUTH:
                player.prepareAsync(itemInfo.getPlayAuth());
                break;
            default:
                player.prepareAsync(itemInfo.getLocalSource());
                break;
        }
    }


    /*
     * 判断当前视频id对应的视频是否已经被准备
     */
    private boolean isPrepared(VideoListItem itemInfo){
        // True means only that some player was assigned to this key, not that preparation
        // finished; play() checks the player state separately.
        return playerCache.containsKey(getVideoKey(itemInfo));
    }

    /*
     * 根据视频id获取缓存的播放器
     */
    private IAliyunVodPlayer getCachedPlayer(VideoListItem itemInfo){
        String key = getVideoKey(itemInfo);
        return playerCache.get(key);
    }

    /**
     * 根据播放类型获取视频的唯一标识
     */
    private String getVideoKey(VideoListItem itemInfo) {
        // The key depends on the play type: a vid for STS and MPS, the video id for auth, and the
        // source string for URL and any other type. Two STS items with the same vid therefore
        // share one cached player.
        String id;
        switch (itemInfo.getPlayType()){
            case TYPE_STS:
                id = itemInfo.getVidSts().getVid();
                break;
            case TYPE_URL:
                id = itemInfo.getLocalSource().getSource();
                break;
            case TYPE_MPS:
                id = itemInfo.getVidMps().getVid();
                break;
            case TYPE_AUTH:
                id = itemInfo.getPlayAuth().getVideoId();
                break;
            default:
                id = itemInfo.getLocalSource().getSource();
                break;
        }
        return id;
    }

    /*
     * 播放指定的视频
     */
    public void play(VideoListItem itemInfo){
        Log.e("AlivcQuickPlayer", getVideoKey(itemInfo));

        // Clearing the flag lets onPrepared auto-start the player chosen below.
        paused = false;
        if (loadingListener != null){
            loadingListener.onLoadStart();
        }

        startTime = System.currentTimeMillis();
        Log.e("AlivcQuickPlayer","startPlay" + getVideoKey(itemInfo));


        //播放之前先停止掉可能在播放的视频
        stop();
        if (playerCount == 1){
            Log.d("AlivcQuickPlayer", "播放器数量等于1");
            if (currentPlayer == null){
                currentPlayer = createPlayer();
            }
            //直接播放
            currentPlayer.setAutoPlay(true);
            //准备播放的资源;
            prepareSource(currentPlayer,itemInfo);
        }else{
            //如果要播放的资源已经有播放实例被准备好，从资源列表中取出
            if (isPrepared(itemInfo)){
                // Taking the cached player out of the idle list keeps a later play() from also
                // handing it out as a spare.
                Log.d("AlivcQuickPlayer", "资源已经被准备");
                //如果需要的播放资源播放器已经存在，取出
                currentPlayer = getCachedPlayer(itemInfo);
                //取出之后直接从可用列表里面移除
                idlePlayers.remove(currentPlayer);

                //对可播放的资源进行直接操作播放
                IAliyunVodPlayer.PlayerState state = currentPlayer.getPlayerState();
                // Prepared means onPrepared has already fired, possibly while auto-play was off,
                // so it must be started here. Stopped means its source is still loaded, so replay
                // restarts it.
                if (state == IAliyunVodPlayer.PlayerState.Prepared){
                    Log.d("AlivcQuickPlayer", "Prepared:" + currentPlayer.getMediaInfo().getVideoId());
                    currentPlayer.start();
                }else if (state == IAliyunVodPlayer.PlayerState.Stopped) {
                    if (currentPlayer.getMediaInfo() != null) {
                        Log.d("AlivcQuickPlayer", "Stopped:" + currentPlayer.getMediaInfo().getVideoId());
                    }else{
                        Log.d("AlivcQuickPlayer", "Stopped:mCurrentSelectedPlayer.getMediaInfo()==null");
                    }
                    currentPlayer.replay();
                }else{
                    Log.d("AlivcQuickPlayer", "资源没有被准备");
                    idlePlayers.addFirst(currentPlayer);
                    if (idlePlayers.isEmpty()){
                        //如果已经没有可以使用的播放器了
                        currentPlayer = createPlayer();
                    }else{
                        //播放器列表里面还有可用的播放器
                        currentPlayer = idlePlayers.removeLast();
                    }
                    currentPlayer.setAutoPlay(true);
                    prepareAndCache(currentPlayer,itemInfo);
                }
            }else{
                Log.d("AlivcQuickPlayer", "资源没有被准备");
                // stop() adds to the front and this takes from the back, so the player stopped
                // longest ago is reused first. Recently stopped players keep their sources for
                // neighbouring videos. Example: stopping A and then B leaves [B, A], so A is
                // taken.
                if (idlePlayers.isEmpty()){
                    //如果已经没有可以使用的播放器了
                    currentPlayer = createPlayer();
                }else{
                    //播放器列表里面还有可用的播放器
                    currentPlayer = idlePlayers.removeLast();
                }
                // Auto-play is switched on before prepareAndCache, so the player starts as soon as
                // it is prepared.
                currentPlayer.setAutoPlay(true);
                //设置播放资源,并开始准备
                prepareAndCache(currentPlayer,itemInfo);
            }
        }

        // stop() releases and nulls surface whenever a player was current, so the surface set here
        // is only the one that survived a stop with no current player. Otherwise the caller
        // supplies one later through setSurfaceTexture.
        if (surface != null){
            Log.d("AlivcQuickPlayer", "设置mSurface");
            currentPlayer.setSurface(surface);
        }
    }

    /*
     * 停止播放
     */
    public void stop(){
        if (currentPlayer != null){
            if (currentPlayer.getMediaInfo() != null) {
                Log.e("AlivcQuickPlayer","stopPlay" + currentPlayer.toString() + "********" + currentPlayer.getMediaInfo().getVideoId());
            }else{
                Log.e("AlivcQuickPlayer","stopPlay" + currentPlayer.toString() + "mCurrentSelectedPlayer.getMediaInfo()==null");
            }

            //停止之前先要取消之前实例的mSurface,保证下次播放的实例拿不到之前的mSurface
            releaseSurface();

            if (playerCount == 1){
                //1个播放器
                Log.d("AlivcQuickPlayer", "播放器数量等于1");
                //停止播放
                currentPlayer.stop();
            }else{
                //多个播放器
                currentPlayer.stop();
                // Auto-play is switched off so a player stopped mid-preparation does not start
                // once its preparation completes; onPrepared also starts only currentPlayer.
                currentPlayer.setAutoPlay(false);
                //把当前播放器加入可用列表
                idlePlayers.addFirst(currentPlayer);
                // Clearing it makes the next play() choose a player from the cache or the idle
                // list, and makes a second stop() a no-op.
                currentPlayer = null;
            }
        }
    }

    /**
     * Detaches the surface from the current player, then releases the Surface and the
     * SurfaceTexture and clears both fields. Until setSurfaceTexture runs again, no player gets a
     * surface.
     */
    public void releaseSurface() {
        if(currentPlayer!= null){
            currentPlayer.setSurface(null);
        }
        if(surface!=null){
            surface.release();
        }
        if(surfaceTexture!=null){
            surfaceTexture.release();
        }
        surfaceTexture = null;
        surface = null;
    }

    /*
     * 暂停，paused标记是防止onPreparded中自动播放
     */
    public void pause(){
        // The flag and auto-play off together cover a player that is still preparing, which
        // pause() alone would not stop from starting.
        paused = true;
        if (currentPlayer != null) {
            currentPlayer.pause();
            currentPlayer.setAutoPlay(false);
        }
    }

    /*
     * 继续播放
     */
    public void resume(){
        // Paused resumes and Prepared starts; in any other state, such as still preparing,
        // auto-play is turned on so it starts once preparation completes.
        if (currentPlayer != null){
            IAliyunVodPlayer.PlayerState state = currentPlayer.getPlayerState();
            if (state == IAliyunVodPlayer.PlayerState.Paused){
                currentPlayer.resume();
            }else if (state == IAliyunVodPlayer.PlayerState.Prepared){
                currentPlayer.start();
            }else{
                currentPlayer.setAutoPlay(true);
            }
        }
    }

    /*
     * 设置mSurface,如果当前有播放实例,直接设置进去
     */
    public void setSurfaceTexture(SurfaceTexture texture){
        // This object takes ownership of the texture: it is released by the next stop(),
        // setSurfaceTexture or release().
        releaseSurface();
        surfaceTexture = texture;
        surface = new Surface(texture);
        if(currentPlayer != null){
            currentPlayer.setSurface(surface);
        }
    }

    //开始播放时间
    long startTime ;
    /*
     * 创建播放器
     */
    private IAliyunVodPlayer createPlayer(){
        // Players loop and do not auto-play by default. Their listeners read this object's
        // listener fields when each event fires, so listeners set after a player exists still
        // receive its events.
        Log.d("AlivcQuickPlayer", "createVodplayer");
        IAliyunVodPlayer vodPlayer = new AliyunVodPlayer(context);
        //设置播放缓存(关闭)
        vodPlayer.setPlayingCache(false, MediaConfig.cachePath, 60 * 60, 300);
        //启动log
        vodPlayer.enableNativeLog();
        //设置循环播放
        vodPlayer.setCirclePlay(true);
        //设置不自动播放
        vodPlayer.setAutoPlay(false);

        vodPlayer.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                Log.d("AlivcQuickPlayer", "onFirstFrameStart");
                //发送视频渲染完成消息
                if (firstFrameListener != null){
                    firstFrameListener.onFirstFrameStart2();
                }
            }
        });

        vodPlayer.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {
                //开始缓冲;
                if (loadingListener != null){
                    loadingListener.onLoadStart();
                }
            }

            @Override
            public void onLoadEnd() {
                //结束缓冲
                if (loadingListener != null){
                    loadingListener.onLoadEnd();
                }
            }

            @Override
            public void onLoadProgress(int percent) {
                //表示加载的百分比
                if (loadingListener != null){
                    loadingListener.onLoadProgress(percent);
                }
            }
        });

        //视频准备完成
        vodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                //判断一下就是否是准备播放了的状态
                if (vodPlayer == currentPlayer){
                    if (!paused){
                        currentPlayer.start();
                        Log.e("AlivcQuickPlayer", currentPlayer.toString() + "onPrepared:mCurrentSelectedPlayer:" + currentPlayer.getMediaInfo().getVideoId());
                    }
                }else{
                    Log.e("AlivcQuickPlayer", vodPlayer.toString() + "onPrepared:vodPlayer:" + vodPlayer.getMediaInfo().getVideoId());
                }
                //获取当前宽高
                int width = vodPlayer.getVideoWidth();
                int height = vodPlayer.getVideoHeight();
                double rotation = vodPlayer.getRotation();
                IAliyunVodPlayer.VideoScalingMode mode = null;
                float scale;
                if(rotation == 90 || rotation == 270){
                    scale = (float)width / height;
                    //横屏
                    float screenScale = (float)screenSize.y / screenSize.x;
                    if(Math.abs(scale - screenScale) < 0.3){
                        mode = IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING;
                    }else{
                        mode = IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;
                    }
                }else{
                    scale = (float)height / width;
                    float screenScale = (float)screenSize.y / screenSize.x;
                    if(Math.abs(scale - screenScale) < 0.3){
                        mode = IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING;
                    }else{
                        mode = IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;
                    }
                }
                vodPlayer.setVideoScalingMode(mode);
            }
        });
        //视频播放出错
        vodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra, String msg) {
                LogUtil.e("AlivcQuickPlayer", "OnErrorListener " + extra + "，" + msg);
                if (vodPlayer == currentPlayer && loadingListener != null){
                    loadingListener.onLoadEnd();
                }
            }
        });

        vodPlayer.setOnTimeExpiredErrorListener(new IAliyunVodPlayer.OnTimeExpiredErrorListener() {
            @Override
            public void onTimeExpiredError() {
                Log.d("AlivcQuickPlayer", "onTimeExpiredError");
                //如果失效的直接从缓存中移除
                playerCache.removeValue(vodPlayer);
                //发送timeout消息
                if (timeExpiredListener != null){
                    timeExpiredListener.onTimeExpiredError();
                }
            }
        });
        // Each loop restart of a circle-playing player is passed on to circleStartListener.
        vodPlayer.setOnCircleStartListener(new IAliyunVodPlayer.OnCircleStartListener() {
            @Override
            public void onCircleStart() {
                if (circleStartListener != null) {
                    circleStartListener.onCircleStart2();
                }
            }
        });
        return vodPlayer;
    }

    public interface OnFrameShowListener{
        void onFirstFrameStart2();
    }

    /**
     * Read by every player's first-frame listener when the event fires, not copied when the player
     * is created.
     */
    OnFrameShowListener firstFrameListener;

    public void setOnTimeExpiredErrorListener(IAliyunVodPlayer.OnTimeExpiredErrorListener listener){
        this.timeExpiredListener = listener;
    }

    /**
     * Releases the current player, the shared surface and every player in the idle list. The lists
     * and cache keep their entries, so the object must not be used after this call.
     */
    public void release() {
        if (currentPlayer != null) {
            currentPlayer.release();
        }
        releaseSurface();
        Iterator<IAliyunVodPlayer> iterator = idlePlayers.iterator();
        while(iterator.hasNext()){
            IAliyunVodPlayer idlePlayer = iterator.next();
            idlePlayer.release();
        }
    }

    public void setFirstFrameListener(OnFrameShowListener listener){
        this.firstFrameListener = listener;
    }

    public void setOnLoadingListener(IAliyunVodPlayer.OnLoadingListener listener){
        this.loadingListener = listener;
    }

    /**
     * Called on every loop restart of any pooled player, not only the current one.
     */
    private OnPlayerVisibleListener circleStartListener;

    public void setCircleStartListener(OnPlayerVisibleListener circleStartListener) {
        this.circleStartListener = circleStartListener;
    }

    public interface OnPlayerVisibleListener {
        void onCircleStart2();
    }

}
