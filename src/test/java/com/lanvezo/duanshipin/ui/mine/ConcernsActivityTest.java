package com.lanvezo.duanshipin.ui.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.model.ConcernsModel;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;
import com.lanvezo.duanshipin.view.InputDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConcernsActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    static RecyclerView list(ConcernsActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1);
        return list;
    }

    static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView n = list.getChildAt(i).findViewById(R.id.tv_user_name);
            if (n != null && name.equals(n.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    static ConcernsModel concerns() throws InterruptedException {
        return TestServer.call(ApiManager.retrofit.create(UserService.class).getConcerns("my/concerns?page=1")).data;
    }

    /** A new user who follows the seed's organisation 示例社区 (10004). */
    static void signInFollowing(String phone) throws Exception {
        TestServer.signIn(phone);
        TestServer.call(ApiManager.retrofit.create(UserService.class).putByUrl("concern/10004"));
    }

    @Test
    public void unfollowAndFollowAgainFromTheFollowsList() throws Exception {
        signInFollowing("13900000031");
        ConcernsActivity activity = Robolectric.buildActivity(ConcernsActivity.class).setup().get();
        RecyclerView list = list(activity);
        TextView button = row(list, "示例社区").findViewById(R.id.btn_follow);
        assertEquals("已关注", button.getText().toString());

        button.performClick();
        TestServer.await(() -> "+关注".equals(button.getText().toString()));
        assertEquals(null, concerns().getUsers());

        button.performClick();
        TestServer.await(() -> "已关注".equals(button.getText().toString()));
        assertEquals("10004", concerns().getUsers().get(0).getUserId());

        row(list, "示例社区").performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublisherActivity.class.getName(), page.getComponent().getClassName());
    }

    @Test
    public void bothWaysReadsMutual() throws Exception {
        TestServer.signIn("13800000001");
        ConcernsActivity activity = Robolectric.buildActivity(ConcernsActivity.class).setup().get();
        assertEquals("互相关注", ((TextView) row(list(activity), "城市漫游").findViewById(R.id.btn_follow)).getText().toString());
    }

    @Test
    public void theMentionPickerHandsTheChosenNameToTheInputBox() throws Exception {
        signInFollowing("13900000032");
        ConcernsActivity host = Robolectric.buildActivity(ConcernsActivity.class).setup().get();
        InputDialog input = new InputDialog(host, 0);
        input.show();
        input.findViewById(R.id.iv_at_friend).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        ConcernsActivity picker = Robolectric.buildActivity(ConcernsActivity.class, intent).setup().get();
        RecyclerView list = list(picker);
        View row = row(list, "示例社区");
        assertEquals(View.GONE, row.findViewById(R.id.btn_follow).getVisibility());
        row.performClick();
        assertTrue(picker.isFinishing());
        assertEquals("@示例社区", ((TextView) input.findViewById(R.id.et_input_view)).getText().toString());
    }

    @Test
    public void aFailedFollowShowsTheServersMessage() throws Exception {
        TestServer.signIn("13800000001");
        TestServer.Result<CommonModel> self = TestServer.call(ApiManager.retrofit.create(UserService.class).postConcern("concern/10001"));
        assertEquals("不能关注自己", self.error.error);
    }
}
