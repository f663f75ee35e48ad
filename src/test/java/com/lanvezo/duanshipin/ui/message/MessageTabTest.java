package com.lanvezo.duanshipin.ui.message;

import android.view.View;

import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.net.ApiManager;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.Start;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    static MainActivity messageTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_04).performClick();
        return main;
    }

    @Test
    public void theDotsFollowTheStandInsCountsAndTheSystemListShowsBelow() throws Exception {
        TestServer.signIn("13990090001");
        String me = UserInfo.getUserId();
        TestServer.signIn("13990090002");
        UserService users = ApiManager.retrofit.create(UserService.class);
        TestServer.call(users.putByUrl("concern/" + me));
        TreeMap<String, String> comment = new TreeMap<>();
        comment.put("content", "好看");
        comment.put("movie_id", "1");
        TestServer.call(ApiManager.retrofit.create(VideoService.class)
                .postComment("v/add_comment", ApiManager.getJsonRequesrBody(comment)));

        TestServer.signIn("13990090001");
        MainActivity main = messageTab();
        View fans = main.findViewById(R.id.fensi_point);
        TestServer.await(() -> fans.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.pinlun_point).getVisibility());
        TestServer.await(() -> Start.texts(main).contains("@系统管理员"));
        assertTrue(Start.texts(main).contains("系统通知"));

        TestServer.signIn("13800000002");
        MainActivity owner = messageTab();
        View comments = owner.findViewById(R.id.pinlun_point);
        TestServer.await(() -> comments.getVisibility() == View.VISIBLE);
    }
}
