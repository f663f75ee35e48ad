package bestv.commonlibs.info;

import bestv.commonlibs.CommonLibs;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.model.UserMsgModel;
import bestv.commonlibs.net.ApiManager;

import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.model.user.CaptchaModel;
import com.lanvezo.duanshipin.model.user.LoginModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;

import static com.lanvezo.duanshipin.TestServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    /** Signs in as the login screen does: captcha, then login, then the credential is stored. */
    public static void signIn(String phone) throws Exception {
        UserService users = ApiManager.retrofit.create(UserService.class);
        CaptchaModel captcha = call(users.getCaptcha(phone)).data;
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("cellphone", phone);
        param.put("ticket", captcha.ticket);
        param.put("captcha", TestServer.captcha(phone));
        LoginModel login = call(users.login(ApiManager.getJsonRequesrBody(param))).data;
        UserInfo.setCredential(login.credential);
    }

    @Test
    public void keepsProfileAndCredentialAcrossARestartAndClearsThemOnLogout() throws Exception {
        signIn("13800000001");
        UserMsgModel[] got = new UserMsgModel[1];
        UserInfo.requestUserInfo(new UserInfo.RequestUserInfoListener() {
            @Override
            public void onSec(UserMsgModel user) {
                got[0] = user;
            }

            @Override
            public void onFail(CommonModel model) {
                got[0] = new UserMsgModel();
            }
        });
        TestServer.await(() -> got[0] != null);
        String id = got[0].id;
        String credential = UserInfo.gettCredential();
        assertFalse(id.isEmpty());

        CommonLibs.init();
        assertTrue(UserInfo.isLogin());
        assertEquals(id, UserInfo.getUserId());
        assertEquals(got[0].userName, UserInfo.getUserInfo().userName);
        assertEquals(credential, UserInfo.gettCredential());

        UserInfo.loginOut();
        CommonLibs.init();
        assertFalse(UserInfo.isLogin());
        assertEquals("", UserInfo.gettCredential());
    }
}
