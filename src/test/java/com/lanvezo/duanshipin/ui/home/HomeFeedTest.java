package com.lanvezo.duanshipin.ui.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import bestv.commonlibs.info.SettingInfo;
import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.net.ApiManager;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.ui.splash.LocationUtil;
import com.lanvezo.duanshipin.a.AppConstants;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.api.VideoUrls;
import com.lanvezo.duanshipin.b.e.UploadService;
import com.lanvezo.duanshipin.model.upload.UploadAuthAndAddressModel;
import com.lanvezo.duanshipin.model.VideoListModel;
import com.lanvezo.duanshipin.ui.DesignatVideoListActivity;
import com.lanvezo.duanshipin.ui.MainActivity;
import com.lanvezo.duanshipin.ui.mine.LoginActivity;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;
import com.lanvezo.duanshipin.video.view.video.AlivcVideoPlayView;
import com.lanvezo.duanshipin.video.view.video.VideoAdapter;
import com.lanvezo.duanshipin.video.view.videolist.AlivcVideoListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    /** The home feed of a freshly opened main screen, once its first page is shown. */
    static AlivcVideoPlayView feed(MainActivity main) throws Exception {
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        VideoListFragment list = (VideoListFragment) home.getChildFragmentManager().getFragments().get(0);
        RecyclerView rows = recycler(list.playView);
        TestServer.await(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        return list.playView;
    }

    static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView r = recycler(((ViewGroup) view).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    static VideoAdapter.VideoViewHolder row(AlivcVideoPlayView feed, int position) {
        return (VideoAdapter.VideoViewHolder) recycler(feed).findViewHolderForLayoutPosition(position);
    }

    public static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the super class
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The player device the feed's current row plays on. */
    static IAliyunVodPlayer player(AlivcVideoPlayView feed) {
        try {
            return (IAliyunVodPlayer) field(field(field(feed, "videoList"), "playerManager"), "currentPlayer");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static VideoListModel page(String url) throws Exception {
        return TestServer.call(ApiManager.retrofit.create(VideoService.class).fetchVideoListPage(url)).data;
    }

    @Test
    public void theFeedShowsTheNearbyPageAndPlaysTheCurrentVideo() throws Exception {
        UserInfo.loginOut();
        AlivcVideoPlayView feed = feed(Robolectric.buildActivity(MainActivity.class).setup().get());
        VideoListModel served = page(VideoUrls.getRadiusUrl1000() + "&page=1");
        AlivcVideoInfo.Video first = served.data.get(0);
        assertEquals(served.data.size(), recycler(feed).getAdapter().getItemCount());
        VideoAdapter.VideoViewHolder row = row(feed, 0);
        assertEquals(first.getTitle(), row.videoNameView.getText().toString());
        assertEquals("@" + first.getPostUser().getName(), row.userNameView.getText().toString());
        assertEquals(String.valueOf(first.getPraiseCount()), row.praiseCountView.getText().toString());
        assertEquals(first.getVideoId(), feed.getCurrentVideo().getVideoId());
        TestServer.await(() -> player(feed).getPlayerState() == IAliyunVodPlayer.PlayerState.Started);
        assertEquals(first.videoID, player(feed).getMediaInfo().getVideoId());
    }

    @Test
    public void likingFromTheFeedCountsOnTheServerAndSignedOutOpensLogin() throws Exception {
        UserInfo.loginOut();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlivcVideoPlayView feed = feed(main);
        row(feed, 0).likeButton.performClick();
        Intent next;
        do next = shadowOf(main).getNextStartedActivity(); while (next != null && next.getComponent() == null);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        TestServer.signIn("13800000002");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        feed = feed(main);
        VideoAdapter.VideoViewHolder row = row(feed, 0);
        int id = feed.getCurrentVideo().getVideoId();
        int before = Integer.parseInt(row.praiseCountView.getText().toString());
        boolean liked = feed.getCurrentVideo().like;
        row.likeButton.performClick();
        TestServer.await(() -> !row.praiseCountView.getText().toString().equals(String.valueOf(before)));
        assertEquals(before + (liked ? -1 : 1), Integer.parseInt(row.praiseCountView.getText().toString()));
        AlivcVideoInfo.Video kept = find(page(VideoUrls.getRadiusUrl1000() + "&page=1"), id);
        assertEquals(!liked, kept.like);
        assertEquals(before + (liked ? -1 : 1), kept.getPraiseCount());

        // a second tap takes the like back
        row.likeButton.performClick();
        TestServer.await(() -> row.praiseCountView.getText().toString().equals(String.valueOf(before)));
        assertEquals(liked, find(page(VideoUrls.getRadiusUrl1000() + "&page=1"), id).like);
    }

    static AlivcVideoInfo.Video find(VideoListModel model, int id) {
        for (AlivcVideoInfo.Video v : model.data) if (v.getVideoId() == id) return v;
        return null;
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() throws Exception {
        TestServer.signIn("13800000003");
        AlivcVideoPlayView feed = feed(Robolectric.buildActivity(MainActivity.class).setup().get());
        VideoAdapter.VideoViewHolder row = row(feed, 0);
        int id = feed.getCurrentVideo().getVideoId();
        String shown = row.praiseCountView.getText().toString();
        // someone else likes the first video meanwhile
        boolean liked = feed.getCurrentVideo().like;
        TestServer.call(ApiManager.retrofit.create(VideoService.class).starVideo(id, liked ? "minus" : "add"));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) field(field(feed, "videoList"), "refreshLayout");
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(refresh, "mListener")).onRefresh();
        TestServer.await(() -> !refresh.isRefreshing());
        TestServer.await(() -> row(feed, 0) != null && !row(feed, 0).praiseCountView.getText().toString().equals(shown));
        TestServer.call(ApiManager.retrofit.create(VideoService.class).starVideo(id, liked ? "add" : "minus"));
    }

    /** Signs a new user in with phone and publishes one video at the device's place, as the recorder's upload does. */
    public static int publishOwnVideo(String phone, String title) throws Exception {
        TestServer.signIn(phone);
        UploadService upload = ApiManager.retrofit.create(UploadService.class);
        UploadAuthAndAddressModel.ResultBean ticket = TestServer.call(
                upload.requestVideoTicket(ApiManager.getJsonRequesrBody(new TreeMap<>()))).data.result;
        String auth = new String(Base64.getDecoder().decode(ticket.UploadAuth), StandardCharsets.UTF_8)
                .replaceAll(".*\"SecurityToken\":\"([^\"]+)\".*", "$1");
        HttpURLConnection put = (HttpURLConnection) new URL(TestServer.url() + "media/" + ticket.VideoId + ".mp4").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.setRequestProperty("Authorization", auth);
        put.getOutputStream().write(new byte[]{0, 0, 0, 24});
        assertEquals(200, put.getResponseCode());
        TreeMap<String, Object> video = new TreeMap<>();
        video.put("video_id", ticket.VideoId);
        video.put("title", title);
        video.put("latitude", LocationUtil.latitude);
        video.put("longitude", LocationUtil.longitude);
        assertEquals(0, TestServer.call(upload.publishVideo(ApiManager.getJsonRequesrBody(video))).data.code);
        return page("v/search?counts=10&title=" + title + "&page=1").data.get(0).getVideoId();
    }

    @Test
    public void takingOwnVideoOfflineRemovesItHereAndOnTheServer() throws Exception {
        publishOwnVideo("13900000401", "楼下的猫");
        VideoListModel mine = new VideoListModel();
        mine.requestUrl = "v/search?counts=10&title=楼下的猫";
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        DesignatVideoListActivity.start(host, mine);
        DesignatVideoListActivity list = Robolectric.buildActivity(DesignatVideoListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        VideoListFragment fragment = (VideoListFragment) list.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = recycler(fragment.playView);
        TestServer.await(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() > 0);
        VideoAdapter.VideoViewHolder row = row(fragment.playView, 0);
        assertEquals(View.VISIBLE, row.deleteView.getVisibility());
        row.deleteView.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> rows.getAdapter().getItemCount() == 0);
        assertNull(page(mine.requestUrl + "&page=1").data);
    }

    @Test
    public void othersVideosHaveNoDeleteButton() throws Exception {
        TestServer.signIn("13800000001");
        AlivcVideoPlayView feed = feed(Robolectric.buildActivity(MainActivity.class).setup().get());
        boolean own = "10001".equals(feed.getCurrentVideo().getPublisherId());
        assertEquals(own ? View.VISIBLE : View.GONE, row(feed, 0).deleteView.getVisibility());
        UserInfo.loginOut();
        feed = feed(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(View.GONE, row(feed, 0).deleteView.getVisibility());
    }

    static void swipe(View view, float fromX, float toX) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, toX, 420, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, 420, 0));
    }

    @Test
    public void gesturesOpenTheAuthorOrTheRecorderAndATapPausesAndPlays() throws Exception {
        UserInfo.loginOut();
        SettingInfo.setMobileEnable(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlivcVideoPlayView feed = feed(main);
        TestServer.await(() -> player(feed).getPlayerState() == IAliyunVodPlayer.PlayerState.Started);
        // a first touch loads the touch classes; the tap rule counts real milliseconds (a tap is shorter than 200)
        long t = android.os.SystemClock.uptimeMillis();
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 100, 400, 0));
        Thread.sleep(250);
        t = android.os.SystemClock.uptimeMillis();
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 400, 0));
        Thread.sleep(250); // no second tap follows within 200 ms, so it is a single tap
        TestServer.await(() -> player(feed).getPlayerState() == IAliyunVodPlayer.PlayerState.Paused);
        Thread.sleep(250);
        t = android.os.SystemClock.uptimeMillis();
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 400, 0));
        Thread.sleep(250);
        // the host is on a mobile network and playing on it is not allowed yet: the user is asked first
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(IAliyunVodPlayer.PlayerState.Paused, player(feed).getPlayerState());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(IAliyunVodPlayer.PlayerState.Started, player(feed).getPlayerState());
        Thread.sleep(250);
        swipe(feed, 300, 100);
        Intent next;
        do next = shadowOf(main).getNextStartedActivity(); while (next.getComponent() == null);
        assertEquals(PublisherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(feed.getCurrentVideo().getPublisherId(), next.getStringExtra("PUBLISHER_ID"));

        // to the recorder, which asks a signed-out user to sign in first
        swipe(feed, 100, 300);
        do next = shadowOf(main).getNextStartedActivity(); while (next.getComponent() == null);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

    }

    @Test
    public void anExpiredPlayTokenIsRenewedThroughTheServerAndGivenToTheVideos() throws Exception {
        UserInfo.loginOut();
        AppConstants.appId = null;
        AlivcVideoPlayView feed = feed(Robolectric.buildActivity(MainActivity.class).setup().get());
        TestServer.await(() -> player(feed) != null);
        // the player device reports that the STS token it plays with has expired
        ((IAliyunVodPlayer.OnTimeExpiredErrorListener) field(player(feed), "timeExpiredListener")).onTimeExpiredError();
        TestServer.await(() -> AppConstants.appId != null);
        assertTrue(AppConstants.appId.startsWith("STS."));
        assertEquals(AppConstants.appId, feed.getCurrentVideo().accessKeyId);
        assertEquals(AppConstants.appSecret, feed.getCurrentVideo().getVidSts().getSecurityToken());
    }

    @Test
    public void aDoubleTapLikesButNeverTakesTheLikeBack() throws Exception {
        TestServer.signIn("13800000004");
        AlivcVideoPlayView feed = feed(Robolectric.buildActivity(MainActivity.class).setup().get());
        VideoAdapter.VideoViewHolder row = row(feed, 0);
        int id = feed.getCurrentVideo().getVideoId();
        boolean liked = feed.getCurrentVideo().like;
        if (liked) {
            row.likeButton.performClick();
            TestServer.await(() -> !feed.getCurrentVideo().like);
        }
        int before = Integer.parseInt(row.praiseCountView.getText().toString());
        for (int round = 0; round < 2; round++) {
            long t = android.os.SystemClock.uptimeMillis();
            row.loveView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
            row.loveView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
            TestServer.await(() -> feed.getCurrentVideo().like);
            Thread.sleep(250);
        }
        assertEquals(String.valueOf(before + 1), row.praiseCountView.getText().toString());
        assertTrue(find(page(VideoUrls.getRadiusUrl1000() + "&page=1"), id).like);
        if (!liked) TestServer.call(ApiManager.retrofit.create(VideoService.class).starVideo(id, "minus"));
    }
}
