package com.lanvezo.duanshipin.ui;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;

import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.router.JumpUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.ui.mine.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The next screen the activity started, past the system's permission prompts. */
    static Intent nextScreen(MainActivity main) {
        Intent next;
        do next = shadowOf(main).getNextStartedActivity(); while (next != null && next.getComponent() == null);
        return next;
    }

    static int page(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem();
    }

    @Test
    public void mineWhileSignedOutOpensLogin() {
        UserInfo.loginOut();
        MainActivity main = open();
        main.findViewById(R.id.tab_05).performClick();
        Intent next = nextScreen(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, page(main));
    }

    @Test
    public void mineWhileSignedInShowsTheMinePage() throws Exception {
        TestServer.signIn("13800000001");
        MainActivity main = open();
        main.findViewById(R.id.tab_05).performClick();
        assertEquals(4, page(main));
        assertNull(nextScreen(main));
        assertTrue(main.findViewById(R.id.tab_05).isSelected());
    }

    @Test
    public void theMessageDotFollowsTheMessageStatus() throws Exception {
        TestServer.signIn("13800000001");
        MainActivity main = open();
        View dot = main.findViewById(R.id.msg_red_point);
        assertEquals(View.GONE, dot.getVisibility());
        TestServer.await(() -> dot.getVisibility() == View.VISIBLE);
    }

    @Test
    public void backTwiceLeavesAndTheHomeBroadcastBringsHomeBack() {
        MainActivity main = open();
        main.findViewById(R.id.tab_03).performClick();
        assertEquals(2, page(main));
        CommonJumpModel home = new CommonJumpModel();
        home.attr = 4102;
        JumpUtil.sendMainReceiver(main, home);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, page(main));

        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theUpdateDialogOffersTheDownloadWhenANewerVersionIsServed() throws Exception {
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        installed.versionCode = 0;
        open();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("升级", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("发现新版本：修复了若干问题，建议升级", shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        long id = app.getSharedPreferences("downloadInfo", Context.MODE_PRIVATE).getLong("downLoadId", -1);
        DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id);
        try (InputStream apk = new URL(shadowOf(request).getUri().toString()).openStream()) {
            assertTrue("the stand-in serves the apk", apk.read() >= 0);
        }
        // the download lands where asked; the receiver of its completion installs it from there
        File apk = new File(shadowOf(request).getDestination().getPath());
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }
}
