package com.lanvezo.duanshipin.ui.publisher;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.net.ApiManager;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.Start;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.b.d.PublisherService;
import com.lanvezo.duanshipin.recorder.activity.AlivcSvideoRecordActivity;
import com.lanvezo.duanshipin.ui.mine.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublisherActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    static PublisherActivity open(String extra, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublisherActivity.class).putExtra(extra, id);
        return Robolectric.buildActivity(PublisherActivity.class, intent).setup().get();
    }

    /** The texts on screen once the page's tabs are up. */
    static java.util.List<String> loaded(PublisherActivity page) throws Exception {
        ViewPager pager = page.findViewById(R.id.view_pager);
        TestServer.await(() -> pager.getAdapter() != null);
        return Start.texts(page);
    }

    /** The cells (videos or members, then the footer) of the pager's current page once its first page arrived. */
    static RecyclerView grid(PublisherActivity page) throws Exception {
        ViewPager pager = page.findViewById(R.id.view_pager);
        TestServer.await(() -> {
            RecyclerView list = recycler(pager);
            return list != null && list.getAdapter().getItemCount() > 1;
        });
        return recycler(pager);
    }

    static RecyclerView recycler(ViewPager pager) {
        android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return f.getView() == null ? null : f.getView().findViewById(R.id.recycler_view);
    }

    static int followIcon(PublisherActivity page) {
        return shadowOf(((ImageView) page.findViewById(R.id.image_view_add_follow)).getDrawable()).getCreatedFromResId();
    }

    static boolean followedByMe(String id) throws Exception {
        return TestServer.call(ApiManager.retrofit.create(PublisherService.class).fetchPublisher("user/" + id)).data.followedByMe;
    }

    @Test
    public void aUsersPageShowsTheHeaderAndWorksAndFollowsThenUnfollows() throws Exception {
        TestServer.signIn("13800000001");
        PublisherActivity page = open("PUBLISHER_ID", "10003");
        java.util.List<String> texts = loaded(page);
        assertTrue(texts.toString(), texts.contains("美食日记"));
        assertTrue(texts.toString(), texts.contains("小翼号：10003"));
        String works = TestServer.call(ApiManager.retrofit.create(PublisherService.class).fetchPublisher("user/10003")).data.works;
        assertTrue(texts.toString(), texts.contains("作品" + works));
        assertFalse(texts.toString(), texts.toString().contains("成员"));
        assertEquals(Integer.parseInt(works) + 1, grid(page).getAdapter().getItemCount());
        assertEquals(R.drawable.add_concern_icon, followIcon(page));

        page.findViewById(R.id.image_view_add_follow).performClick();
        TestServer.await(() -> followIcon(page) == R.drawable.cancel_follow_icon);
        assertTrue(followedByMe("10003"));
        // the follow holds after a reload
        assertEquals(R.drawable.cancel_follow_icon, followIcon(reloaded("10003")));

        page.findViewById(R.id.image_view_add_follow).performClick();
        TestServer.await(() -> followIcon(page) == R.drawable.add_concern_icon);
        assertFalse(followedByMe("10003"));
    }

    static PublisherActivity reloaded(String id) throws Exception {
        PublisherActivity again = open("PUBLISHER_ID", id);
        loaded(again);
        return again;
    }

    @Test
    public void followingWhileSignedOutOpensLoginAndAnOrganisationShowsItsMembers() throws Exception {
        UserInfo.loginOut();
        PublisherActivity page = open("PUBLISHER_ID", "10004");
        java.util.List<String> texts = loaded(page);
        assertTrue(texts.toString(), texts.contains("作品1"));
        assertTrue(texts.toString(), texts.contains("成员" + TestServer.call(ApiManager.retrofit.create(PublisherService.class)
                .fetchPublisher("user/10004")).data.members));
        page.findViewById(R.id.image_view_add_follow).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView members = grid(page);
        members.measure(0, 0);
        members.layout(0, 0, 1080, 1920);
        View cell = members.getLayoutManager().findViewByPosition(0);
        assertEquals("美食日记", ((android.widget.TextView) cell.findViewById(R.id.member_name)).getText().toString());
        cell.findViewById(R.id.image_content).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PublisherMemberActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10003", next.getStringExtra("PUBLISHER_ID"));
    }

    @Test
    public void anEventPageShowsItsTabsAndJoinRecordsAfterLogin() throws Exception {
        UserInfo.loginOut();
        PublisherActivity page = open("EVENT_ID", "401");
        java.util.List<String> texts = loaded(page);
        assertTrue(texts.toString(), texts.contains("社区义卖周"));
        assertTrue(texts.toString(), texts.contains("发起者：示例社区"));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("最新", "周榜", "总榜")));
        assertEquals(View.GONE, page.findViewById(R.id.follow_root).getVisibility());
        int videos = TestServer.call(ApiManager.retrofit.create(PublisherService.class)
                .fetchEventVideos("activity/movies/401?type=all")).data.MovieList.size();
        assertEquals(videos + 1, grid(page).getAdapter().getItemCount());

        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(2);
        assertEquals(videos + 1, grid(page).getAdapter().getItemCount());

        page.findViewById(R.id.join_event).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        TestServer.signIn("13800000001");
        page.findViewById(R.id.join_event).performClick();
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(AlivcSvideoRecordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("json"), next.getStringExtra("json").contains("\"eventId\":\"401\""));
    }

    @Test
    public void aMembersPageShowsTheMemberAndTheirWorks() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublisherMemberActivity.class).putExtra("PUBLISHER_ID", "10003");
        PublisherMemberActivity member = Robolectric.buildActivity(PublisherMemberActivity.class, intent).setup().get();
        ViewPager pager = member.findViewById(R.id.view_pager);
        TestServer.await(() -> pager.getAdapter() != null);
        java.util.List<String> texts = Start.texts(member);
        assertTrue(texts.toString(), texts.contains("-美食日记-"));
        String works = TestServer.call(ApiManager.retrofit.create(PublisherService.class).fetchPublisher("user/10003")).data.works;
        assertTrue(texts.toString(), texts.contains("作品" + works));
        TestServer.await(() -> pager.getChildCount() > 0
                && ((RecyclerView) pager.getChildAt(0).findViewById(R.id.recycler_view)).getAdapter().getItemCount() == Integer.parseInt(works) + 1);

        MemberActivity placeholder = Robolectric.buildActivity(MemberActivity.class).setup().get();
        assertTrue(Start.texts(placeholder).contains("作品200"));
        ViewGroup pages = placeholder.findViewById(R.id.view_pager);
        assertEquals(11, ((RecyclerView) pages.getChildAt(0).findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
