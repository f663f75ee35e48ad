package com.lanvezo.duanshipin.ui.follow;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.net.ApiManager;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.ui.MainActivity;
import com.lanvezo.duanshipin.ui.mine.MineFragment;
import com.lanvezo.duanshipin.ui.search.SearchActivity;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;
import com.lanvezo.duanshipin.view.ShareDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HotAndPersonalListsTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    static List<AlivcVideoInfo.Video> searched(String keyword) throws Exception {
        return TestServer.call(ApiManager.retrofit.create(VideoService.class).searchVideos(1, 10, keyword)).data.data;
    }

    /** The list of the first FollowFragment the fragment manager holds, once it is up. */
    static RecyclerView listOf(android.support.v4.app.FragmentManager fm) throws Exception {
        RecyclerView[] found = new RecyclerView[1];
        TestServer.await(() -> {
            for (Fragment f : fm.getFragments())
                if (f instanceof FollowFragment && f.getView() != null) found[0] = f.getView().findViewById(R.id.recycler_view);
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void theHotListShowsTheKeywordsVideosAndLikesOne() throws Exception {
        TestServer.signIn("13800000001");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.start(home, "的");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        List<AlivcVideoInfo.Video> expected = searched("的");
        RecyclerView list = listOf(search.getSupportFragmentManager());
        TestServer.await(() -> list.getAdapter().getItemCount() == expected.size() + 1 && list.getChildCount() > 0);
        View first = list.getChildAt(0);
        AlivcVideoInfo.Video video = expected.get(0);
        assertEquals(video.getTitle(), ((TextView) first.findViewById(R.id.tv_video_title)).getText().toString());
        assertTrue(video.getTitle().contains("的"));

        TextView count = first.findViewById(R.id.tv_praise_sum);
        assertEquals(String.valueOf(video.getPraiseCount()), count.getText().toString());
        first.findViewById(R.id.iv_praise).performClick();
        String liked = String.valueOf(video.getPraiseCount() + (video.like ? -1 : 1));
        TestServer.await(() -> liked.equals(count.getText().toString()));
        assertEquals(!video.like, searched("的").get(0).like);
        first.findViewById(R.id.iv_praise).performClick();
        TestServer.await(() -> String.valueOf(video.getPraiseCount()).equals(count.getText().toString()));
        assertEquals(video.like, searched("的").get(0).like);

        first.findViewById(R.id.iv_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void minesDynamicTabListsTheSignedInUsersOwnVideos() throws Exception {
        TestServer.signIn("13800000001");
        List<AlivcVideoInfo.Video> own = searched(UserInfo.getUserId());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_05).performClick();
        MineFragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) mine = (MineFragment) f;
        RecyclerView list = listOf(mine.getChildFragmentManager());
        mine.getView().findViewById(R.id.dongtai).performClick();
        TestServer.await(() -> list.getAdapter().getItemCount() == own.size() + 1 && list.getChildCount() > 0);
        View first = list.getChildAt(0);
        assertEquals(own.get(0).getTitle(), ((TextView) first.findViewById(R.id.tv_video_title)).getText().toString());
        assertEquals(UserInfo.getUserId(), own.get(0).getPublisherId());
        assertEquals(View.VISIBLE, first.findViewById(R.id.fabu_time).getVisibility());
    }
}
