package com.lanvezo.duanshipin.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.net.ApiManager;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.api.video.VideoListApi;
import com.lanvezo.duanshipin.api.video.VideoListUrls;
import com.lanvezo.duanshipin.ui.home.HomeFeedTest;
import com.lanvezo.duanshipin.ui.mine.LoginActivity;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;
import com.lanvezo.duanshipin.view.CommentsTest;
import com.lanvezo.duanshipin.view.ShareDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    static VideoDetailActivity open(int id) throws Exception {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoDetailActivity.start(host, String.valueOf(id));
        Intent next;
        do next = shadowOf(host).getNextStartedActivity(); while (next.getComponent() == null);
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, next).setup().get();
        TextView title = detail.findViewById(R.id.video_name);
        TestServer.await(() -> title.getText().length() > 0);
        return detail;
    }

    static AlivcVideoInfo.Video served(int id) throws Exception {
        return TestServer.call(ApiManager.retrofit.create(VideoListApi.class).getVideoDetail(VideoListUrls.detailPath(String.valueOf(id)))).data;
    }

    static String text(VideoDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void theDetailShowsTheVideoAndLikesItThroughTheServer() throws Exception {
        TestServer.signIn("13800000004");
        AlivcVideoInfo.Video video = served(2);
        VideoDetailActivity detail = open(2);
        assertEquals(video.getTitle(), text(detail, R.id.video_name));
        assertEquals("@" + video.getPostUser().getName(), text(detail, R.id.user_name));
        assertEquals(String.valueOf(video.getCommentCount()), text(detail, R.id.tv_comment_sum));
        int before = video.getPraiseCount();
        detail.findViewById(R.id.like).performClick();
        String after = String.valueOf(before + (video.like ? -1 : 1));
        TestServer.await(() -> text(detail, R.id.tv_parise_sum).equals(after));
        assertEquals(!video.like, served(2).like);
        TestServer.call(ApiManager.retrofit.create(VideoListApi.class).giveHeart(2, video.like ? "add" : "minus"));
    }

    @Test
    public void signedOutLikeOpensLoginAndCommentsOpenFromTheDetail() throws Exception {
        UserInfo.loginOut();
        VideoDetailActivity detail = open(3);
        detail.findViewById(R.id.like).performClick();
        Intent next;
        do next = shadowOf(detail).getNextStartedActivity(); while (next.getComponent() == null);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        detail.findViewById(R.id.btn_comments).performClick();
        RecyclerView comments = detail.findViewById(R.id.rv_comment_list);
        int served = CommentsTest.served(3).size();
        TestServer.await(() -> comments.getAdapter().getItemCount() == served && served > 0);
    }

    @Test
    public void sharingOpensTheSheetCountsTheShareAndHandlesAbsentApps() throws Exception {
        UserInfo.loginOut();
        VideoDetailActivity detail = open(4);
        int before = served(4).getShareCount();
        detail.findViewById(R.id.iv_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog);
        TestServer.await(() -> text(detail, R.id.tv_share_sum).equals(String.valueOf(before + 1)));
        assertEquals(before + 1, served(4).getShareCount());

        // no QQ on this device: the user is told so
        sheet.findViewById(R.id.ll_qq_share_friends).performClick();
        assertEquals("您的手机没有检测到QQ", ShadowToast.getTextOfLatestToast());
        // WeChat goes through the OpenSDK, which hands the request to WeChat's entry screen once the thumbnail is loaded
        shadowOf(android.os.Looper.getMainLooper()).idle();
        detail.findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx_share_friends).performClick();
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        boolean[] sentToWeChat = {false};
        TestServer.await(() -> {
            Intent next = shadowOf(detail).getNextStartedActivity();
            sentToWeChat[0] |= next != null && next.getComponent() != null && "com.tencent.mm".equals(next.getComponent().getPackageName());
            return sentToWeChat[0];
        });
    }

    @Test
    public void deletingOwnVideoFromTheDetailClosesItAndTheServerDropsIt() throws Exception {
        int id = HomeFeedTest.publishOwnVideo("13900000402", "阳台上的花");
        VideoDetailActivity detail = open(id);
        detail.findViewById(R.id.btn_delete_video).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.await(detail::isFinishing);
        assertEquals(null, served(id));
    }
}
