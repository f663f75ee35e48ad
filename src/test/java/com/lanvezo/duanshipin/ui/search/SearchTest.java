package com.lanvezo.duanshipin.ui.search;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import bestv.commonlibs.info.SharedPreferencesUtil;
import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.util.ModelUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.api.video.VideoListApi;
import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.model.ActivityContentBean;
import com.lanvezo.duanshipin.model.OrgsBean;
import com.lanvezo.duanshipin.model.SearchUserModel;
import com.lanvezo.duanshipin.model.VideoListModel;
import com.lanvezo.duanshipin.ui.DesignatVideoListActivity;
import com.lanvezo.duanshipin.ui.MainActivity;
import com.lanvezo.duanshipin.ui.follow.FollowFragment;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;
import com.lanvezo.duanshipin.ui.splash.LocationUtil;
import com.lanvezo.duanshipin.ui.videoplay.GroupActivity;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    static VideoService videos() {
        return ApiManager.retrofit.create(VideoService.class);
    }

    /** SearchActivity.start as Home and Classify call it, then the screen it starts. */
    static SearchActivity open(String text) {
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SearchActivity.start(caller, text);
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    static void search(SearchActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.et_search_text)).setText(keyword);
        activity.findViewById(R.id.btn_search).performClick();
    }

    /** Taps the result tab with this title. */
    static void tab(SearchActivity activity, String title) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabStrip)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++)
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
    }

    /** The list of the result page of this type, once the pager has put it up. */
    static RecyclerView list(SearchActivity activity, Class<? extends Fragment> type) throws InterruptedException {
        RecyclerView[] found = new RecyclerView[1];
        TestServer.await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null)
                    found[0] = f.getView().findViewById(type == FollowFragment.class ? R.id.recycler_view : R.id.rv_vedio_list);
            return found[0] != null;
        });
        return found[0];
    }

    /** The texts of the views with this id shown in the list, top to bottom. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    static List<String> titles(List<AlivcVideoInfo.Video> list) {
        List<String> out = new ArrayList<>();
        if (list != null) for (AlivcVideoInfo.Video v : list) out.add(v.getTitle());
        return out;
    }

    static Intent nextScreen(android.app.Activity activity) {
        Intent next;
        do next = shadowOf(activity).getNextStartedActivity(); while (next != null && next.getComponent() == null);
        return next;
    }

    @Test
    public void classifysSearchShowsTheHotWordsAndATapOnOneSearchesIt() throws Exception {
        SharedPreferencesUtil.putString("search_history", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_03).performClick();
        main.findViewById(R.id.sousuo_root).performClick();
        Intent next = nextScreen(main);
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();

        List<String> hot = titles(TestServer.call(videos().getVideoList(1, 12)).data.data);
        RecyclerView hotList = search.findViewById(R.id.rv_hot_search);
        TestServer.await(() -> hotList.getAdapter().getItemCount() == hot.size() && hotList.getChildCount() > 1);
        assertEquals(hot.subList(0, hotList.getChildCount()), texts(hotList, R.id.tv_title));

        hotList.getChildAt(1).performClick();
        assertEquals(hot.get(1), ((EditText) search.findViewById(R.id.et_search_text)).getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_result_layout).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.ll_init_layout).getVisibility());
        assertEquals(hot.get(1), SharedPreferencesUtil.getString("search_history"));
        RecyclerView results = list(search, FollowFragment.class);
        TestServer.await(() -> texts(results, R.id.tv_video_title).contains(hot.get(1)));
    }

    @Test
    public void theVideosTabShowsTheMatchingVideosAndATapPlaysThem() throws Exception {
        SearchActivity search = open("的");
        tab(search, "视频");
        List<String> expected = titles(TestServer.call(videos().searchVideos(1, 20, "的")).data.data);
        assertTrue(expected.size() > 1);
        RecyclerView grid = list(search, SearchVideoFragment.class);
        TestServer.await(() -> grid.getAdapter().getItemCount() == expected.size() + 1 && grid.getChildCount() > 1);
        for (String title : texts(grid, R.id.tv_video_des)) assertTrue(expected.contains(title));

        grid.getChildAt(0).findViewById(R.id.iv_video_cover).performClick();
        Intent next = nextScreen(search);
        assertEquals(DesignatVideoListActivity.class.getName(), next.getComponent().getClassName());
        VideoListModel model = ModelUtil.getModel(next.getStringExtra("json"), VideoListModel.class);
        assertEquals(expected, titles(model.data));
    }

    @Test
    public void aSecondSearchAfterPagingShowsTheNewWordsVideos() throws Exception {
        SearchActivity search = open("的");
        tab(search, "视频");
        RecyclerView grid = list(search, SearchVideoFragment.class);
        TestServer.await(() -> grid.getChildCount() > 1);
        grid.scrollBy(0, grid.getHeight()); // on to the next page, which comes back empty
        search(search, "社区");
        TestServer.await(() -> texts(grid, R.id.tv_video_des).equals(Arrays.asList("社区义卖活动")));
    }

    @Test
    public void theUsersTabFollowsAndUnfollowsAndOpensTheUsersPage() throws Exception {
        TestServer.signIn("13800000001");
        TestServer.call(ApiManager.retrofit.create(UserService.class).deleteByUrl("concern/10003"));
        SearchActivity search = open("美食");
        tab(search, "用户");
        RecyclerView users = list(search, SearchUserFragment.class);
        TestServer.await(() -> texts(users, R.id.tv_user_name).equals(Arrays.asList("美食日记")));
        TextView follow = users.getChildAt(0).findViewById(R.id.btn_follow);
        assertEquals("+关注", follow.getText().toString());

        follow.performClick();
        TestServer.await(() -> "已关注".equals(follow.getText().toString()));
        assertEquals(2, relationship("美食")); // 美食日记 follows the seed user: now each follows the other
        follow.performClick();
        TestServer.await(() -> "未关注".equals(follow.getText().toString()));
        assertEquals(0, relationship("美食"));

        users.getChildAt(0).performClick();
        Intent next = nextScreen(search);
        assertEquals(PublisherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10003", next.getStringExtra("PUBLISHER_ID"));
    }

    static int relationship(String keyword) throws Exception {
        SearchUserModel found = TestServer.call(videos().searchUsers(keyword, LocationUtil.latitude, LocationUtil.longitude)).data;
        return found.getUsers().get(0).getRelationship();
    }

    @Test
    public void theActivitiesTabShowsTheMatchingActivities() throws Exception {
        SearchActivity search = open("义卖");
        tab(search, "活动");
        List<String> expected = new ArrayList<>();
        for (ActivityContentBean a : TestServer.call(videos().searchActivities("义卖", 1, 20)).data) expected.add(a.getTitle());
        assertFalse(expected.isEmpty());
        RecyclerView list = list(search, SearchActivityFragment.class);
        TestServer.await(() -> texts(list, R.id.tv_activity_name).equals(expected));
    }

    /** Nothing in the app opens this page yet: it is put on the search screen here as a tab would be. */
    @Test
    public void theOrganisationsPageShowsTheMatchingOrganisationsAndOpensOne() throws Exception {
        double latitude = LocationUtil.latitude, longitude = LocationUtil.longitude;
        LocationUtil.latitude = 31.173173; // near the seeded organisations
        LocationUtil.longitude = 121.411172;
        try {
            searchOrganisations();
        } finally {
            LocationUtil.latitude = latitude;
            LocationUtil.longitude = longitude;
        }
    }

    private void searchOrganisations() throws Exception {
        SearchActivity search = open("社区");
        SearchOrganizationsFragment page = new SearchOrganizationsFragment();
        search.getSupportFragmentManager().beginTransaction().add(R.id.ll_search_result_layout, page).commitNow();
        page.onFragemtRefrsh();
        List<String> expected = new ArrayList<>();
        for (OrgsBean o : TestServer.call(ApiManager.retrofit.create(VideoListApi.class)
                .searchOrganizations("社区", 1000, LocationUtil.longitude, LocationUtil.latitude, 1)).data.getOrgs())
            expected.add("@" + o.getName());
        assertFalse(expected.isEmpty());
        RecyclerView list = page.getView().findViewById(R.id.rv_vedio_list);
        TestServer.await(() -> texts(list, R.id.title).equals(expected));

        list.getChildAt(0).performClick();
        Intent next = nextScreen(search);
        assertEquals(GroupActivity.class.getName(), next.getComponent().getClassName());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void theHistoryKeepsTheFourNewestKeywordsAndAnEmptyKeywordSearchesNothing() throws Exception {
        SharedPreferencesUtil.putString("search_history", "");
        SearchActivity search = open("");
        search(search, "   ");
        assertEquals("你想搜点什么？", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_result_layout).getVisibility());
        assertEquals("", SharedPreferencesUtil.getString("search_history"));

        for (String keyword : new String[]{"咖啡", "骑行", "小吃", "日落", "秋天", "秋"}) search(search, keyword);
        search(search, "小吃");
        ((EditText) search.findViewById(R.id.et_search_text)).setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_init_layout).getVisibility());
        ViewGroup history = search.findViewById(R.id.tfl_search_history);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < history.getChildCount(); i++) shown.add(((TextView) history.getChildAt(i)).getText().toString());
        assertEquals(Arrays.asList("秋", "秋天", "日落", "小吃"), shown);

        history.getChildAt(2).performClick();
        assertEquals("日落", ((EditText) search.findViewById(R.id.et_search_text)).getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_result_layout).getVisibility());
    }

    @Test
    public void aShortAllDigitKeywordEmptiesTheUserListWhileALongOneIsSearched() throws Exception {
        TestServer.signIn("13800000077");
        String id = UserInfo.getUserId();
        assertTrue(id.length() >= 6);
        SearchActivity search = open("");
        search(search, "美食");
        list(search, FollowFragment.class);
        tab(search, "用户");
        RecyclerView users = list(search, SearchUserFragment.class);
        TestServer.await(() -> texts(users, R.id.tv_user_name).equals(Arrays.asList("美食日记")));

        search(search, "10003");
        TestServer.await(() -> texts(users, R.id.tv_user_name).isEmpty());
        assertEquals("美食日记", TestServer.call(videos().searchUsers("10003", 0, 0)).data.getUsers().get(0).getName());

        search(search, id);
        TestServer.await(() -> texts(users, R.id.tv_user_name).equals(Arrays.asList("用户0077")));
    }

    @Test
    public void playingATappedResultPagesOnWithTheKeyword() throws Exception {
        SearchActivity search = open("的");
        RecyclerView hot = list(search, FollowFragment.class);
        TestServer.await(() -> hot.getChildCount() > 0 && hot.getChildAt(0).findViewById(R.id.play_root) != null);
        hot.getChildAt(0).findViewById(R.id.play_root).performClick();
        VideoListModel fromHot = ModelUtil.getModel(nextScreen(search).getStringExtra("json"), VideoListModel.class);
        assertEquals(titles(TestServer.call(videos().searchVideos(1, 10, "的")).data.data),
                titles(TestServer.call(videos().fetchVideoListPage(fromHot.requestUrl + "&page=1")).data.data));

        tab(search, "视频");
        RecyclerView grid = list(search, SearchVideoFragment.class);
        TestServer.await(() -> grid.getChildCount() > 1);
        grid.getChildAt(0).findViewById(R.id.iv_video_cover).performClick();
        VideoListModel fromGrid = ModelUtil.getModel(nextScreen(search).getStringExtra("json"), VideoListModel.class);
        assertEquals(titles(TestServer.call(videos().searchVideos(1, 20, "的")).data.data),
                titles(TestServer.call(videos().fetchVideoListPage(fromGrid.requestUrl + "&page=1")).data.data));
    }
}
