package com.lanvezo.duanshipin.ui.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import bestv.commonlibs.info.SettingInfo;
import bestv.commonlibs.info.UserInfo;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.ui.splash.LocationUtil;
import com.lanvezo.duanshipin.ui.webview.CustomWebviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    static SettingActivity open() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return setting;
    }

    static String text(SettingActivity setting, int id) {
        return ((TextView) setting.findViewById(id)).getText().toString();
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logOutClearsTheUser() throws Exception {
        TestServer.signIn("13800000001");
        SettingActivity setting = open();
        assertEquals("13800000001", text(setting, R.id.phone));
        assertEquals(UserInfo.getUserInfo().showID, text(setting, R.id.show_id));
        Tap.on(setting.findViewById(R.id.logout));
        confirm();
        assertFalse(UserInfo.isLogin());
        TestServer.await(setting::isFinishing);
        assertEquals("登出成功", ShadowToast.getTextOfLatestToast());
        UserInfo.loginOut();
    }

    @Test
    public void cacheSwitchUpdateAndLocation() throws Exception {
        TestServer.signIn("13800000001");
        SettingActivity setting = open();
        assertEquals("已认证", text(setting, R.id.renzhengzhuangtai));

        // clear cache
        File cached = new File(setting.getCacheDir(), "img.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[300 * 1024]);
        }
        setting = open();
        assertEquals("0.3M", text(setting, R.id.cache_size));
        Tap.on(setting.findViewById(R.id.setting_cle));
        confirm();
        assertFalse(cached.exists());
        assertEquals("0M", text(setting, R.id.cache_size));

        // mobile-data switch
        boolean before = SettingInfo.getMobileEnable();
        Tap.on(setting.findViewById(R.id.wifi_switch));
        assertEquals(!before, SettingInfo.getMobileEnable());

        // check for updates: the stand-in's version is not newer than the installed one
        Tap.on(setting.findViewById(R.id.setting_update));
        TestServer.await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // certification page link
        Tap.on(setting.findViewById(R.id.guanfan));
        Intent web = shadowOf(setting).getNextStartedActivity();
        assertEquals(CustomWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("json").contains("OfficialCertification.html"));

        // about, change location
        Tap.on(setting.findViewById(R.id.setting_about));
        assertEquals(AboutActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        double lat = LocationUtil.latitude, lon = LocationUtil.longitude;
        String address = LocationUtil.address;
        Tap.on(setting.findViewById(R.id.change_loc));
        Intent change = shadowOf(setting).getNextStartedActivity();
        ChangeLoctionActivity loc = Robolectric.buildActivity(ChangeLoctionActivity.class, change).setup().get();
        ((EditText) loc.findViewById(R.id.latitude)).setText("30.5");
        ((EditText) loc.findViewById(R.id.longitude)).setText("114.25");
        ((EditText) loc.findViewById(R.id.loc)).setText("别处");
        Tap.on(loc.findViewById(R.id.save));
        assertTrue(loc.isFinishing());
        assertEquals(30.5, LocationUtil.latitude, 0);
        assertEquals(114.25, LocationUtil.longitude, 0);
        assertEquals("别处", LocationUtil.address);
        LocationUtil.latitude = lat;
        LocationUtil.longitude = lon;
        LocationUtil.address = address;
        LocationUtil.applyOverride(null);
    }
}
