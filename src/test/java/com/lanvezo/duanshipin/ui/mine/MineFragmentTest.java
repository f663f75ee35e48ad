package com.lanvezo.duanshipin.ui.mine;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.ui.MainActivity;
import com.lanvezo.duanshipin.ui.message.MsgListActivity;
import com.lanvezo.duanshipin.ui.mine.addfriend.AddFriendActivity;
import com.lanvezo.duanshipin.ui.mine.publishworks.PublishWorksListActivity;
import com.lanvezo.duanshipin.ui.DesignatVideoListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The first visible grid of the Mine page (works or likes) once it holds n videos and its footer. */
    static RecyclerView grid(MainActivity main, int n) throws InterruptedException {
        RecyclerView[] found = new RecyclerView[1];
        TestServer.await(() -> {
            for (View v : grids(main.findViewById(R.id.view_pager))) {
                RecyclerView r = (RecyclerView) v;
                if (r.isShown() && r.getAdapter() != null && r.getAdapter().getItemCount() == n + 1 && r.getChildCount() == n + 1) found[0] = r;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static List<View> grids(View root) {
        List<View> out = new ArrayList<>();
        if (root instanceof RecyclerView) out.add(root);
        else if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(grids(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    @Test
    public void theOwnPageShowsTheProfileAndPagesThroughWorksAndLikes() throws Exception {
        TestServer.signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Tap.on(main.findViewById(R.id.tab_05));
        TestServer.await(() -> "小翼".equals(text(main, R.id.name)));
        assertEquals("小翼号:10001", text(main, R.id.user_code));
        assertEquals("2\n粉丝", text(main, R.id.fensishu));
        assertEquals("2\n关注", text(main, R.id.guanzhushu));
        assertEquals("1\n发布", text(main, R.id.fabushu));
        assertEquals("作品1", text(main, R.id.zuoping));
        assertEquals("喜欢2", text(main, R.id.xihuan));

        RecyclerView works = grid(main, 1);
        works.getChildAt(0).findViewById(R.id.image_content).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        while (open != null && (open.getComponent() == null || !open.getComponent().getClassName().equals(DesignatVideoListActivity.class.getName())))
            open = shadowOf(main).getNextStartedActivity();
        assertNotNull(open);

        Tap.on(main.findViewById(R.id.xihuan));
        grid(main, 2);
    }

    @Test
    public void aGridPagesUntilAnEmptyPage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProductionFragment works = new ProductionFragment();
        works.setRequestUrl("user/10003/works?counts=1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, works).commitNow();
        RecyclerView list = works.getView().findViewById(R.id.recycler_view);
        TestServer.await(() -> !(boolean) ReflectionHelpers.getField(works, "loading") && !(boolean) ReflectionHelpers.getField(works, "hasMore"));
        TestServer.await(() -> list.getChildCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("没有更多内容了～", ((TextView) list.getChildAt(3).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void eachEntryOfTheMinePageOpensItsScreen() throws Exception {
        TestServer.signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Tap.on(main.findViewById(R.id.tab_05));
        TestServer.await(() -> "小翼".equals(text(main, R.id.name)));
        Object[][] entries = {
                {R.id.bianjiziliao, EditUserInfoActivity.class}, {R.id.jiahaoyou, AddFriendActivity.class},
                {R.id.fensishu, MsgListActivity.class}, {R.id.guanzhushu, ConcernsActivity.class},
                {R.id.erweima, MineQRCodeActivity.class}, {R.id.mine_more, SettingActivity.class},
                {R.id.mine_saoyisao, QRCodeSacnActivity.class}, {R.id.fabushu, PublishWorksListActivity.class}};
        for (Object[] entry : entries) {
            while (shadowOf(main).getNextStartedActivity() != null) ;
            Tap.on(main.findViewById((Integer) entry[0]));
            Intent next;
            do next = shadowOf(main).getNextStartedActivity(); while (next != null && next.getComponent() == null);
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
        }
    }
}
