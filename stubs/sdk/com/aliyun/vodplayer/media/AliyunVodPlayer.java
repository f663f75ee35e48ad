// Stand-in for the Aliyun VOD player SDK's com.aliyun.vodplayer.media.AliyunVodPlayer (not served by any
// registry). A player is a device: this one decodes nothing. It keeps its source and state and reports
// what callers wait for on the main looper: loading start/end and prepared after prepareAsync, then
// (with auto-play, or on start/replay) the first frame once a surface is set.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerState state = PlayerState.Idle;
    private AliyunMediaInfo mediaInfo;
    private AliyunMediaInfo pendingInfo;
    private Surface surface;
    private boolean autoPlay;
    private boolean circlePlay;
    private boolean frameShown;
    /** Bumped by stop/reset/release so that a prepare still on its way is dropped. */
    private int generation;
    private VideoScalingMode scalingMode = VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;

    private OnPreparedListener preparedListener;
    private OnFirstFrameStartListener firstFrameListener;
    private OnLoadingListener loadingListener;
    private OnErrorListener errorListener;
    private OnTimeExpiredErrorListener timeExpiredListener;
    private OnCircleStartListener circleStartListener;

    public AliyunVodPlayer(Context context) {
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (surface != null && state == PlayerState.Started) {
            showFirstFrame();
        }
    }

    @Override
    public void prepareAsync(AliyunVidSts source) {
        prepare(new AliyunMediaInfo(source.getVid(), null));
    }

    @Override
    public void prepareAsync(AliyunLocalSource source) {
        prepare(new AliyunMediaInfo("", source.getTitle()));
    }

    @Override
    public void prepareAsync(AliyunVidSource source) {
        prepare(new AliyunMediaInfo(source.getVid(), null));
    }

    @Override
    public void prepareAsync(AliyunPlayAuth source) {
        prepare(new AliyunMediaInfo(source.getVideoId(), null));
    }

    private void prepare(AliyunMediaInfo info) {
        final int gen = ++generation;
        pendingInfo = info;
        state = PlayerState.Idle;
        frameShown = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (gen != generation) {
                    return;
                }
                if (loadingListener != null) {
                    loadingListener.onLoadStart();
                }
                mediaInfo = pendingInfo;
                state = PlayerState.Prepared;
                if (loadingListener != null) {
                    loadingListener.onLoadProgress(100);
                    loadingListener.onLoadEnd();
                }
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
                if (autoPlay && gen == generation && state == PlayerState.Prepared) {
                    start();
                }
            }
        });
    }

    @Override
    public void start() {
        if (state == PlayerState.Prepared || state == PlayerState.Paused || state == PlayerState.Completed) {
            state = PlayerState.Started;
            if (surface != null) {
                showFirstFrame();
            }
        }
    }

    private void showFirstFrame() {
        if (frameShown) {
            return;
        }
        frameShown = true;
        final int gen = generation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (gen == generation && firstFrameListener != null) {
                    firstFrameListener.onFirstFrameStart();
                }
            }
        });
    }

    @Override
    public void pause() {
        if (state == PlayerState.Started) {
            state = PlayerState.Paused;
        }
    }

    @Override
    public void resume() {
        if (state == PlayerState.Paused) {
            state = PlayerState.Started;
        }
    }

    @Override
    public void replay() {
        if (mediaInfo == null) {
            return;
        }
        generation++;
        frameShown = false;
        state = PlayerState.Started;
        if (surface != null) {
            showFirstFrame();
        }
    }

    @Override
    public void stop() {
        generation++;
        if (state != PlayerState.Idle && state != PlayerState.Released) {
            state = PlayerState.Stopped;
        }
        frameShown = false;
    }

    @Override
    public void reset() {
        generation++;
        state = PlayerState.Idle;
        mediaInfo = null;
        frameShown = false;
    }

    @Override
    public void release() {
        generation++;
        state = PlayerState.Released;
        mediaInfo = null;
        surface = null;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    @Override
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    @Override
    public void enableNativeLog() {
    }

    @Override
    public PlayerState getPlayerState() {
        return state;
    }

    @Override
    public AliyunMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /** Nothing is decoded, so the size of the picture is not known. */
    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getRotation() {
        return 0;
    }

    @Override
    public void setVideoScalingMode(VideoScalingMode mode) {
        this.scalingMode = mode;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        this.firstFrameListener = listener;
    }

    @Override
    public void setOnLoadingListener(OnLoadingListener listener) {
        this.loadingListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener listener) {
        this.timeExpiredListener = listener;
    }

    @Override
    public void setOnCircleStartListener(OnCircleStartListener listener) {
        this.circleStartListener = listener;
    }
}
