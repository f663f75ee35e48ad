package cn.com.chinatelecom.account.lib.base.ui;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.com.chinatelecom.account.lib.CtTestServer;
import cn.com.chinatelecom.account.lib.auth.CtAuth;
import cn.com.chinatelecom.account.lib.auth.CtAuthExample;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QrCodeWebViewActivityTest {

    @BeforeClass
    public static void server() {
        CtTestServer.server();
    }

    @Test
    public void confirmingAScannedCodeTellsTheCaller() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CtAuth.getInstance().init(caller, CtAuthExample.APP_ID, CtAuthExample.APP_SECRET);
        JSONObject[] answer = new JSONObject[1];
        CtAuth.getInstance().openQrCodeLoginActivity(caller, "qr-7f3a", "desk-1", result -> answer[0] = result);
        QrCodeWebViewActivity screen = Robolectric.buildActivity(QrCodeWebViewActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(CtTestServer.server().url() + "/sdk/wap/qrCodeLogin.do?"));
        // the page as the WebView gets it (the stand-in checks the sign), then its confirm button
        assertTrue(CtTestServer.fetch(url, null, null).contains("/api/qrCode/confirm.do"));
        QrCodeWebViewActivity.JSKitOnClient js = (QrCodeWebViewActivity.JSKitOnClient) shadowOf(page).getJavascriptInterface("JSKitOnClient");
        js.methodWithJsonPara(CtTestServer.post("/api/qrCode/confirm.do", "scanStr=qr-7f3a&confirm=true"));
        assertEquals(7008, answer[0].getInt("result"));
        assertEquals("desk-1", answer[0].getString("userData"));
        assertTrue(screen.isFinishing());
        assertEquals("confirmed", new JSONObject(CtTestServer.fetch("/_stub/qr?scanStr=qr-7f3a", null, null)).getString("state"));
    }
}
