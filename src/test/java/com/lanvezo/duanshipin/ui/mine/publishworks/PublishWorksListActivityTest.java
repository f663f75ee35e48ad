package com.lanvezo.duanshipin.ui.mine.publishworks;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PublishWorksListActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    @Test
    public void listsTheUsersOwnWorks() throws Exception {
        TestServer.signIn("13800000001");
        PublishWorksListActivity activity = Robolectric.buildActivity(PublishWorksListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestServer.await(() -> list.getAdapter() != null && list.getChildCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("作品0", ((TextView) list.getChildAt(0).findViewById(R.id.text_view)).getText().toString());
    }
}
