package com.lanvezo.duanshipin.ui.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.router.JumpUtil;
import bestv.commonlibs.router.RouterAttr;
import bestv.commonlibs.util.ModelUtil;

import com.amap.api.maps2d.model.LatLng;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.api.VideoUrls;
import com.lanvezo.duanshipin.model.VideoListModel;
import com.lanvezo.duanshipin.ui.DesignatVideoListActivity;
import com.lanvezo.duanshipin.ui.MainActivity;
import com.lanvezo.duanshipin.ui.classify.CategoryVideoListActivity;
import com.lanvezo.duanshipin.ui.splash.LocationUtil;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;
import com.lanvezo.duanshipin.video.view.video.VideoAdapter;
import com.lanvezo.duanshipin.video.view.videolist.AlivcVideoListView;
import com.lanvezo.duanshipin.video.view.videolist.PagerLayoutManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeGridsTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    static RecyclerView grid(MainActivity main, int tab, int page) throws Exception {
        main.findViewById(tab).performClick();
        RecyclerView shown = main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .getFragments().get(page).getView().findViewById(R.id.rv_vedio_list);
        TestServer.await(() -> shown.getAdapter().getItemCount() > 1 && shown.getChildCount() > 0);
        return shown;
    }

    static String text(RecyclerView grid, int position, int id) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static DesignatVideoListActivity opened(android.app.Activity from) {
        Intent next;
        do next = shadowOf(from).getNextStartedActivity(); while (next.getComponent() == null);
        assertEquals(DesignatVideoListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DesignatVideoListActivity.class, next).setup().get();
    }

    static VideoListModel served(String url) throws Exception {
        return TestServer.call(ApiManager.retrofit.create(VideoService.class).getVideoList(url)).data;
    }

    @Test
    public void theNearbyGridShowsVideosWithinTenKmWithDistanceAndATapPlaysFromThere() throws Exception {
        UserInfo.loginOut();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = grid(main, R.id.fujin, 1);
        VideoListModel served = served(VideoUrls.getRadiusUrl10() + "&page=1");
        AlivcVideoInfo.Video second = served.data.get(1);
        assertEquals(second.getTitle(), text(grid, 1, R.id.tv_video_des));
        assertEquals("<" + LocationUtil.formatDistance(new LatLng(LocationUtil.latitude, LocationUtil.longitude),
                new LatLng(second.getLatitude(), second.getLongitude())), text(grid, 1, R.id.tv_distance));

        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_video_cover).performClick();
        DesignatVideoListActivity list = opened(main);
        VideoListFragment played = (VideoListFragment) list.getSupportFragmentManager().getFragments().get(0);
        TestServer.await(() -> played.playView.getCurrentVideo() != null);
        assertEquals(second.getVideoId(), played.playView.getCurrentVideo().getVideoId());
    }

    @Test
    public void theFocusGridListsTheMostLikedFirst() throws Exception {
        UserInfo.loginOut();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = grid(main, R.id.jiaodian, 2);
        VideoListModel served = TestServer.call(ApiManager.retrofit.create(VideoService.class).getFocusList(1, 20)).data;
        assertEquals(served.data.get(0).getTitle(), text(grid, 0, R.id.tv_video_des));
        assertTrue(served.data.get(0).getPraiseCount() >= served.data.get(1).getPraiseCount());
        assertEquals(String.valueOf(served.data.get(0).getPraiseCount()), text(grid, 0, R.id.tv_video_praise_count));
    }

    @Test
    public void aChosenListPagesOnFromItsUrlKeepingEarlierPagesAndTellsTheEnd() throws Exception {
        UserInfo.loginOut();
        VideoListModel model = new VideoListModel();
        model.requestUrl = "v/list?counts=3";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DesignatVideoListActivity.start(main, model);
        DesignatVideoListActivity list = opened(main);
        VideoListFragment played = (VideoListFragment) list.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = HomeFeedTest.recycler(played.playView);
        int total = served("v/list?counts=3&page=1").total;
        // the first page has fewer than five rows left, so the second is asked for at once and appended
        TestServer.await(() -> rows.getAdapter().getItemCount() == Math.min(6, total));
        VideoListModel first = served("v/list?counts=3&page=1");
        for (int i = 0; i < 3; i++)
            assertEquals(first.data.get(i).getVideoId(), itemId(rows, i));

        // selecting a row near the end asks for the next page; a short page marks the end
        PagerLayoutManager.OnPageChangeListener pages = (PagerLayoutManager.OnPageChangeListener)
                HomeFeedTest.field(rows.getLayoutManager(), "pageChangeListener");
        pages.onPageSelected(rows.getAdapter().getItemCount() - 1, true);
        TestServer.await(() -> rows.getAdapter().getItemCount() == total);
        pages.onPageSelected(total - 2, false);
        pages.onPageSelected(total - 1, true);
        assertEquals("已经是最后一个视频了", ShadowToast.getTextOfLatestToast());

        // a last page handed in through appendVideos extends the list too, it does not replace it
        AlivcVideoListView view = (AlivcVideoListView) HomeFeedTest.field(played.playView, "videoList");
        int firstId = itemId(rows, 0);
        view.appendVideos(new java.util.ArrayList<>(served("v/list?counts=1&page=1").data));
        assertEquals(total + 1, rows.getAdapter().getItemCount());
        assertEquals(firstId, itemId(rows, 0));
    }

    static int itemId(RecyclerView rows, int i) {
        return ((AlivcVideoInfo.Video) ((VideoAdapter) rows.getAdapter()).getItems().get(i)).getVideoId();
    }

    @Test
    public void theCategoryRouteListsThatCategoryOnly() throws Exception {
        UserInfo.loginOut();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonJumpModel jump = new CommonJumpModel();
        jump.attr = RouterAttr.category_video_list;
        jump.pid = "1";
        jump.name = "美食";
        JumpUtil.jumpByAttr(main, jump);
        Intent next;
        do next = shadowOf(main).getNextStartedActivity(); while (next.getComponent() == null);
        assertEquals(CategoryVideoListActivity.class.getName(), next.getComponent().getClassName());
        CategoryVideoListActivity category = Robolectric.buildActivity(CategoryVideoListActivity.class, next).setup().get();
        assertEquals("美食", ((TextView) category.findViewById(R.id.title)).getText().toString());
        RecyclerView grid = category.findViewById(R.id.rv_vedio_list);
        VideoListModel served = served(VideoUrls.getRadiusUrlWithCate("1") + "&page=1");
        TestServer.await(() -> grid.getAdapter().getItemCount() >= served.data.size() && grid.getChildCount() > 0);
        for (int i = 0; i < served.data.size(); i++) {
            assertEquals(1, served.data.get(i).cateID);
            assertEquals(served.data.get(i).getTitle(), text(grid, i, R.id.tv_video_des));
        }
        // a tap plays the category's list, paging on the category's address
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_video_cover).performClick();
        Intent play;
        do play = shadowOf(category).getNextStartedActivity(); while (play.getComponent() == null);
        VideoListModel passed = ModelUtil.getModel(play.getStringExtra("json"), VideoListModel.class);
        assertEquals(VideoUrls.getRadiusUrlWithCate("1"), passed.requestUrl);
    }
}
