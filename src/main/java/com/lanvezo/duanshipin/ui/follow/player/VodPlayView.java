/*
 * Shows a video in a TextureView with a play icon on top, and toggles playback when the user taps
 * it. The constructor inflates the layout and adds it to fill this FrameLayout. It creates a
 * PlayerController, which receives the texture once it is available, and wires the gesture
 * handling. Loading and time-expired callbacks are registered on the controller through wrappers
 * that forward to listeners set on this view. When the view leaves the window, the controller
 * releases the player and the surface.
 */
package com.lanvezo.duanshipin.ui.follow.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.lanvezo.duanshipin.R;

public  class VodPlayView extends FrameLayout {

    private Context context;
    private boolean initialized = false;
    private View rootView;
    private TextureView textureView;
    private PlayerController playerController;
    /**
     * Starts as true to match the visible play icon, so the first tap resumes playback.
     */
    private boolean paused = true;
    private GestureDetector gestureDetector;
    private ImageView playIcon;
    private IAliyunVodPlayer.OnLoadingListener loadingListener;
    private IAliyunVodPlayer.OnTimeExpiredErrorListener timeExpiredErrorListener;

    public void setLoadingListener(IAliyunVodPlayer.OnLoadingListener loadingListener){
        this.loadingListener = loadingListener;
    }

    public VodPlayView(Context context) {
        this(context,null);

    }

    public VodPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews(){
        rootView = View.inflate(context, R.layout.layout_player_view,null);
        textureView = rootView.findViewById(R.id.video_textureview);
        playIcon = rootView.findViewById(R.id.iv_play_icon);
        playIcon.setVisibility(VISIBLE);
        // onDown must return true, or the detector gets no later events for the gesture.
        // onSingleTapConfirmed fires only after a double tap has been ruled out.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                togglePlayPause();
                return true;
            }


        });

        // The touch listener returns the detector's result, so the root view consumes every touch
        // that the detector accepts.
        rootView.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));

        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // This runs only after the view is attached and drawn, and by then initViews has
                // already created playerController further down.
                playerController.setSurfaceTexture(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                surface.release();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });

        playerController = new PlayerController(getContext());
        playerController.setListener(new PlayerController.PlayerListener() {


        });

        // Each wrapper reads the listener field at the moment of the event, so a listener set
        // after construction still receives events. While the field is null, events are dropped.
        playerController.setLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {
                if (loadingListener != null) {
                    loadingListener.onLoadStart();
                }

            }

            @Override
            public void onLoadEnd() {
                if (loadingListener != null) {
                    loadingListener.onLoadEnd();
                }

            }

            @Override
            public void onLoadProgress(int percent) {
                if (loadingListener != null) {
                    loadingListener.onLoadProgress(percent);
                }
            }


        });

        playerController.setTimeExpiredErrorListener(new IAliyunVodPlayer.OnTimeExpiredErrorListener() {
            @Override
            public void onTimeExpiredError() {
                if (timeExpiredErrorListener != null) {
                    timeExpiredErrorListener.onTimeExpiredError();
                }
            }
        });

        addPlayerView(rootView);
    }

    private void addPlayerView(View view){
        addView(view,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTimeExpiredErrorListener(IAliyunVodPlayer.OnTimeExpiredErrorListener timeExpiredErrorListener){
        this.timeExpiredErrorListener = timeExpiredErrorListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        playerController.release();
    }

    /**
     * Keeps the play icon visible exactly while paused. For example, the first tap clears paused,
     * hides the icon and calls resume.
     */
    public void togglePlayPause(){
        if(paused){
            paused = false;
            playIcon.setVisibility(GONE);
            playerController.resume();
        }else{
            paused = true;
            playIcon.setVisibility(VISIBLE);
            playerController.pause();
        }
    }
}
