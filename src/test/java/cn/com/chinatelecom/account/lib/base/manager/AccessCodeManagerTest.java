package cn.com.chinatelecom.account.lib.base.manager;

import android.app.Activity;

import cn.com.chinatelecom.account.lib.CtTestServer;
import cn.com.chinatelecom.account.lib.app.crypto.CryptoHelper;
import cn.com.chinatelecom.account.lib.auth.CtAuth;
import cn.com.chinatelecom.account.lib.auth.CtAuthExample;
import cn.com.chinatelecom.account.lib.base.http.HttpClient;

import com.lanvezo.duanshipin.TestServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccessCodeManagerTest {

    @BeforeClass
    public static void server() {
        CtTestServer.server();
    }

    static JSONObject preCode(Activity caller, String phone) throws Exception {
        String[] reply = new String[1];
        CtAuth.getInstance().getPreCode(caller, phone, result -> reply[0] = result);
        TestServer.await(() -> reply[0] != null);
        return new JSONObject(reply[0]);
    }

    @Test
    public void requestsAreSignedAndRepliesOpenWithTheAppSecret() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CtAuth.getInstance().init(caller, CtAuthExample.APP_ID, CtAuthExample.APP_SECRET);
        JSONObject code = preCode(caller, "18900000002");
        assertEquals(0, code.getInt("result"));
        assertEquals("189****0002", code.getString("encryptMobile"));
        assertFalse(code.getString("accessCode").isEmpty());
        // signed with another secret: refused, for the API and for the QR page
        CtAuth.getInstance().init(caller, CtAuthExample.APP_ID, "another-secret");
        assertEquals(-1001, preCode(caller, "18900000002").getInt("result"));
        assertTrue(CtTestServer.fetch(AccessCodeManager.buildQrCodeUrl(caller, CtAuthExample.APP_ID, "another-secret", "qr-1", ""),
                null, null).contains("bad request"));
        CtAuth.getInstance().init(caller, CtAuthExample.APP_ID, CtAuthExample.APP_SECRET);
        // an account's token: the account centre's cookies come back encrypted with the secret
        String data = new JSONObject(CtTestServer.post("/api/accountLogin.do",
                "appId=" + CtAuthExample.APP_ID + "&mobile=18900000003&password=pw")).getString("data");
        String token = CryptoHelper.decryptToJson(data, CtAuthExample.APP_SECRET).getString("accessToken");
        String cookies = CryptoHelper.decryptData(new JSONObject(HttpClient.request(caller, CtAuthExample.APP_ID,
                CtAuthExample.APP_SECRET, null, token)).getString("data"), CtAuthExample.APP_SECRET);
        assertTrue(cookies, cookies.contains("{\"key\":\"mobile\",\"value\":\"189****0003\"}"));
        // the login switch the account keeps
        assertEquals(0, CtAuth.getInstance().setUserSwitchStatus(caller, token, "0").result);
        assertEquals("0", CtAuth.getInstance().querySwitchStatus(caller, token).data);
        assertEquals(-7005, CtAuth.getInstance().querySwitchStatus(caller, "no-such-token").result);
    }
}
