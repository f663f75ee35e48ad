package com.lanvezo.duanshipin.ui.mine;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bestv.commonlibs.net.ApiManager;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.api.group.GroupApi;
import com.lanvezo.duanshipin.net.api.ApiService;
import com.lanvezo.duanshipin.ui.videoplay.GroupActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConcernsGroupFragmentTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    @Test
    public void followedGroupsListAndUnfollow() throws Exception {
        TestServer.signIn("13900000051");
        TestServer.call(ApiManager.retrofit.create(ApiService.class).followOrganization("organization/favoriate/301"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConcernsGroupFragment groups = new ConcernsGroupFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, groups).commitNow();
        RecyclerView list = groups.getView().findViewById(R.id.recycler_view);
        TestServer.await(() -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        assertEquals("示例社区", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("已关注", ((TextView) row.findViewById(R.id.btn_follow)).getText().toString());

        row.performClick();
        assertEquals(GroupActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        row.findViewById(R.id.btn_follow).performClick();
        TestServer.await(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
        assertNull(TestServer.call(ApiManager.retrofit.create(GroupApi.class).getGroupList(1)).data.Orgs);
    }
}
