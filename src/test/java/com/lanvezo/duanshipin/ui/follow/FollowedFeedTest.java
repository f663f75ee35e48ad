package com.lanvezo.duanshipin.ui.follow;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.net.ApiManager;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.b.b.HomeService;
import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.model.SearchVideoModel;
import com.lanvezo.duanshipin.ui.DesignatVideoListActivity;
import com.lanvezo.duanshipin.ui.MainActivity;
import com.lanvezo.duanshipin.ui.mine.LoginActivity;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FollowedFeedTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    static RecyclerView feed(MainActivity main) {
        return main.findViewById(R.id.fragment_container_attention).findViewById(R.id.recycler_view);
    }

    /** The titles of the cards laid out, top to bottom. */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_video_title);
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.isShown();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    static List<String> followedTitles() throws Exception {
        SearchVideoModel model = TestServer.call(ApiManager.retrofit.create(HomeService.class).getFollowVideos()).data;
        List<String> out = new ArrayList<>();
        for (AlivcVideoInfo.Video v : model.data) out.add(v.getTitle());
        return out;
    }

    static Intent nextScreen(MainActivity main) {
        Intent next;
        do next = shadowOf(main).getNextStartedActivity(); while (next != null && next.getComponent() == null);
        return next;
    }

    @Test
    public void theFollowedFeedShowsTheFollowedUsersVideosPlaysTheFirstAndOpensTheList() throws Exception {
        TestServer.signIn("13800000001");
        List<String> followed = followedTitles();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_02).performClick();
        RecyclerView list = feed(main);
        TestServer.await(() -> list.getAdapter().getItemCount() == followed.size() + 1 && titles(list).size() > 0);
        List<String> shown = titles(list);
        assertEquals(followed.subList(0, shown.size()), shown);
        View first = list.getChildAt(0);
        AlivcVideoInfo.Video newest = TestServer.call(ApiManager.retrofit.create(HomeService.class).getFollowVideos()).data.data.get(0);
        assertEquals(newest.getPostUser().getName(), ((TextView) first.findViewById(R.id.user_name)).getText().toString());

        // the first card plays inline: the player view sits in its play area and the cover goes once a frame shows
        ViewGroup playArea = first.findViewById(R.id.play_view);
        TestServer.await(() -> playArea.findViewById(R.id.video_textureview) != null);
        TextureView texture = playArea.findViewById(R.id.video_textureview);
        // what the device does once the view is drawn: hand the TextureView its surface
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 300, 250);
        TestServer.await(() -> first.findViewById(R.id.cover).getVisibility() == View.GONE);
        assertEquals(shown.get(0), ((TextView) playArea.findViewById(R.id.playerviewtitile)).getText().toString());

        // all comments: the comment panel over the main screen, with the comments the server keeps
        ViewGroup root = main.getRootLayout();
        int layers = root.getChildCount();
        first.findViewById(R.id.quanbupinglun).performClick();
        assertEquals(layers + 1, root.getChildCount());
        TestServer.await(() -> shows(root.getChildAt(layers), "这家店我也去过！"));

        first.findViewById(R.id.play_root).performClick();
        Intent next = nextScreen(main);
        assertEquals(DesignatVideoListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("json").contains(shown.get(0)));

        // scrolled on, the card most in view takes the player over
        list.scrollBy(0, first.getHeight());
        TestServer.await(() -> list.findViewHolderForAdapterPosition(1) != null
                && list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.video_textureview) != null);
        assertEquals(followed.get(1), ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.playerviewtitile)).getText().toString());
    }

    @Test
    public void pullToRefreshAndComingBackReloadTheFeedFromWhatTheServerKeeps() throws Exception {
        TestServer.signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_02).performClick();
        RecyclerView list = feed(main);
        TestServer.await(() -> titles(list).size() > 0);
        int before = list.getAdapter().getItemCount();

        UserService users = ApiManager.retrofit.create(UserService.class);
        TestServer.call(users.putByUrl("concern/10003"));
        try {
            SwipeRefreshLayout refresh = main.findViewById(R.id.fragment_container_attention).findViewById(R.id.refreshLayout);
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
            int now = followedTitles().size() + 1;
            assertTrue(now > before);
            TestServer.await(() -> list.getAdapter().getItemCount() == now);
        } finally {
            TestServer.call(users.deleteByUrl("concern/10003"));
        }
        // leaving the tab and coming back asks again (the last request has ended)
        main.findViewById(R.id.tab_01).performClick();
        main.findViewById(R.id.tab_02).performClick();
        TestServer.await(() -> list.getAdapter().getItemCount() == before);
    }

    @Test
    public void signedOutTheTabOpensLoginOnceThenOffersTheLoginButton() {
        UserInfo.loginOut();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View loginRoot = main.findViewById(R.id.login_root);
        main.findViewById(R.id.tab_02).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        assertEquals(View.GONE, loginRoot.getVisibility());

        main.findViewById(R.id.tab_01).performClick();
        main.findViewById(R.id.tab_02).performClick();
        assertEquals(View.VISIBLE, loginRoot.getVisibility());
        while (nextScreen(main) != null) ;
        main.findViewById(R.id.login).performClick();
        Intent next = nextScreen(main);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
