package com.lanvezo.duanshipin;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.model.UserMsgModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;

import com.lanvezo.duanshipin.b.f.UserService;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The API stand-in, started once in-process on a free port; the app reaches it through -Dapi.url. */
public final class TestServer {
    private static ApiServer server;

    public static synchronized String url() {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("api.url", "http://127.0.0.1:" + server.port() + "/");
        }
        // its own server's: a test class in another sandbox (e.g. another graphics mode) starts another
        return "http://127.0.0.1:" + server.port() + "/";
    }

    /** Puts the stand-in back to its seed data. */
    public static synchronized void reset() {
        url();
        server.reset();
    }

    public static class Result<T> extends CommonSubsciber<T> {
        public T data;
        public CommonModel error;
        boolean done;

        @Override
        public void onResponse(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onErrorResponse(Throwable t, CommonModel model) {
            error = model;
            done = true;
        }
    }

    /** Makes a request as the app does (io thread, reply on the main thread) and waits for its reply. */
    public static <T> Result<T> call(Observable<T> request) throws InterruptedException {
        Result<T> result = new Result<>();
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result);
        await(() -> result.done);
        return result;
    }

    /** Runs the main looper (replies arrive there from Rx's io threads) until done holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Signs in as the login screen does (captcha, login, credential stored), then loads the profile. */
    public static void signIn(String phone) throws Exception {
        UserService users = ApiManager.retrofit.create(UserService.class);
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("cellphone", phone);
        param.put("ticket", call(users.getCaptcha(phone)).data.ticket);
        param.put("captcha", captcha(phone));
        UserInfo.setCredential(call(users.login(ApiManager.getJsonRequesrBody(param))).data.credential);
        boolean[] done = new boolean[1];
        UserInfo.requestUserInfo(new UserInfo.RequestUserInfoListener() {
            @Override
            public void onSec(UserMsgModel user) {
                done[0] = true;
            }

            @Override
            public void onFail(CommonModel model) {
                done[0] = true;
            }
        });
        await(() -> done[0]);
    }

    /** The view under root that shows exactly text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The SMS code the stand-in last sent to phone (its test hook), as a user reads it off the phone. */
    public static String captcha(String phone) throws Exception {
        try (InputStream in = new URL(url() + "_stub/captcha?phone=" + phone).openStream()) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return json.replaceAll(".*\"captcha\":\"(\\d+)\".*", "$1");
        }
    }
}
