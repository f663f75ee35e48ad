package com.lanvezo.duanshipin.ui.mine;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import bestv.commonlibs.info.UserInfo;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.ui.webview.CustomWebviewActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    private static final List<ActivityController<LoginActivity>> opened = new ArrayList<>();

    static ActivityController<LoginActivity> open() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        opened.add(controller);
        return controller;
    }

    /** Leaving each screen stops its countdown, whose thread would otherwise post into the tests that follow. */
    @After
    public void leave() {
        for (ActivityController<LoginActivity> controller : opened) controller.pause();
        opened.clear();
    }

    static void type(LoginActivity login, int id, String text) {
        EditText field = login.findViewById(id);
        field.getText().clear();
        for (char c : text.toCharArray()) field.append(String.valueOf(c));
    }

    /** Taps 获取验证码 and waits for the ticket, then reads the SMS code off the stand-in. */
    static String sendCode(LoginActivity login, String phone) throws Exception {
        Tap.on(login.findViewById(R.id.send_code));
        TestServer.await(() -> !"".equals(ReflectionHelpers.getField(login, "ticket")));
        return TestServer.captcha(phone);
    }

    @Test
    public void signInWithPhoneAndSmsCode() throws Exception {
        LoginActivity login = open().get();
        type(login, R.id.phone, "13800000001");
        assertEquals("138 0000 0001", ((TextView) login.findViewById(R.id.phone)).getText().toString());
        type(login, R.id.code, sendCode(login, "13800000001"));
        Tap.on(login.findViewById(R.id.login));
        TestServer.await(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserInfo.isLogin());
        assertEquals("10001", UserInfo.getUserId());
    }

    @Test
    public void eachInputCheckShowsItsMessage() throws Exception {
        LoginActivity login = open().get();
        View send = login.findViewById(R.id.send_code), submit = login.findViewById(R.id.login);
        Tap.on(send);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        Tap.on(submit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone, "2380000000");
        Tap.on(submit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone, "13800000001");
        Tap.on(submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.code, "000000");
        Tap.on(login.findViewById(R.id.xieyi_gou));
        Tap.on(submit);
        assertEquals("请勾选用户协议和隐私协议", ShadowToast.getTextOfLatestToast());
        Tap.on(login.findViewById(R.id.xieyi_gou));

        // a wrong code: the stand-in's message, the screen stays, nobody signed in
        sendCode(login, "13800000001");
        Tap.on(submit);
        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserInfo.isLogin());
    }

    @Test
    public void theSendButtonCountsDownAndIgnoresTapsMeanwhile() throws Exception {
        ActivityController<LoginActivity> controller = open();
        LoginActivity login = controller.get();
        TextView send = login.findViewById(R.id.send_code);
        type(login, R.id.phone, "13800000001");
        String code = sendCode(login, "13800000001");
        TestServer.await(() -> "59".equals(send.getText().toString()));
        TestServer.await(() -> "58".equals(send.getText().toString()));
        Tap.on(send);
        assertEquals(code, TestServer.captcha("13800000001"));
        controller.pause();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("获取验证码", send.getText().toString());
    }

    @Test
    public void registrationThroughTheRegistrationPanel() throws Exception {
        LoginActivity login = open().get();
        login.findViewById(R.id.regiest_root).setVisibility(View.VISIBLE);
        type(login, R.id.phone, "13912345678");
        type(login, R.id.user_name, "新用户甲");
        type(login, R.id.code, sendCode(login, "13912345678"));
        Tap.on(login.findViewById(R.id.login));
        TestServer.await(login::isFinishing);
        assertEquals("新用户甲", UserInfo.getUserInfo().userName);
        assertEquals("13912345678", UserInfo.getUserInfo().cellphone);
        assertNotEquals("10001", UserInfo.getUserId());
    }

    @Test
    public void theAgreementLinksOpenTheirPages() {
        LoginActivity login = open().get();
        TextView xieyi = login.findViewById(R.id.xieyi);
        ClickableSpan[] links = ((Spanned) xieyi.getText()).getSpans(0, xieyi.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[][] expected = {{"用户协议", "xyServiceAgreement.html"}, {"隐私协议", "xyPIPpolicy.html"}};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(xieyi);
            Intent page = shadowOf(login).getNextStartedActivity();
            assertEquals(CustomWebviewActivity.class.getName(), page.getComponent().getClassName());
            CustomWebviewActivity web = Robolectric.buildActivity(CustomWebviewActivity.class, page).setup().get();
            assertEquals(expected[i][0], ((TextView) web.findViewById(R.id.title)).getText().toString());
            assertTrue(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith(expected[i][1]));
        }
    }
}
