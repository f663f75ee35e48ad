package cn.com.chinatelecom.account.lib.base.ui;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.com.chinatelecom.account.lib.CtTestServer;
import cn.com.chinatelecom.account.lib.auth.CtAuth;
import cn.com.chinatelecom.account.lib.auth.CtAuthExample;
import cn.com.chinatelecom.account.lib.base.h5api.JSKitOnClient;
import cn.com.chinatelecom.account.lib.base.manager.AccessCodeManager;
import cn.com.chinatelecom.account.lib.base.view.AuthLayout;

import com.lanvezo.duanshipin.TestServer;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    @BeforeClass
    public static void server() {
        CtTestServer.server();
    }

    /** The login screen the caller's login opened. */
    public static AuthActivity screen(Activity caller) {
        return Robolectric.buildActivity(AuthActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    public static WebView page(Activity screen) {
        return ((AuthLayout) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getAuthWebView();
    }

    static JSKitOnClient bridge(WebView page) {
        return (JSKitOnClient) shadowOf(page).getJavascriptInterface("JSKitOnClient");
    }

    /** The JSON the screen handed to the page's JS function fn. */
    static JSONObject jsArgument(WebView page, String fn) throws Exception {
        TestServer.await(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:" + fn + "('"));
        String js = shadowOf(page).getLastLoadedUrl();
        return new JSONObject(js.substring(js.indexOf("('") + 2, js.lastIndexOf("')")));
    }

    /** A first login, closed at once, leaves the device's number fetched in the background. */
    static Activity callerWithFetchedNumber() throws Exception {
        AccessCodeManager.setAccessCodeInfo(null);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CtAuthExample first = new CtAuthExample();
        first.login(caller);
        screen(caller).onBackPressed();
        TestServer.await(() -> first.result != null && AccessCodeManager.getAccessCodeInfo() != null);
        assertEquals(-7002, first.result.result);
        return caller;
    }

    /** What the one-tap page's script does with the number's access code: the encrypted networkAuth call. */
    static JSONObject networkAuth(JSKitOnClient js, String accessCode) throws Exception {
        String p = js.encryptParams(new JSONObject().put("accessCode", accessCode)
                .put("networkAuthParams", "appId=" + CtAuthExample.APP_ID).toString());
        return new JSONObject(js.decryptResult(CtTestServer.fetch("/api/networkAuth.do", "application/json", p)));
    }

    @Test
    public void accountLoginThroughTheWebPageReachesTheCaller() throws Exception {
        AccessCodeManager.setAccessCodeInfo(null);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CtAuthExample example = new CtAuthExample();
        example.login(caller);
        AuthActivity screen = screen(caller);
        WebView page = page(screen);
        // no number fetched yet: the account page
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(CtTestServer.server().url() + "/sdk/h5/login.html?appId=" + CtAuthExample.APP_ID, url);
        assertTrue(CtTestServer.fetch(url, null, null).contains("JSKitOnClient.loginSuccess(r.data)"));
        // what the page's script does: read the init data, post number and password, hand the reply on
        JSKitOnClient js = bridge(page);
        JSONObject init = new JSONObject(js.getClientInitData());
        assertEquals(CtAuthExample.APP_ID, init.getString("appId"));
        assertEquals("accountLogin", init.getString("loginType"));
        js.loginWay("{\"loginWay\":\"account\"}");
        JSONObject reply = new JSONObject(CtTestServer.post("/api/accountLogin.do",
                "appId=" + init.getString("appId") + "&mobile=18900000005&password=secret1"));
        js.loginSuccess(reply.getString("data"));
        TestServer.await(() -> example.result != null);
        assertEquals(0, example.result.result);
        assertEquals("189****0005", example.result.mobile);
        assertFalse(example.result.openId.isEmpty());
        assertFalse(example.result.accessToken.isEmpty());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void oneTapLoginWithTheDevicesNumber() throws Exception {
        Activity caller = callerWithFetchedNumber();
        // the number fetched in the background makes the next login a one-tap login
        CtAuthExample example = new CtAuthExample();
        example.login(caller);
        AuthActivity screen = screen(caller);
        WebView page = page(screen);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/sdk/h5/auto_login.html?appId="));
        JSKitOnClient js = bridge(page);
        js.preGetMobile("{\"preGetMobileParams\":\"appId=" + CtAuthExample.APP_ID + "\"}");
        JSONObject number = jsArgument(page, "preGetMobileUtil.callBackGetMobile");
        assertEquals(0, number.getInt("result"));
        assertEquals("189****0001", number.getString("encryptMobile"));
        JSONObject result = networkAuth(js, number.getString("accessCode"));
        assertEquals(0, result.getInt("result"));
        js.autoLoginSuccess();
        TestServer.await(() -> example.result != null);
        assertEquals(0, example.result.result);
        assertEquals("189****0001", example.result.mobile);
        assertFalse(example.result.accessToken.isEmpty());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void oneTapLoginOfAnotherAccountThanTheExpiredOneIsRefused() throws Exception {
        Activity caller = callerWithFetchedNumber();
        // the caller renews the login of an account whose token expired; the device's number is another account
        HashMap<String, String> config = new HashMap<>();
        config.put("tokenAccount", "expired-token");
        config.put("tokenOpenid", "openid-of-the-expired-account");
        CtAuth.getInstance().openAuthActivity(caller, "", null, config, new CtAuthExample());
        WebView page = page(screen(caller));
        JSKitOnClient js = bridge(page);
        js.preGetMobile("{\"preGetMobileParams\":\"appId=" + CtAuthExample.APP_ID + "\"}");
        JSONObject number = jsArgument(page, "preGetMobileUtil.callBackGetMobile");
        JSONObject result = networkAuth(js, number.getString("accessCode"));
        assertEquals(-710002, result.getInt("result"));
    }

    @Test
    public void failedLoginsReachTheCallerAsCodes() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // a login reply the app secret does not open
        CtAuthExample first = new CtAuthExample();
        first.login(caller);
        JSKitOnClient js = bridge(page(screen(caller)));
        js.loginSuccess("bm90IGVuY3J5cHRlZA==");
        TestServer.await(() -> first.result != null);
        assertEquals(-7005, first.result.result);
        // an access code the server does not know: the page is told, the screen stays
        CtAuthExample example = new CtAuthExample();
        example.login(caller);
        AuthActivity screen = screen(caller);
        js = bridge(page(screen));
        JSONObject refused = new JSONObject(js.decryptResult(CtTestServer.fetch("/api/networkAuth.do", "application/json",
                js.encryptParams("{\"accessCode\":\"unknown\",\"networkAuthParams\":\"\"}"))));
        assertEquals(-710001, refused.getInt("result"));
        assertFalse(screen.isFinishing());
        // the page switches to another way of login
        js.basicLoginCallBack("triggerByClick");
        TestServer.await(() -> example.result != null);
        assertEquals(-8994014, example.result.result);
        assertTrue(screen.isFinishing());
    }
}
