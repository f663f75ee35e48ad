package com.lanvezo.duanshipin.ui.videoplay;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.net.ApiManager;

import com.lanvezo.duanshipin.MainApplication;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.api.video.VideoListApi;
import com.lanvezo.duanshipin.model.VideoListModel;
import com.lanvezo.duanshipin.ui.MainActivity;
import com.lanvezo.duanshipin.ui.home.HomeFeedTest;
import com.lanvezo.duanshipin.ui.mine.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    @Test
    public void theListPagerPlaysTheListItsKeyNames() throws Exception {
        UserInfo.loginOut();
        VideoListApi api = ApiManager.retrofit.create(VideoListApi.class);
        // the caller hands over the page it has and the address to page on
        VideoListModel model = TestServer.call(api.getVideoList("v/focus?counts=2&page=1")).data;
        model.requestUrl = "v/focus?counts=20";
        MainApplication.videoListModelMap.put("focus", model);
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoListActivity.launch(host, model, "focus");
        Intent next;
        do next = shadowOf(host).getNextStartedActivity(); while (next.getComponent() == null);
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
        VideoListActivity screen = Robolectric.buildActivity(VideoListActivity.class, next).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());

        // pulling down reloads the first page from the list's address
        VideoListModel served = TestServer.call(api.getVideoList("v/focus?counts=20&page=1")).data;
        SwipeRefreshLayout refresh = screen.findViewById(R.id.refresh_view);
        ((SwipeRefreshLayout.OnRefreshListener) HomeFeedTest.field(refresh, "mListener")).onRefresh();
        TestServer.await(() -> rows.getAdapter().getItemCount() == served.data.size());

        // dragging to the camera placeholder opens the recorder, which asks a signed-out user to sign in
        while (shadowOf(screen).getNextStartedActivity() != null) ;
        ViewPager pager = screen.findViewById(R.id.view_pager);
        pager.setCurrentItem(0, false);
        Intent record;
        do record = shadowOf(screen).getNextStartedActivity(); while (record != null && record.getComponent() == null);
        assertEquals(LoginActivity.class.getName(), record.getComponent().getClassName());
    }

    @Test
    public void withoutAListPullingDownLoadsTheDefaultList() throws Exception {
        VideoListApi api = ApiManager.retrofit.create(VideoListApi.class);
        VideoListActivity screen = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        VideoListModel served = TestServer.call(api.getVideoList("v/list?counts=20&page=1")).data;
        SwipeRefreshLayout refresh = screen.findViewById(R.id.refresh_view);
        ((SwipeRefreshLayout.OnRefreshListener) HomeFeedTest.field(refresh, "mListener")).onRefresh();
        TestServer.await(() -> rows.getAdapter().getItemCount() == served.data.size());
    }
}
