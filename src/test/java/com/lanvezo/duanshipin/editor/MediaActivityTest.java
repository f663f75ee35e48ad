package com.lanvezo.duanshipin.editor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import bestv.commonlibs.model.CommonJumpModel;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.recorder.activity.AlivcSvideoRecordActivity;
import com.lanvezo.duanshipin.ui.organization.publish.AssociationListActivity;
import com.lanvezo.duanshipin.ui.videoplay.RecoderFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaActivityTest {

    /** The system's media store, holding the videos on this device, newest first. */
    public static class VideoStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                cursor.addRow(new Object[]{"/sdcard/DCIM/new.mp4", 12000L});
                cursor.addRow(new Object[]{"/sdcard/DCIM/old.mp4", 8000L});
            }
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

    @Test
    public void theRecordersUploadButtonPicksALocalVideoForPublishing() throws Exception {
        Robolectric.setupContentProvider(VideoStore.class, MediaStore.AUTHORITY);
        CommonJumpModel jump = new CommonJumpModel();
        jump.musicId = "m7";
        AlivcSvideoRecordActivity recorder = Robolectric.buildActivity(AlivcSvideoRecordActivity.class,
                RecoderFragment.buildRecordIntent(jump)).setup().get();
        TestServer.text(recorder.findViewById(R.id.testRecordView), "上传").performClick();
        Intent editor = shadowOf(recorder).getNextStartedActivity();
        while (editor != null && editor.getComponent() == null) editor = shadowOf(recorder).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("", new JSONObject(editor.getStringExtra("json")).optString("musicId"));

        MediaActivity media = Robolectric.buildActivity(MediaActivity.class, editor).setup().get();
        RecyclerView list = (RecyclerView) ((ViewGroup) media.findViewById(android.R.id.content)).getChildAt(0);
        TestServer.await(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();

        Intent next = shadowOf(media).getNextStartedActivity();
        assertEquals(AssociationListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("community", next.getStringExtra("entrance"));
        JSONObject project = new JSONObject(new String(Files.readAllBytes(Paths.get(next.getStringExtra("project_json_path"))),
                StandardCharsets.UTF_8));
        JSONObject clip = project.getJSONArray("clips").getJSONObject(0);
        assertEquals("/sdcard/DCIM/new.mp4", clip.getString("source"));
        assertEquals(12000, clip.getLong("endTime"));
        assertEquals("ratio 2 gives 9:16", 960, project.getInt("height"));
    }
}
