package com.lanvezo.duanshipin.ui.home;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import bestv.commonlibs.net.ApiManager;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.model.ActivityContentBean;
import com.lanvezo.duanshipin.model.ActivityTagBean;
import com.lanvezo.duanshipin.ui.MainActivity;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    @Test
    public void aTagListsItsActivitiesRankedAndAHeartCounts() throws Exception {
        TestServer.signIn("13800000003");
        VideoService videos = ApiManager.retrofit.create(VideoService.class);
        ActivityTagBean tag = TestServer.call(videos.getUserActivityTags(1, 50)).data.get(0);
        List<ActivityContentBean> served = TestServer.call(videos.getActivityByIdType(String.valueOf(tag.getID()), "all")).data;
        assertTrue(served.size() > 0);

        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityByClassActivity.launch(host, tag.getItemName(), String.valueOf(tag.getID()));
        Intent next;
        do next = shadowOf(host).getNextStartedActivity(); while (next.getComponent() == null);
        ActivityByClassActivity screen = Robolectric.buildActivity(ActivityByClassActivity.class, next).setup().get();
        assertEquals(tag.getItemName(), ((TextView) screen.findViewById(R.id.tv_activity_class)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.rv_list_view);
        TestServer.await(() -> list.getAdapter().getItemCount() == served.size() && list.getChildCount() > 0);
        assertEquals(served.get(0).getTitle(), ((TextView) list.getChildAt(0).findViewById(R.id.tv_activity_name)).getText().toString());

        RecyclerView movies = list.getChildAt(0).findViewById(R.id.rv_event_list);
        movies.measure(0, 0);
        movies.layout(0, 0, 1080, 1920);
        List<ActivityContentBean.MovieEntity> ranked = served.get(0).getMovieList();
        for (int i = 1; i < ranked.size(); i++) assertTrue(ranked.get(i - 1).getStars() >= ranked.get(i).getStars());
        assertEquals("NO.1", ((TextView) movies.getChildAt(0).findViewById(R.id.tv_activity_ranking)).getText().toString());
        assertEquals(ranked.get(0).getUserName(), ((TextView) movies.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());

        // a heart on the last entry (not yet liked by this user) counts on the server
        android.view.View last = movies.getChildAt(movies.getChildCount() - 1);
        ActivityContentBean.MovieEntity movie = ranked.get(movies.getChildCount() - 1);
        TextView count = last.findViewById(R.id.tv_praise_sum);
        last.findViewById(R.id.iv_praise).performClick();
        TestServer.await(() -> !count.getText().toString().equals(String.valueOf(movie.getStars())));
        int kept = -1;
        for (ActivityContentBean.MovieEntity m : TestServer.call(videos.getActivityByIdType(String.valueOf(tag.getID()), "all")).data.get(0).getMovieList())
            if (m.getID() == movie.getID()) kept = m.getStars();
        assertEquals(count.getText().toString(), String.valueOf(kept));
        TestServer.call(videos.giveMovieHeart(movie.getID(), "minus"));
    }

    @Test
    public void theActivitiesPageShowsTagsAndActivitiesAndOpensThem() throws Exception {
        VideoService videos = ApiManager.retrofit.create(VideoService.class);
        List<ActivityTagBean> tags = TestServer.call(videos.getUserActivityTags(1, 50)).data;
        List<ActivityContentBean> served = TestServer.call(videos.getActivityPage()).data;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EventFragment page = new EventFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView tagRow = page.getView().findViewById(R.id.rv_event_class_list);
        RecyclerView list = page.getView().findViewById(R.id.rv_event_list);
        TestServer.await(() -> tagRow.getAdapter() != null && tagRow.getAdapter().getItemCount() == tags.size()
                && list.getAdapter().getItemCount() == served.size());
        tagRow.measure(0, 0);
        tagRow.layout(0, 0, 1080, 300);
        assertEquals(tags.get(0).getItemName(), ((TextView) tagRow.getChildAt(0).findViewById(R.id.tv_activity_tag_name)).getText().toString());

        // a tag opens its activities, an activity opens its page
        tagRow.getChildAt(0).performClick();
        Intent next;
        do next = shadowOf(host).getNextStartedActivity(); while (next.getComponent() == null);
        assertEquals(ActivityByClassActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(tags.get(0).getID()), next.getStringExtra("CAT_ID"));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        do next = shadowOf(host).getNextStartedActivity(); while (next.getComponent() == null);
        assertEquals(PublisherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(served.get(0).getID()), next.getStringExtra("EVENT_ID"));
    }
}
