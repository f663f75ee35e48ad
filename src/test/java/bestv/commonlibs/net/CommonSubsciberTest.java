package bestv.commonlibs.net;

import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.model.UserMsgModel;

import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.model.user.CaptchaModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lanvezo.duanshipin.TestServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CommonSubsciberTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    @Test
    public void codeZeroReachesOnResponseWithTheParsedModel() throws Exception {
        TestServer.Result<CaptchaModel> r = call(ApiManager.retrofit.create(UserService.class).getCaptcha("13800000111"));
        assertNull(r.error);
        assertFalse(r.data.ticket.isEmpty());
    }

    @Test
    public void nonZeroCodeReachesOnErrorResponseWithThatModel() throws Exception {
        TestServer.Result<CaptchaModel> r = call(ApiManager.retrofit.create(UserService.class).getCaptcha("123"));
        assertNull(r.data);
        assertEquals(1001, r.error.code);
        assertEquals("手机号码格式不正确", r.error.error);
    }

    @Test
    public void httpErrorReachesOnErrorResponseWithTheModelInItsBody() throws Exception {
        TestServer.Result<UserMsgModel> r = call(ApiManager.retrofit_buffer.create(UserService.class).getProfile());
        assertNull(r.data);
        assertEquals(401, r.error.code);
    }

    @Test
    public void unreachableHostReachesOnErrorResponseWithTheNetworkErrorModel() throws Exception {
        UserService offline = ApiManager.retrofit.newBuilder().baseUrl("http://127.0.0.1:1/").build().create(UserService.class);
        TestServer.Result<CaptchaModel> r = call(offline.getCaptcha("13800000111"));
        assertNull(r.data);
        assertEquals(-1, r.error.code);
    }
}
