package com.lanvezo.duanshipin.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.ui.map.CityListActivity;
import com.lanvezo.duanshipin.ui.splash.LocationUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChangeLocationTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    @Test
    public void theSavedPositionIsWhereTheNextNearbyListLooks() throws Exception {
        LocationUtil.applyOverride(null);
        ChangeLoctionActivity change = Robolectric.buildActivity(ChangeLoctionActivity.class).setup().get();
        assertEquals(String.valueOf(LocationUtil.latitude), ((EditText) change.findViewById(R.id.latitude)).getText().toString());
        ((EditText) change.findViewById(R.id.latitude)).setText("39.9040");
        ((EditText) change.findViewById(R.id.longitude)).setText("116.4070");
        ((EditText) change.findViewById(R.id.loc)).setText("北京市东城区");
        change.findViewById(R.id.save).performClick();
        assertTrue(change.isFinishing());

        CityListActivity list = Robolectric.buildActivity(CityListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.data_list);
        TestServer.await(() -> rows.getChildCount() > 1);
        assertEquals("北方来客", ((TextView) rows.getChildAt(0).findViewById(R.id.name_geometry)).getText().toString());
        assertEquals("<40m", ((TextView) rows.getChildAt(0).findViewById(R.id.local_distance)).getText().toString());

        ChangeLoctionActivity reset = Robolectric.buildActivity(ChangeLoctionActivity.class).setup().get();
        assertEquals("北京市东城区", ((EditText) reset.findViewById(R.id.loc)).getText().toString());
        reset.findViewById(R.id.reset).performClick();
        assertTrue(reset.isFinishing());
    }
}
