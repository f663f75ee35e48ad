// Stand-in for the Aliyun VOD player SDK's com.aliyun.vodplayer.media.IAliyunVodPlayer (not served by
// any registry): the player interface, its state and scaling enums and the listeners callers implement.
package com.aliyun.vodplayer.media;

import android.view.Surface;

public interface IAliyunVodPlayer {

    enum PlayerState { Idle, Prepared, Started, Paused, Stopped, Completed, Error, Released }

    enum VideoScalingMode { VIDEO_SCALING_MODE_SCALE_TO_FIT, VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING }

    interface OnPreparedListener { void onPrepared(); }

    interface OnFirstFrameStartListener { void onFirstFrameStart(); }

    interface OnLoadingListener {
        void onLoadStart();
        void onLoadEnd();
        void onLoadProgress(int percent);
    }

    interface OnErrorListener { void onError(int what, int extra, String msg); }

    interface OnTimeExpiredErrorListener { void onTimeExpiredError(); }

    interface OnCircleStartListener { void onCircleStart(); }

    void setSurface(Surface surface);

    void prepareAsync(AliyunVidSts source);

    void prepareAsync(AliyunLocalSource source);

    void prepareAsync(AliyunVidSource source);

    void prepareAsync(AliyunPlayAuth source);

    void start();

    void pause();

    void resume();

    void replay();

    void stop();

    void reset();

    void release();

    void setAutoPlay(boolean autoPlay);

    void setCirclePlay(boolean circlePlay);

    void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize);

    void enableNativeLog();

    PlayerState getPlayerState();

    AliyunMediaInfo getMediaInfo();

    int getVideoWidth();

    int getVideoHeight();

    int getRotation();

    void setVideoScalingMode(VideoScalingMode mode);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnFirstFrameStartListener(OnFirstFrameStartListener listener);

    void setOnLoadingListener(OnLoadingListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener listener);

    void setOnCircleStartListener(OnCircleStartListener listener);
}
