package com.lanvezo.duanshipin.recorder;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.recorder.util.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import static com.lanvezo.duanshipin.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicChooserTest {

    /** The system's media store, holding the tracks this device has. */
    public static class AudioStore extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)) cursor.addRow(new Object[]{path, "晨光", "乐队", 60000});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static String track(File file, int durationMs) throws Exception {
        file.getParentFile().mkdirs();
        file.createNewFile();
        String path = file.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return path;
    }

    static MusicActivity open() {
        Robolectric.setupContentProvider(AudioStore.class, MediaStore.AUTHORITY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicActivity.class).putExtra("music_max_record_time", 15000);
        return Robolectric.buildActivity(MusicActivity.class, intent).setup().get();
    }

    @Test
    public void aLocalTrackIsPreviewedAndItsPathAndStartTimeComeBack() throws Exception {
        AudioStore.path = track(new File(RuntimeEnvironment.getApplication().getCacheDir(), "music/morning.mp3"), 60000);
        MusicActivity music = open();
        View list = music.findViewById(R.id.aliyun_music_list);
        music.findViewById(R.id.aliyun_local_music).performClick();
        TestServer.await(() -> text(list, "晨光 - 乐队") != null);

        ((View) text(list, "晨光 - 乐队").getParent()).performClick();
        TestServer.await(() -> text(list, "晨光 - 乐队").getCurrentTextColor() == android.graphics.Color.YELLOW);
        SeekBar seek = (SeekBar) ((ViewGroup) text(list, "晨光 - 乐队").getParent()).getChildAt(1);
        assertEquals("the start can go up to the track's length less the longest recording", 45000, seek.getMax());
        seek.setProgress(20000);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);

        music.findViewById(R.id.aliyun_compelet_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(music).getResultCode());
        Intent result = shadowOf(music).getResultIntent();
        assertEquals(AudioStore.path, result.getStringExtra("mucenter_verticalsic_path"));
        assertEquals(20000, result.getIntExtra("music_start_time", -1));
    }

    @Test
    public void theFolderListsOnlyAudioFilesAndNoMusicOrBackReturnNoTrack() throws Exception {
        AudioStore.path = track(new File(RuntimeEnvironment.getApplication().getCacheDir(), "music/other.mp3"), 60000);
        File dir = new File(StoragePaths.rootDir + "AliyunDemo/mp3");
        track(new File(dir, "beat.m4a"), 8000);
        new File(dir, "notes.txt").createNewFile();
        MusicActivity music = open();
        View list = music.findViewById(R.id.aliyun_music_list);
        TestServer.await(() -> text(list, "beat.m4a") != null);
        assertNull(text(list, "notes.txt"));
        assertNotNull(text(list, "无音乐"));

        ((View) text(list, "beat.m4a").getParent()).performClick();
        ((View) text(list, "无音乐").getParent()).performClick();
        music.findViewById(R.id.aliyun_compelet_btn).performClick();
        assertNull(shadowOf(music).getResultIntent().getStringExtra("mucenter_verticalsic_path"));

        MusicActivity again = open();
        again.findViewById(R.id.aliyun_back_btn).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }
}
