package com.lanvezo.duanshipin.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.model.msg.MsgModel;
import bestv.commonlibs.net.ApiManager;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.Start;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.b.f.UserUrls;
import com.lanvezo.duanshipin.model.ConcernsModel;
import com.lanvezo.duanshipin.ui.MainActivity;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageListsTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    static UserService users() {
        return ApiManager.retrofit.create(UserService.class);
    }

    /** The screen the activity opened last, started as the system would. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) classOf(intent);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the message tab and taps one of its three entries. */
    static MsgListActivity openFromTab(int entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_04).performClick();
        main.findViewById(entry).performClick();
        return (MsgListActivity) next(main);
    }

    /** The shown message row with this name (and text, when given). */
    static View row(Activity screen, String name, String... info) throws Exception {
        View[] found = new View[1];
        TestServer.await(() -> {
            find(screen.getWindow().getDecorView(), name, info, found);
            return found[0] != null;
        });
        return found[0];
    }

    private static void find(View view, String name, String[] info, View[] found) {
        if (view instanceof RecyclerView && view.isShown()) {
            RecyclerView rv = (RecyclerView) view;
            for (int i = 0; i < rv.getChildCount() && found[0] == null; i++) {
                TextView n = rv.getChildAt(i).findViewById(R.id.user_name), d = rv.getChildAt(i).findViewById(R.id.data_info);
                if (n != null && n.getText().toString().equals(name)
                        && (info.length == 0 || d.getText().toString().equals(info[0]))) found[0] = rv.getChildAt(i);
            }
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                find(((android.view.ViewGroup) view).getChildAt(i), name, info, found);
        }
    }

    static boolean follows(String userId) throws Exception {
        ConcernsModel concerns = TestServer.call(users().getConcerns(UserUrls.concernsUrl("1"))).data;
        if (concerns.getUsers() != null) for (ConcernsModel.UserEntity u : concerns.getUsers()) if (userId.equals(u.getUserId())) return true;
        return false;
    }

    @Test
    public void fansListShowsTheNewFanMarksItReadAndFollowsBack() throws Exception {
        TestServer.signIn("13990090012");
        String fan = UserInfo.getUserId();
        TestServer.signIn("13990090011");
        String me = UserInfo.getUserId();
        TestServer.signIn("13990090012");
        TestServer.call(users().putByUrl("concern/" + me));

        TestServer.signIn("13990090011");
        MsgListActivity list = openFromTab(R.id.message_fans);
        assertEquals("我的粉丝", ((TextView) list.findViewById(R.id.title)).getText().toString());
        View row = row(list, "@用户0012");
        TextView follow = row.findViewById(R.id.user_follow);
        assertEquals("+关注", follow.getText().toString());
        assertTrue(Start.texts(list).contains("关注了你"));
        TestServer.await(() -> {
            try {
                return "0".equals(TestServer.call(users().getMsgStatus()).data.followed);
            } catch (InterruptedException e) {
                return false;
            }
        });

        follow.performClick();
        TestServer.await(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(follows(fan));
        follow.performClick();
        TestServer.await(() -> "+关注".equals(follow.getText().toString()));
        assertFalse(follows(fan));

        row.performClick();
        Intent user = shadowOf(list).getNextStartedActivity();
        assertEquals(PublisherActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(fan, user.getStringExtra("PUBLISHER_ID"));
    }

    @Test
    public void likesAndCommentsListTheirRowsAndARowOpensItsItemAndIsRead() throws Exception {
        TestServer.signIn("13990090013");
        TestServer.call(ApiManager.retrofit.create(VideoService.class).giveHeart(2, "add"));
        TreeMap<String, String> comment = new TreeMap<>();
        comment.put("content", "拍得真好");
        comment.put("movie_id", "2");
        TestServer.call(ApiManager.retrofit.create(VideoService.class)
                .postComment("v/add_comment", ApiManager.getJsonRequesrBody(comment)));

        TestServer.signIn("13800000002");
        MsgListActivity likes = openFromTab(R.id.message_praise);
        assertEquals("赞", ((TextView) likes.findViewById(R.id.title)).getText().toString());
        TestServer.await(() -> Start.texts(likes).contains("赞了你的作品"));

        int unread = Integer.parseInt(TestServer.call(users().getMsgStatus()).data.commented);
        MsgListActivity comments = openFromTab(R.id.message_discuss);
        TestServer.await(() -> Start.texts(comments).contains("评论了你的作品"));
        RecyclerView rv = comments.findViewById(R.id.recycler_view);
        rv.getChildAt(0).performClick();
        MsgListActivity item = (MsgListActivity) next(comments);
        TestServer.await(() -> Start.texts(item).contains("拍得真好"));
        assertTrue(Start.texts(item).contains("@用户0013"));
        TestServer.await(() -> {
            try {
                MsgModel status = TestServer.call(users().getMsgStatus()).data;
                return status.changeNum(status.commented) == unread - 1;
            } catch (InterruptedException e) {
                return false;
            }
        });
    }

    @Test
    public void aLongListPagesByOffsetWithoutRepeatsAndEndsWithTheFooter() throws Exception {
        TestServer.signIn("13990090014");
        String me = UserInfo.getUserId();
        TestServer.signIn("13990090015");
        for (int i = 0; i < 25; i++) {
            TestServer.call(users().putByUrl("concern/" + me));
            TestServer.call(users().deleteByUrl("concern/" + me));
        }
        TestServer.signIn("13990090014");
        MsgListActivity list = openFromTab(R.id.message_fans);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 21);
        rv.scrollToPosition(20);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 26);
        rv.scrollToPosition(25);
        TestServer.await(() -> Start.texts(list).contains("没有更多内容了～"));
        assertEquals(26, rv.getAdapter().getItemCount());
    }
}
