package cn.com.chinatelecom.account.lib.base.ui;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import cn.com.chinatelecom.account.lib.CtTestServer;
import cn.com.chinatelecom.account.lib.app.crypto.CryptoHelper;
import cn.com.chinatelecom.account.lib.auth.CtAuth;
import cn.com.chinatelecom.account.lib.auth.CtAuthExample;

import com.lanvezo.duanshipin.TestServer;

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
public class WebViewActivityTest {

    @BeforeClass
    public static void server() {
        CtTestServer.server();
    }

    @Test
    public void theAccountCentreShowsTheAccountAndSignsOut() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CtAuth.getInstance().init(caller, CtAuthExample.APP_ID, CtAuthExample.APP_SECRET);
        String data = new JSONObject(CtTestServer.post("/api/accountLogin.do",
                "appId=" + CtAuthExample.APP_ID + "&mobile=18900000004&password=pw")).getString("data");
        String token = CryptoHelper.decryptToJson(data, CtAuthExample.APP_SECRET).getString("accessToken");
        JSONObject[] answer = new JSONObject[1];
        // made here, before the screen's thread sets the cookies: Robolectric's getInstance is not thread-safe
        CookieManager cookies = CookieManager.getInstance();
        CtAuth.getInstance().openMyPageActivity(caller, token, result -> answer[0] = result);
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        String host = CtTestServer.server().url().substring("http://".length());
        // the account's cookies, fetched with the token, are set before the page loads
        TestServer.await(() -> String.valueOf(cookies.getCookie(host)).contains("mobile=189****0004"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CtTestServer.server().url() + "/sdk/wap/index.do", shadowOf(page).getLastLoadedUrl());
        // the page's sign-out button
        WebViewActivity.JSKitOnClient js = (WebViewActivity.JSKitOnClient) shadowOf(page).getJavascriptInterface("JSKitOnClient");
        js.loginOut("{\"result\":0,\"msg\":\"已退出\"}");
        assertEquals(0, answer[0].getInt("result"));
        assertTrue(screen.isFinishing());
    }
}
