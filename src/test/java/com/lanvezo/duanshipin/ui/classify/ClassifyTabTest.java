package com.lanvezo.duanshipin.ui.classify;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.Start;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.ui.MainActivity;
import com.lanvezo.duanshipin.ui.map.CityListActivity;
import com.lanvezo.duanshipin.ui.search.SearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassifyTabTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    static Intent nextScreen(MainActivity main) {
        Intent next;
        do next = shadowOf(main).getNextStartedActivity(); while (next != null && next.getComponent() == null);
        return next;
    }

    /** The row of list whose name (left list) or title (right list) is text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView t = row.findViewById(R.id.title);
            if (t == null) t = row.findViewById(R.id.name);
            if (t != null && text.equals(t.getText().toString())) return row;
        }
        return null;
    }

    @Test
    public void theTabShowsTheServedCategoriesAndASubCategoryOpensItsCityList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_03).performClick();
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ClassifyFragment) tab = f.getView();
        RecyclerView left = tab.findViewById(R.id.left_list), right = tab.findViewById(R.id.rigt_list);
        TestServer.await(() -> row(right, "饮品") != null);
        List<String> texts = Start.texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("为你推荐", "美食", "风景", "运动", "社区")));
        // the recommended category first: its own sub-categories, then the served recommendation under its title
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("小吃", "城市", "饮品")));

        row(left, "风景").findViewById(R.id.name).performClick();
        TestServer.await(() -> row(right, "自然") != null);

        row(right, "自然").findViewById(R.id.image).performClick();
        Intent next = nextScreen(main);
        assertEquals(CityListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("catePos", -1));
        assertEquals(1, next.getIntExtra("cateInfoPos", -1));
        assertEquals("风景_自然", next.getStringExtra("tag"));

        tab.findViewById(R.id.sousuo_root).performClick();
        assertEquals(SearchActivity.class.getName(), nextScreen(main).getComponent().getClassName());
    }
}
