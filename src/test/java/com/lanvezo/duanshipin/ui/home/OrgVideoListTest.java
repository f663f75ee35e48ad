package com.lanvezo.duanshipin.ui.home;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.util.ModelUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.api.video.VideoListApi;
import com.lanvezo.duanshipin.api.video.VideoListUrls;
import com.lanvezo.duanshipin.model.VideoListModel;
import com.lanvezo.duanshipin.ui.DesignatVideoListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrgVideoListTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    @Test
    public void theOrganisationsGridListsTheirVideosAndATapPlaysThem() throws Exception {
        UserInfo.loginOut();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrgVideoListFragment grid = new OrgVideoListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        RecyclerView rows = grid.getView().findViewById(R.id.rv_vedio_list);
        VideoListModel served = TestServer.call(ApiManager.retrofit.create(VideoListApi.class).getVideoList(20, 1)).data;
        TestServer.await(() -> rows.getAdapter().getItemCount() == served.data.size() + 1 && rows.getChildCount() > 1); // and the end row
        assertEquals(served.data.get(0).getTitle(), HomeGridsTest.text(rows, 0, R.id.tv_video_des));

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_video_cover).performClick();
        Intent next;
        do next = shadowOf(host).getNextStartedActivity(); while (next.getComponent() == null);
        assertEquals(DesignatVideoListActivity.class.getName(), next.getComponent().getClassName());
        VideoListModel passed = ModelUtil.getModel(next.getStringExtra("json"), VideoListModel.class);
        assertEquals(VideoListUrls.getOrgVideoListUrl(), passed.requestUrl);
        assertEquals(served.data.get(0).getVideoId(), passed.data.get(passed.currentPostion).getVideoId());
    }
}
