package com.lanvezo.duanshipin.ui.videoplay;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bestv.commonlibs.net.ApiManager;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.Start;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.model.user.GroupModel;
import com.lanvezo.duanshipin.net.api.ApiService;
import com.lanvezo.duanshipin.ui.message.AddOrgActivity;
import com.lanvezo.duanshipin.ui.org.OrgTagsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    static GroupActivity open(String orgId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class).putExtra("orgId", orgId);
        GroupActivity group = Robolectric.buildActivity(GroupActivity.class, intent).setup().get();
        ViewPager pager = group.findViewById(R.id.view_pager);
        TestServer.await(() -> pager.getAdapter() != null);
        return group;
    }

    static String text(GroupActivity group, int id) {
        return ((TextView) group.findViewById(id)).getText().toString();
    }

    /** The list of the given tab once it has rows (more than its footer). */
    static RecyclerView list(GroupActivity group, int tab) throws Exception {
        ViewPager pager = group.findViewById(R.id.view_pager);
        pager.setCurrentItem(tab);
        TestServer.await(() -> {
            RecyclerView list = recycler(pager, tab);
            return list != null && list.getAdapter().getItemCount() > 1;
        });
        RecyclerView list = recycler(pager, tab);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static RecyclerView recycler(ViewPager pager, int tab) {
        android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        return f.getView() == null ? null : f.getView().findViewById(R.id.recycler_view);
    }

    static boolean followed(String orgId) throws Exception {
        return TestServer.call(ApiManager.retrofit.create(ApiService.class).getOrganization("organization/" + orgId)).data.isFollow;
    }

    @Test
    public void aGroupsPageShowsItsHeaderAndItsThreeTabs() throws Exception {
        TestServer.signIn("13800000004");
        GroupActivity group = open("301");
        List<String> texts = Start.texts(group);
        assertTrue(texts.toString(), texts.contains("示例社区"));
        assertTrue(texts.toString(), texts.contains("身边号：301"));
        GroupModel org = TestServer.call(ApiManager.retrofit.create(ApiService.class).getOrganization("organization/301")).data;
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("作品" + org.video_sum, "成员2", "活动1")));
        assertEquals(View.GONE, group.findViewById(R.id.text_view_add_group).getVisibility());

        assertEquals(Integer.parseInt(org.video_sum) + 1, list(group, 0).getAdapter().getItemCount());

        // members: the child organisation first, then the member users
        RecyclerView members = list(group, 1);
        TestServer.await(() -> members.getAdapter().getItemCount() == 1 + 2 + 1);
        members.layout(0, 0, 1080, 1920);
        assertEquals("@社区志愿者队", ((TextView) members.getChildAt(0).findViewById(R.id.text_view_member_name)).getText().toString());
        assertEquals("@示例社区", ((TextView) members.getChildAt(1).findViewById(R.id.text_view_member_name)).getText().toString());
        assertEquals("@美食日记", ((TextView) members.getChildAt(2).findViewById(R.id.text_view_member_name)).getText().toString());

        RecyclerView activities = list(group, 2);
        assertEquals("社区义卖周", ((TextView) activities.getChildAt(0).findViewById(R.id.tv_activity_name)).getText().toString());
        activities.getChildAt(0).performClick();
        Intent event = shadowOf(group).getNextStartedActivity();
        assertEquals(com.lanvezo.duanshipin.ui.publisher.PublisherActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("401", event.getStringExtra("EVENT_ID"));
    }

    @Test
    public void followJoinShareAndColumnFromAGroupsPage() throws Exception {
        TestServer.signIn("13800000001");
        GroupActivity group = open("301");
        assertEquals("已关注", text(group, R.id.text_view_add_follow));
        // not a member of an open group: the members tab says so and loads nothing
        assertEquals(View.VISIBLE, group.findViewById(R.id.text_view_add_group).getVisibility());
        ((ViewPager) group.findViewById(R.id.view_pager)).setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, group.findViewById(R.id.linear_layout_not_join).getVisibility());

        group.findViewById(R.id.text_view_add_follow).performClick();
        TestServer.await(() -> "+关注".equals(text(group, R.id.text_view_add_follow)));
        assertFalse(followed("301"));
        assertEquals("+关注", text(open("301"), R.id.text_view_add_follow));
        group.findViewById(R.id.text_view_add_follow).performClick();
        TestServer.await(() -> "已关注".equals(text(group, R.id.text_view_add_follow)));
        assertTrue(followed("301"));

        group.findViewById(R.id.text_view_add_group).performClick();
        Intent next = shadowOf(group).getNextStartedActivity();
        assertEquals(AddOrgActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("orgid"));

        group.findViewById(R.id.image_view_column).performClick();
        next = shadowOf(group).getNextStartedActivity();
        assertEquals(OrgTagsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("orgid"));

        group.findViewById(R.id.view_more).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aClosedGroupOffersNoJoin() throws Exception {
        TestServer.signIn("13800000001");
        GroupActivity group = open("302");
        assertEquals("+关注", text(group, R.id.text_view_add_follow));
        assertEquals(View.GONE, group.findViewById(R.id.text_view_add_group).getVisibility());
    }

    @Test
    public void sharingAGroupThatDidNotLoadDoesNotCrash() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class).putExtra("orgId", "999");
        GroupActivity group = Robolectric.buildActivity(GroupActivity.class, intent).setup().get();
        group.findViewById(R.id.view_more).performClick();
        assertFalse(group.isFinishing());
    }

    @Test
    public void aRotatedGroupPageHoldsOneGroupFragment() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class).putExtra("orgId", "301");
        ActivityController<GroupActivity> controller = Robolectric.buildActivity(GroupActivity.class, intent).setup();
        controller.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int groups = 0;
        for (android.support.v4.app.Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupFragment) groups++;
        }
        assertEquals(1, groups);
    }
}
