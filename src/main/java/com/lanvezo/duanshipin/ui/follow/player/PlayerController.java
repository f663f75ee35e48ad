/*
 * Keeps the rendering Surface for a video player and forwards pause and resume requests to that
 * player, reading its state to decide how to continue. A SurfaceTexture supplied by the view is
 * wrapped in a Surface that this controller owns and gives to the player whenever one is held. The
 * screen size is read from the display metrics once, at construction. releaseSurface and release
 * free the Surface, the texture and the player, then clear the references, so calling either again
 * does nothing.
 */
package com.lanvezo.duanshipin.ui.follow.player;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.util.DisplayMetrics;
import android.view.Surface;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public  class PlayerController {
    private Surface surface;
    private SurfaceTexture surfaceTexture;
    private IAliyunVodPlayer player;
    PlayerListener listener;
    /**
     * Filled once in the constructor with the display width in x and the height in y, both in
     * pixels.
     */
    private Point screenSize = new Point();
    private Context context;
    private boolean paused = false;
    private IAliyunVodPlayer.OnLoadingListener loadingListener;
    private IAliyunVodPlayer.OnTimeExpiredErrorListener timeExpiredErrorListener;
    public PlayerController(Context context) {
        this.context = context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenSize.x = metrics.widthPixels;
        screenSize.y = metrics.heightPixels;
    }
    public interface PlayerListener {

    }

    /**
     * The player is detached first so it never draws into a Surface that has already been
     * released. The Surface and texture are freed next, and both references are nulled so a second
     * call is a no-op.
     */
    public void releaseSurface(){
        if (player != null){
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
        }

        if(surfaceTexture != null) {
            surfaceTexture.release();
        }
        this.surfaceTexture = null;
        this.surface = null;
    }

    public void pause(){
        paused = true;
        if(player != null){
            player.pause();
            // Turning auto play off stops a player that is still preparing from starting by itself
            // once it becomes ready.
            player.setAutoPlay(false);
        }
    }

    /**
     * The player state decides the action: Paused resumes, Prepared starts, and any other state
     * turns auto play back on so playback begins once preparation completes.
     */
    public void resume(){
        if(player != null){
            if(player.getPlayerState() == IAliyunVodPlayer.PlayerState.Paused){
                player.resume();
            }else if(player.getPlayerState() == IAliyunVodPlayer.PlayerState.Prepared){
                player.start();
            }else{
                player.setAutoPlay(true);
            }
        }
    }
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        // The previous Surface and texture are freed before the new ones are stored, so the
        // controller never holds more than one pair.
        releaseSurface();
        this.surfaceTexture = surfaceTexture;
        this.surface = new Surface(surfaceTexture);
        if (player != null){
            player.setSurface(surface);
        }
    }

    public void setTimeExpiredErrorListener(IAliyunVodPlayer.OnTimeExpiredErrorListener timeExpiredErrorListener) {
        this.timeExpiredErrorListener = timeExpiredErrorListener;
    }

    /**
     * The player is released before the surface is detached and freed. The field is then nulled so
     * later pause, resume and surface calls skip it.
     */
    public void release() {
        if(player != null){
            player.release();
        }
        releaseSurface();
        this.player = null;

    }

    public void setListener(PlayerListener playListener) {
        this.listener = playListener;
    }

    public void setLoadingListener(IAliyunVodPlayer.OnLoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

}
