package com.lanvezo.duanshipin.ui.org;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrgTagsActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    static String text(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    @Test
    public void theTagsFilterTheGroupsVideosPageByPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrgTagsActivity.class).putExtra("orgid", "301");
        OrgTagsActivity tags = Robolectric.buildActivity(OrgTagsActivity.class, intent).setup().get();
        RecyclerView chips = tags.findViewById(R.id.top_rec_view);
        RecyclerView grid = tags.findViewById(R.id.bootom_rec_view);
        TestServer.await(() -> chips.getAdapter().getItemCount() == 3);
        assertEquals("示例社区", ((TextView) tags.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("美食", text(chips, 0, R.id.name));
        assertEquals("风景", text(chips, 2, R.id.name));

        // the first tag is chosen: its two videos, then page 2 comes back empty and paging ends
        String end = tags.getString(R.string.load_more_empty);
        TestServer.await(() -> grid.getAdapter().getItemCount() == 2 + 1 && end.equals(text(grid, 2, R.id.text)));

        chips.getLayoutManager().findViewByPosition(2).findViewById(R.id.name).performClick();
        TestServer.await(() -> grid.getAdapter().getItemCount() == 1 + 1 && end.equals(text(grid, 1, R.id.text)));
    }
}
