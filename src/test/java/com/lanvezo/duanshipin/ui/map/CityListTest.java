package com.lanvezo.duanshipin.ui.map;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.Start;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityListTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    /** Names of the place rows shown, in order. */
    static List<String> names(CityListActivity list) {
        List<String> out = new ArrayList<>();
        RecyclerView rows = list.findViewById(R.id.data_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.name_geometry);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    /** Rows shown and the footer says there is no more (the next page came back empty). */
    static boolean ended(CityListActivity list) {
        RecyclerView rows = list.findViewById(R.id.data_list);
        return !names(list).isEmpty() && !((CityListAdapter) rows.getAdapter()).showFooter;
    }

    /** Taps the row of a panel list (left or right of the tab view) showing text. */
    static void tap(CityListActivity list, int recycler, String text) throws Exception {
        RecyclerView panel = list.findViewById(recycler);
        TestServer.await(() -> find(panel, text) != null);
        find(panel, text).performClick();
    }

    private static View find(RecyclerView panel, String text) {
        for (int i = 0; i < panel.getChildCount(); i++) {
            View row = panel.getChildAt(i);
            for (int id : new int[]{R.id.name, R.id.name_left}) {
                TextView t = row.findViewById(id);
                if (t.getVisibility() == View.VISIBLE && text.equals(t.getText().toString())) return row;
            }
        }
        return null;
    }

    @Test
    public void withNoCityItListsWhatIsNearAndARowOpensItsPublisher() throws Exception {
        CityListActivity list = Robolectric.buildActivity(CityListActivity.class).setup().get();
        TestServer.await(() -> ended(list));
        // within 10 km of the position, nearest first; the one in another city is left out
        assertEquals(Arrays.asList("小翼", "城市漫游", "示例社区"), names(list).subList(0, 3));
        assertTrue(Start.texts(list).toString(), Start.texts(list).contains("<1.17km"));
        RecyclerView rows = list.findViewById(R.id.data_list);
        rows.scrollToPosition(4);
        TestServer.await(() -> Start.texts(list).contains("没有更多内容了～"));
        assertTrue(names(list).contains("美食日记"));
        assertEquals(5, rows.getAdapter().getItemCount());
        rows.scrollToPosition(0);
        TestServer.await(() -> names(list).get(0).equals("小翼"));

        ((RecyclerView) list.findViewById(R.id.data_list)).getChildAt(1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PublisherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10002", next.getStringExtra("PUBLISHER_ID"));

        list.findViewById(R.id.btn_map).performClick();
        assertEquals(NearbyMapActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aChosenCitySearchesItAndTheSortReordersIt() throws Exception {
        CityListActivity list = Robolectric.buildActivity(CityListActivity.class).setup().get();
        TestServer.await(() -> ended(list));

        list.findViewById(R.id.tab_01).performClick();
        tap(list, R.id.recycler_01, "徐汇区");
        tap(list, R.id.recycler_02, "全部");
        TestServer.await(() -> names(list).size() == 3 && ended(list));
        assertEquals(Arrays.asList("小翼", "城市漫游", "示例社区"), names(list));
        assertTrue(Start.texts(list).contains("徐汇区"));

        list.findViewById(R.id.tab_03).performClick();
        tap(list, R.id.recycler_01, "最热");
        TestServer.await(() -> names(list).size() == 3 && !names(list).get(0).equals("小翼"));
        assertEquals(Arrays.asList("城市漫游", "示例社区", "小翼"), names(list));
    }

    @Test
    public void fromASubCategoryItSearchesThatCategoryTillAnotherIsChosen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityListActivity.class)
                .putExtra("catePos", 1).putExtra("cateInfoPos", 0).putExtra("tag", "美食_小吃");
        CityListActivity list = Robolectric.buildActivity(CityListActivity.class, intent).setup().get();
        TestServer.await(() -> ended(list));
        assertEquals(Arrays.asList("美食日记"), names(list));
        assertTrue(Start.texts(list).contains("小吃"));

        // a city, then a distance, chosen before the category panel was ever opened keep the category
        list.findViewById(R.id.tab_01).performClick();
        tap(list, R.id.recycler_01, "徐汇区");
        tap(list, R.id.recycler_02, "全部");
        TestServer.await(() -> names(list).isEmpty());
        list.findViewById(R.id.tab_01).performClick();
        tap(list, R.id.recycler_01, "附近");
        tap(list, R.id.recycler_02, "10km");
        TestServer.await(() -> names(list).equals(Arrays.asList("美食日记")) && ended(list));

        // another category from the panel, no city: what is near with that category's tags
        list.findViewById(R.id.tab_02).performClick();
        tap(list, R.id.recycler_01, "社区");
        tap(list, R.id.recycler_02, "活动");
        TestServer.await(() -> names(list).equals(Arrays.asList("示例社区")) && ended(list));
        assertTrue(Start.texts(list).contains("活动"));
    }
}
