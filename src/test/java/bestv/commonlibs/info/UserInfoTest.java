package bestv.commonlibs.info;

import bestv.commonlibs.CommonLibs;

import com.lanvezo.duanshipin.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    @Test
    public void keepsProfileAndCredentialAcrossARestartAndClearsThemOnLogout() throws Exception {
        TestServer.signIn("13800000001");
        String id = UserInfo.getUserId();
        String name = UserInfo.getUserInfo().userName;
        String credential = UserInfo.gettCredential();
        assertEquals("10001", id);
        assertFalse(credential.isEmpty());

        CommonLibs.init();
        assertTrue(UserInfo.isLogin());
        assertEquals(id, UserInfo.getUserId());
        assertEquals(name, UserInfo.getUserInfo().userName);
        assertEquals(credential, UserInfo.gettCredential());

        UserInfo.loginOut();
        CommonLibs.init();
        assertFalse(UserInfo.isLogin());
        assertEquals("", UserInfo.gettCredential());
    }
}
