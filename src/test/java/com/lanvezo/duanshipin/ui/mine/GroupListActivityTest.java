package com.lanvezo.duanshipin.ui.mine;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bestv.commonlibs.net.ApiManager;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.model.user.GroupListModel;
import com.lanvezo.duanshipin.model.user.GroupMembersModel;
import com.lanvezo.duanshipin.api.group.GroupApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupListActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void leavingAGroupRemovesItFromMyGroups() throws Exception {
        TestServer.signIn("13800000001");
        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        RecyclerView list = groups.findViewById(R.id.recycler_view);
        TestServer.await(() -> list.getAdapter().getItemCount() == 1 + 1);
        View row = row(list, 0);
        assertEquals("@城市骑行社", text(row, R.id.title));
        assertEquals("退出社群", text(row, R.id.btn_group_control));
        row.findViewById(R.id.btn_group_control).performClick();
        confirm();
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        GroupListModel mine = TestServer.call(ApiManager.retrofit.create(GroupApi.class).getGroupList("organization/my", "1")).data;
        assertNull(mine.Orgs);
    }

    @Test
    public void anAdminManagesAndRemovesAMember() throws Exception {
        TestServer.signIn("13800000004");
        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        RecyclerView list = groups.findViewById(R.id.recycler_view);
        TestServer.await(() -> list.getAdapter().getItemCount() == 2 + 1);
        View row = row(list, 1);
        assertEquals("@社区志愿者队", text(row, R.id.title));
        assertEquals("成员管理", text(row, R.id.btn_group_control));
        row.findViewById(R.id.btn_group_control).performClick();
        Intent next = shadowOf(groups).getNextStartedActivity();
        assertEquals(GroupManagerActivity.class.getName(), next.getComponent().getClassName());

        GroupManagerActivity manager = Robolectric.buildActivity(GroupManagerActivity.class, next).setup().get();
        assertEquals("社区志愿者队", ((TextView) manager.findViewById(R.id.title)).getText().toString());
        RecyclerView members = manager.findViewById(R.id.recycler_view);
        TestServer.await(() -> members.getAdapter().getItemCount() == 2 + 1);
        View member = row(members, 1);
        assertEquals("北方来客", text(member, R.id.name));
        member.findViewById(R.id.btn_group_control).performClick();
        confirm();
        TestServer.await(() -> members.getAdapter().getItemCount() == 1 + 1);
        GroupMembersModel left = TestServer.call(ApiManager.retrofit.create(GroupApi.class).getGroupMembers("organization/members/302", "1")).data;
        assertEquals(1, left.Total);

        // only the admin may remove: another member is refused, with the server's message
        TestServer.signIn("13800000003");
        manager = Robolectric.buildActivity(GroupManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupManagerActivity.class).putExtra("group_id", 301)).setup().get();
        RecyclerView others = manager.findViewById(R.id.recycler_view);
        TestServer.await(() -> others.getAdapter().getItemCount() == 2 + 1);
        row(others, 0).findViewById(R.id.btn_group_control).performClick();
        confirm();
        TestServer.await(() -> "只有管理员可以移除成员".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2 + 1, others.getAdapter().getItemCount());
    }

    @Test
    public void unfollowingAFollowedGroup() throws Exception {
        TestServer.signIn("13800000003");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConcernsGroupFragment fragment = new ConcernsGroupFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        TestServer.await(() -> list.getAdapter().getItemCount() == 1 + 1);
        View row = row(list, 0);
        assertEquals("示例社区", text(row, R.id.tv_user_name));
        assertEquals("已关注", text(row, R.id.btn_follow));
        row.findViewById(R.id.btn_follow).performClick();
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertTrue(!TestServer.call(ApiManager.retrofit.create(com.lanvezo.duanshipin.net.api.ApiService.class)
                .getOrganization("organization/301")).data.isFollow);
    }
}
