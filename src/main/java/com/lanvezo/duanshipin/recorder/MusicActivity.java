/*
 * Music picker that lists audio files from a fixed folder on storage (read synchronously in
 * onCreate) and tracks found by LocalMusicLoader (loaded on a thread pool), and switches between
 * the two lists with two tabs. Choosing a track previews it in one shared MediaPlayer, and a
 * Handler runnable loops a clip of the track that is the shorter of its length and maxRecordTime,
 * starting at the seek position. The complete button returns the chosen path and start offset as
 * the activity result. loadLocalMusicFiles must run before initViews, because it reads
 * maxRecordTime, and initViews creates localLoader, which onCreate then starts.
 */
package com.lanvezo.duanshipin.recorder;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.recorder.util.LocalMusicLoader;
import com.lanvezo.duanshipin.recorder.util.StoragePaths;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 选择音乐页面
 */
public class MusicActivity extends Activity implements View.OnClickListener {

    private RecyclerView musicList;
    private MusicAdapter musicAdapter;

    private ImageView backButton;
    private TextView completeButton;
    private TextView onlineTab;
    private TextView localTab;

    //音乐的起始播放位置
    private int seekPositionMs;
    /**
     * One player is reused for every selection: it is reset on each pick and only released in
     * onDestroy.
     */
    private MediaPlayer player = new MediaPlayer();
    private LocalMusicLoader localLoader;
    /**
     * Bound to the main looper, so the playback runnable always drives the player from the main
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Default clip length; each selection replaces it with the shorter of the track length and
     * maxRecordTime.
     */
    private int clipDurationMs = 10 * 1000;
    private int maxRecordTime;
    /**
     * currentTab and previousTab hold adapter selected positions, not tab indices, so that each
     * list gets back the selection it had when it was left.
     */
    private int currentTab = 0;
    private int previousTab = 0;
    /**
     * Stays null until a track has been prepared, and is reset to null when an empty path is
     * picked; it is returned as-is when the complete button is pressed.
     */
    private String selectedPath;
    private ArrayList<LocalMusicLoader.LocalMusicInfo> loaderMusics = new ArrayList<>();
    private ArrayList<LocalMusicLoader.LocalMusicInfo> fileMusics = new ArrayList<>();
    /**
     * The loader callback only pushes results into the adapter while this is true.
     */
    private boolean showingLocal = false;
    /**
     * How far into the current clip playback had got when the activity paused.
     */
    private int pausedPositionMs;
    private boolean resumeAfterPause = false;
    /**
     * Shared between the folder scan and track selection, and released in onDestroy.
     */
    private MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
    //循环播放选中片段的任务
    private Runnable playbackRunnable = new Runnable() {
        @Override
        public void run() {
            // Rewinds to the seek position and re-posts itself every clipDurationMs; with seek
            // 30000 and clip 10000, the 30–40s range plays over and over.
            player.seekTo(seekPositionMs);
            player.start();
            handler.postDelayed(this, clipDurationMs);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Requested before any content is set, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.aliyun_svideo_activity_music);
        //先初始化本地的数据
        loadLocalMusicFiles();
        // Runs after the scan because it passes maxRecordTime to the adapter, and it creates
        // localLoader, which is used just below.
        initViews();
        localLoader.setLoadCallback(new LocalMusicLoader.LoadCallback() {
            @Override
            public void onLoaded(ArrayList<LocalMusicLoader.LocalMusicInfo> musicInfos) {
                loaderMusics.clear();
                // The results are copied into this activity's own list, so switching tabs later
                // can show them again.
                loaderMusics.addAll(musicInfos);

                if (showingLocal) {
                    // Arriving results reset the selection to position 0 when the local tab is
                    // visible.
                    musicAdapter.setData(musicInfos, 0);
                }
            }
        });

        // Runs on the shared thread pool, not the serial AsyncTask executor, so it does not wait
        // behind other tasks.
        localLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 加载本地的音乐
     */
    private void loadLocalMusicFiles() {
        // Falls back to 10000 ms when the starting intent has no such extra.
        maxRecordTime = getIntent().getIntExtra("music_max_record_time", 10000);
        //读取那些资源文件
        File dir = new File(StoragePaths.rootDir + "AliyunDemo/mp3");
        File[] files = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File file, String name) {
                // The match is case-sensitive, so "song.mp3" is listed but "song.MP3" is not.
                return (name != null
                        && (name.endsWith(".mp3")
                        || name.endsWith(".m4a")
                        || name.endsWith(".m4r")
                        || name.endsWith(".aac")));
            }
        });
        //目录不存在时没有可加载的文件
        if (files == null) {
            return;
        }
        for (File file : files) {
            String path = file.getAbsolutePath();
            LocalMusicLoader.LocalMusicInfo info = new LocalMusicLoader.LocalMusicInfo();
            info.path = path;

            try {
                metadataRetriever.setDataSource(path);
            } catch (RuntimeException e) {
                e.printStackTrace();
                continue;
            }
            info.artist = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            info.title = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);

            //单独处理获取标题为空的问题
            if (info.title == null
                    || info.title.isEmpty()) {
                // The fallback title is the full file name including its extension, such as
                // "track.mp3".
                info.title = file.getName();
            }
            try {
                // If the duration tag is missing or not a number, parseInt throws, the exception
                // is caught, and duration keeps its initial value.
                info.duration = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (Exception e) {
                e.printStackTrace();
            }

            fileMusics.add(info);
        }
    }

    /**
     * 初始化相关的视图
     */
    private void initViews() {
        musicList = (RecyclerView) findViewById(R.id.aliyun_music_list);
        musicList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        backButton = (ImageView) findViewById(R.id.aliyun_back_btn);
        backButton.setOnClickListener(this);
        completeButton = (TextView) findViewById(R.id.aliyun_compelet_btn);
        completeButton.setOnClickListener(this);
        onlineTab = (TextView) findViewById(R.id.aliyun_online_music);
        onlineTab.setOnClickListener(this);
        localTab = (TextView) findViewById(R.id.aliyun_local_music);
        localTab.setOnClickListener(this);
        localLoader = new LocalMusicLoader(this);
        musicAdapter = new MusicAdapter();
        musicAdapter.setMaxRecordTime(maxRecordTime);

        musicAdapter.setOnMusicSelectListener(new MusicAdapter.OnMusicSelectListener() {
            @Override
            public void onMusicSeek(long ms) {
                //播放起止
                handler.removeCallbacks(playbackRunnable);
                // Seeking cancels the pending rewind and posts the runnable at once, so playback
                // restarts from the new position right away.
                seekPositionMs = (int) ms;
                handler.postDelayed(playbackRunnable, 0);
            }

            /**
             * 播放选择的音乐
             */
            @Override
            public void onMusicSelected(String path) {
                // A new pick always starts its clip from the beginning of the track.
                seekPositionMs = 0;
                try {
                    handler.removeCallbacks(playbackRunnable);
                    // Returns the player to its idle state so that setDataSource can be called
                    // again for the new track.
                    player.reset();

                    // An empty path clears the selection and leaves the player reset and silent.
                    if (path == null || path.isEmpty()) {
                        selectedPath = null;
                        return;
                    }
                    //获取音乐的时常
                    metadataRetriever.setDataSource(path);
                    long duration = Long.parseLong(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    // The clip is the shorter of the two: a 6000 ms track with a 10000 ms limit
                    // loops 6000 ms, and a 180000 ms track loops 10000 ms.
                    if (duration < maxRecordTime) {
                        clipDurationMs = (int) duration;
                    } else {
                        clipDurationMs = maxRecordTime;
                    }
                    player.setDataSource(path);
                    player.prepare();
                    // Looping covers clips that run past the end of the track: with seek 175000 on
                    // a 180000 ms track and a 10000 ms clip, playback wraps to the start until the
                    // runnable rewinds it.
                    player.setLooping(true);
                    handler.postDelayed(playbackRunnable, 0);
                    selectedPath = path;
                } catch (Exception e) {
                    e.printStackTrace();
                    selectedPath = null;
                }
            }
        });

        musicList.setAdapter(musicAdapter);
        // The simulated click runs the onlineTab branch of onClick, which loads fileMusics into
        // the adapter as the first list shown.
        onlineTab.performClick();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player.isPlaying()) {//暂停播放
            resumeAfterPause = true;
            handler.removeCallbacks(playbackRunnable);
            // The offset inside the clip: a current position of 34000 with a seek of 30000 gives
            // 4000.
            pausedPositionMs = player.getCurrentPosition() - seekPositionMs;
            if (pausedPositionMs < 0) {
                pausedPositionMs += player.getDuration();
            }
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumeAfterPause) {
            resumeAfterPause = false;
            player.start();
            // The next rewind is delayed by whatever was left of the clip: 10000 − 4000 = 6000 ms.
            handler.postDelayed(playbackRunnable, clipDurationMs - pausedPositionMs);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (localLoader != null) {
            // Cancels the loader and allows it to be interrupted, so its callback should not
            // update views after this point.
            localLoader.cancel(true);
        }
        // Removed before release so the runnable cannot call seekTo or start on a released player.
        handler.removeCallbacks(playbackRunnable);
        if (player.isPlaying()) {
            player.stop();
        }
        player.release();
        try {
            metadataRetriever.release();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v == completeButton) {
            //选择完成
            Intent intent = new Intent();
            // selectedPath may be null here if nothing was picked; the start offset is the last
            // seek position.
            intent.putExtra("mucenter_verticalsic_path", selectedPath);
            intent.putExtra("music_start_time", seekPositionMs);
            setResult(RESULT_OK, intent);
            finish();
        } else if (v == onlineTab && !onlineTab.isSelected()) {
            onlineTab.setSelected(true);
            localTab.setSelected(false);
            showingLocal = false;
            previousTab = currentTab;
            // Worked example: select item 3 in the folder list and switch tabs, so currentTab
            // becomes 3 and the other list opens at its old position; switching back passes 3 as
            // previousTab, restoring that selection.
            currentTab = musicAdapter.getSelectedPosition();
            musicAdapter.setData(fileMusics, previousTab);
        } else if (v == localTab && !localTab.isSelected()) {
            onlineTab.setSelected(false);
            localTab.setSelected(true);
            showingLocal = true;
            previousTab = currentTab;
            currentTab = musicAdapter.getSelectedPosition();
            musicAdapter.setData(loaderMusics, previousTab);
        }
        // Every click, including back and complete, is reported to the Sensors Data tracker after
        // it is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
