package com.lanvezo.duanshipin.recorder.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.model.CommonJumpModel;

import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.recorder.MusicActivity;
import com.lanvezo.duanshipin.recorder.view.AliyunSVideoRecordView;
import com.lanvezo.duanshipin.ui.MainActivity;
import com.lanvezo.duanshipin.ui.mine.LoginActivity;
import com.lanvezo.duanshipin.ui.organization.publish.AssociationListActivity;
import com.lanvezo.duanshipin.ui.videoplay.RecoderFragment;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    /** The next screen the activity started, past the system's permission prompts. */
    static Intent nextScreen(Activity activity) {
        Intent next;
        do next = shadowOf(activity).getNextStartedActivity(); while (next != null && next.getComponent() == null);
        return next;
    }

    /** The home tab's publish button, as the user taps it. */
    static Intent publishFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fabu_root).performClick();
        return nextScreen(main);
    }

    static AlivcSvideoRecordActivity openRecorder(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(AlivcSvideoRecordActivity.class, intent).setup().get();
    }

    static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void thePublishButtonOpensTheRecorderWhenSignedIn() throws Exception {
        TestServer.signIn("13800000001");
        Intent next = publishFromHome();
        assertEquals(AlivcSvideoRecordActivity.class.getName(), next.getComponent().getClassName());
        AlivcSvideoRecordActivity recorder = openRecorder(next);
        assertNotNull(TestServer.text(recorder.findViewById(R.id.testRecordView), "录制"));
        assertEquals(30000, next.getIntExtra("max_duration", 0));
    }

    @Test
    public void signedOutThePublishButtonAsksForLoginFirst() {
        UserInfo.loginOut();
        Intent next = publishFromHome();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRecordingCompletesAndGoesOnToChooseOrganisations() throws Exception {
        CommonJumpModel jump = new CommonJumpModel();
        jump.musicId = "m7";
        AlivcSvideoRecordActivity recorder = openRecorder(RecoderFragment.buildRecordIntent(jump));
        View view = recorder.findViewById(R.id.testRecordView);
        TestServer.text(view, "录制").performClick();
        run(3000);
        assertNotNull("progress shows the elapsed time", TestServer.text(view, "3.0秒"));
        TestServer.text(view, "停止").performClick();
        run(100);

        Intent next = nextScreen(recorder);
        assertEquals(AssociationListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m7", new JSONObject(next.getStringExtra("json")).getString("musicId"));
        JSONObject clip = new JSONObject(read(next.getStringExtra("project_json_path"))).getJSONArray("clips").getJSONObject(0);
        long length = clip.getLong("endTime");
        assertTrue(length >= 3000 && length < 3100);
        assertTrue(read(clip.getString("source")).contains("duration=" + length));
    }

    @Test
    public void theFeedMenusFormRecordsWithItsParamsAndEntrance() throws Exception {
        AliyunSnapVideoParam param = new AliyunSnapVideoParam.Builder().setResolutionMode(2).setRatioMode(2)
                .setMaxDuration(15000).setMinDuration(2000).setGop(5).setVideoBitrate(2000).setFrameRate(25).build();
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        AlivcSvideoRecordActivity.startRecord(feed, param, "community");
        AlivcSvideoRecordActivity recorder = openRecorder(shadowOf(feed).getNextStartedActivity());
        View view = recorder.findViewById(R.id.testRecordView);
        TestServer.text(view, "录制").performClick();
        run(15000);
        run(100);
        Intent next = nextScreen(recorder);
        assertEquals("community", next.getStringExtra("entrance"));
        JSONObject project = new JSONObject(read(next.getStringExtra("project_json_path")));
        long length = project.getJSONArray("clips").getJSONObject(0).getLong("endTime");
        assertTrue("the recording stops at the 15 s maximum", length >= 15000 && length < 15100);
        assertEquals(960, project.getInt("height"));
        assertEquals(2000, project.getInt("bitrate"));
    }

    @Test
    public void shortClipsAreDroppedAndTheMaximumStopsTheRecording() throws Exception {
        AlivcSvideoRecordActivity recorder = openRecorder(RecoderFragment.buildRecordIntent(new CommonJumpModel()));
        View view = recorder.findViewById(R.id.testRecordView);
        TestServer.text(view, "录制").performClick();
        run(1000);
        TestServer.text(view, "停止").performClick();
        run(100);
        assertNull("a clip under the 2 s minimum goes nowhere", nextScreen(recorder));

        TestServer.text(view, "录制").performClick();
        run(30000);
        assertNotNull("recording stops by itself at 30 s", TestServer.text(view, "录制"));
        run(100);
        Intent next = nextScreen(recorder);
        assertEquals(AssociationListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aCallMutesAndTheChosenMusicGoesIntoTheClip() throws Exception {
        AlivcSvideoRecordActivity recorder = openRecorder(RecoderFragment.buildRecordIntent(new CommonJumpModel()));
        View view = recorder.findViewById(R.id.testRecordView);
        TestServer.text(view, "音乐").performClick();
        Intent music = shadowOf(recorder).getNextStartedActivityForResult().intent;
        assertEquals(MusicActivity.class.getName(), music.getComponent().getClassName());
        shadowOf(recorder).receiveResult(music, Activity.RESULT_OK, new Intent()
                .putExtra("mucenter_verticalsic_path", "/sdcard/song.mp3").putExtra("music_start_time", 4000));
        assertNotNull(TestServer.text(view, "song.mp3"));

        TelephonyManager phone = (TelephonyManager) recorder.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        TestServer.text(view, "录制").performClick();
        run(2500);
        TestServer.text(view, "停止").performClick();
        run(100);
        String clip = new JSONObject(read(nextScreen(recorder).getStringExtra("project_json_path")))
                .getJSONArray("clips").getJSONObject(0).getString("source");
        assertTrue(read(clip).contains("mute=true"));
        assertTrue(read(clip).contains("music=/sdcard/song.mp3\nmusicStart=4000"));

        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        TestServer.text(view, "录制").performClick();
        run(2500);
        TestServer.text(view, "停止").performClick();
        run(100);
        clip = new JSONObject(read(nextScreen(recorder).getStringExtra("project_json_path")))
                .getJSONArray("clips").getJSONObject(0).getString("source");
        assertTrue(read(clip).contains("mute=false"));
    }

    @Test
    public void aDeniedPermissionOffersTheSettingsAndDecliningCloses() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(PERMISSIONS);
        AlivcSvideoRecordActivity recorder = Robolectric.buildActivity(AlivcSvideoRecordActivity.class,
                RecoderFragment.buildRecordIntent(new CommonJumpModel())).setup().get();
        int code = shadowOf(recorder).getLastRequestedPermission().requestCode;
        int[] denied = new int[PERMISSIONS.length];
        for (int i = 0; i < denied.length; i++) denied[i] = PackageManager.PERMISSION_DENIED;
        denied[0] = PackageManager.PERMISSION_GRANTED;
        recorder.onRequestPermissionsResult(code, PERMISSIONS, denied);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(recorder.isFinishing());
        ((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        run(0);
        assertTrue(recorder.isFinishing());
    }
}
