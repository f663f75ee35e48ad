package com.lanvezo.duanshipin.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import bestv.commonlibs.net.ApiManager;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.model.CommentListModel;
import com.lanvezo.duanshipin.model.GetCommentListModel;
import com.lanvezo.duanshipin.model.VideoListModel;
import com.lanvezo.duanshipin.ui.DesignatVideoListActivity;
import com.lanvezo.duanshipin.ui.MainActivity;
import com.lanvezo.duanshipin.ui.home.VideoListFragment;
import com.lanvezo.duanshipin.ui.mine.ConcernsActivity;
import com.lanvezo.duanshipin.video.view.video.AlivcVideoPlayView;
import com.lanvezo.duanshipin.video.view.video.VideoAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    /** A played list of the videos whose title holds title, opened as a grid tap opens it. */
    static DesignatVideoListActivity list(String title) throws Exception {
        VideoListModel model = new VideoListModel();
        model.requestUrl = "v/search?counts=10&title=" + title;
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        DesignatVideoListActivity.start(host, model);
        Intent next;
        do next = shadowOf(host).getNextStartedActivity(); while (next.getComponent() == null
                || !next.getComponent().getClassName().equals(DesignatVideoListActivity.class.getName()));
        DesignatVideoListActivity list = Robolectric.buildActivity(DesignatVideoListActivity.class, next).setup().get();
        RecyclerView rows = rows(list);
        TestServer.await(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        return list;
    }

    static RecyclerView rows(DesignatVideoListActivity list) {
        VideoListFragment fragment = (VideoListFragment) list.getSupportFragmentManager().getFragments().get(0);
        return find(fragment.playView, RecyclerView.class).get(0);
    }

    public static <T> List<T> find(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                out.addAll(find(((android.view.ViewGroup) view).getChildAt(i), type));
        return out;
    }

    /** Taps the comment icon of the current row and waits for the panel's list to show what the server has. */
    static RecyclerView openComments(Activity screen, VideoAdapter.VideoViewHolder row, int movieId) throws Exception {
        row.commentIcon.performClick();
        RecyclerView comments = screen.findViewById(R.id.rv_comment_list);
        assertNotNull(comments);
        int served = served(movieId).size();
        TestServer.await(() -> comments.getAdapter().getItemCount() == served);
        return comments;
    }

    public static List<CommentListModel.CommentEntity> served(int movieId) throws Exception {
        GetCommentListModel m = TestServer.call(ApiManager.retrofit.create(VideoService.class).getComments(movieId, 1, 20)).data;
        return m == null || m.getResult() == null || m.getResult().getComments() == null
                ? new ArrayList<>() : m.getResult().getComments();
    }

    static void send(String text) {
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input instanceof InputDialog);
        ((EditText) input.findViewById(R.id.et_input_view)).setText(text);
        input.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void aCommentPostedFromTheFeedShowsFirstAndIsKept() throws Exception {
        TestServer.signIn("13800000005");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoListFragment home = (VideoListFragment) main.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
        AlivcVideoPlayView feed = home.playView;
        RecyclerView rows = find(feed, RecyclerView.class).get(0);
        TestServer.await(() -> rows.getChildCount() > 0);
        int movieId = feed.getCurrentVideo().getVideoId();
        RecyclerView comments = openComments(main, (VideoAdapter.VideoViewHolder) rows.findViewHolderForLayoutPosition(0), movieId);
        int before = comments.getAdapter().getItemCount();

        main.findViewById(R.id.btn_show_input).performClick();
        send("第一次来这里");
        TestServer.await(() -> comments.getAdapter().getItemCount() == before + 1);
        comments.measure(0, 0);
        comments.layout(0, 0, 1080, 1920);
        TextView first = comments.getChildAt(0).findViewById(R.id.tv_comment_content);
        assertEquals("第一次来这里", first.getText().toString());
        assertEquals("第一次来这里", served(movieId).get(0).getContent());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReplyGoesUnderItsCommentAndTheSendRulesHold() throws Exception {
        TestServer.signIn("13800000005");
        DesignatVideoListActivity list = list("街角的咖啡店");
        RecyclerView rows = rows(list);
        RecyclerView comments = openComments(list, (VideoAdapter.VideoViewHolder) rows.findViewHolderForLayoutPosition(0), 1);
        CommentListModel.CommentEntity parent = served(1).get(served(1).size() - 1);
        int replies = parent.getSub_comments() == null ? 0 : parent.getSub_comments().size();

        // empty text sends nothing and keeps the dialog
        list.findViewById(R.id.btn_show_input).performClick();
        Dialog empty = ShadowDialog.getLatestDialog();
        send("");
        assertTrue(empty.isShowing());
        empty.dismiss();

        // tapping a comment replies to it: the hint names its author, the reply is shown first under it
        View row = null;
        for (int i = 0; i < comments.getChildCount(); i++)
            if (comments.getChildViewHolder(comments.getChildAt(i)).getAdapterPosition() == comments.getAdapter().getItemCount() - 1)
                row = comments.getChildAt(i);
        row.findViewById(R.id.ll_comment_item).performClick();
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.et_input_view);
        assertEquals("回复@" + parent.getPublisher().getNick_name() + ":", input.getHint().toString());
        send("同意楼上");
        TestServer.await(() -> {
            try {
                CommentListModel.CommentEntity kept = served(1).get(served(1).size() - 1);
                return kept.getSub_comments() != null && kept.getSub_comments().size() == replies + 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals("同意楼上", served(1).get(served(1).size() - 1).getSub_comments().get(0).getContent());
        RecyclerView subs = row.findViewById(R.id.rv_sub_comment_list);
        TestServer.await(() -> subs.getAdapter() != null && subs.getAdapter().getItemCount() >= replies + 1);
    }

    @Test
    public void likingACommentAndAReplyCountsAndTogglesBack() throws Exception {
        TestServer.signIn("13800000004");
        DesignatVideoListActivity list = list("街角的咖啡店");
        RecyclerView rows = rows(list);
        RecyclerView comments = openComments(list, (VideoAdapter.VideoViewHolder) rows.findViewHolderForLayoutPosition(0), 1);
        comments.measure(0, 0);
        comments.layout(0, 0, 1080, 1920);
        View row = comments.getChildAt(comments.getChildCount() - 1);
        TextView stars = row.findViewById(R.id.tv_comment_parise_sum);
        int before = Integer.parseInt(stars.getText().toString());
        row.findViewById(R.id.iv_comment_praise_root).performClick();
        TestServer.await(() -> stars.getText().toString().equals(String.valueOf(before + 1)));
        row.findViewById(R.id.iv_comment_praise_root).performClick();
        TestServer.await(() -> stars.getText().toString().equals(String.valueOf(before)));

        RecyclerView subs = row.findViewById(R.id.rv_sub_comment_list);
        subs.measure(0, 0);
        subs.layout(0, 0, 1080, 1920);
        View sub = subs.getChildAt(0);
        TextView subStars = sub.findViewById(R.id.tv_comment_parise_sum);
        int subBefore = Integer.parseInt(subStars.getText().toString());
        sub.findViewById(R.id.iv_comment_praise_root).performClick();
        TestServer.await(() -> subStars.getText().toString().equals(String.valueOf(subBefore + 1)));
        sub.findViewById(R.id.iv_comment_praise_root).performClick();
        TestServer.await(() -> subStars.getText().toString().equals(String.valueOf(subBefore)));
    }

    @Test
    public void theAtButtonPicksAFollowedUserAndInsertsTheName() throws Exception {
        TestServer.signIn("13800000001");
        DesignatVideoListActivity list = list("街角的咖啡店");
        openComments(list, (VideoAdapter.VideoViewHolder) rows(list).findViewHolderForLayoutPosition(0), 1);
        list.findViewById(R.id.btn_show_input).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.iv_at_friend).performClick();
        Intent pick = shadowOf(list).getNextStartedActivity();
        assertEquals(ConcernsActivity.class.getName(), pick.getComponent().getClassName());
        ConcernsActivity concerns = Robolectric.buildActivity(ConcernsActivity.class, pick).setup().get();
        RecyclerView users = find(concerns.getWindow().getDecorView(), RecyclerView.class).get(0);
        TestServer.await(() -> users.getAdapter() != null && users.getAdapter().getItemCount() > 0 && users.getChildCount() > 0);
        String name = ((TextView) find(users.getChildAt(0), TextView.class).get(0)).getText().toString();
        users.getChildAt(0).performClick();
        TestServer.await(() -> ((EditText) input.findViewById(R.id.et_input_view)).getText().toString().startsWith("@"));
        assertTrue(((EditText) input.findViewById(R.id.et_input_view)).getText().toString().contains(name));
    }

    @Test
    public void theInputStripUnderAChosenListCommentsOnTheVideoPlaying() throws Exception {
        TestServer.signIn("13800000002");
        DesignatVideoListActivity list = list("生煎包的做法");
        int before = served(3).size();
        list.findViewById(R.id.et_input_view).performClick();
        send("看起来很好吃");
        TestServer.await(() -> {
            try {
                return served(3).size() == before + 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals("看起来很好吃", served(3).get(0).getContent());
    }
}
