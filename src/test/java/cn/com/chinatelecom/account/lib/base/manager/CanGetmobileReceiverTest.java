package cn.com.chinatelecom.account.lib.base.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;

import cn.com.chinatelecom.account.lib.CtTestServer;
import cn.com.chinatelecom.account.lib.auth.CtAuthExample;
import cn.com.chinatelecom.account.lib.base.ui.AuthActivity;
import cn.com.chinatelecom.account.lib.base.ui.AuthActivityTest;

import com.lanvezo.duanshipin.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CanGetmobileReceiverTest {

    @BeforeClass
    public static void server() {
        CtTestServer.server();
    }

    @Test
    public void theLoginPageHearsOfTheFetchedNumber() throws Exception {
        AccessCodeManager.setAccessCodeInfo(null);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new CtAuthExample().login(caller);
        AuthActivity screen = AuthActivityTest.screen(caller);
        WebView page = AuthActivityTest.page(screen);
        // the number fetched in the background (no access code was at hand), then its broadcast
        TestServer.await(() -> AccessCodeManager.getAccessCodeInfo() != null);
        LocalBroadcastManager.getInstance(caller).sendBroadcast(new Intent("com_cangetmobile_receiver_action"));
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(page).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:preGetMobileUtil.callBackGetMobileNum('{\"result\":0,"));
        assertTrue(js, js.contains("\"accessCode\":\"" + AccessCodeManager.getAccessCodeInfo().accessCode + "\""));
    }

    @Test
    public void theAccountPageHearsOfAMobileConnection() {
        AccessCodeManager.setAccessCodeInfo(null);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new CtAuthExample().login(caller);
        AuthActivity screen = AuthActivityTest.screen(caller);
        WebView page = AuthActivityTest.page(screen);
        // registered as the screen does where it cannot watch the network otherwise
        screen.registerReceiver(new NetWorkStateReceiver(page, screen), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        screen.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE").putExtra("networkInfo", mobile));
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(page).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:commLogin.callBackNetWorkStatus('"));
        assertTrue(js, js.contains("\"canAutoLogin\":true"));
    }
}
