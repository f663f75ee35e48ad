package com.lanvezo.duanshipin.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.lanvezo.duanshipin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EventInnerActivityTest {

    @Test
    public void theRankingTabsSwitchPagesAndEachShowsItsLists() {
        EventInnerActivity screen = Robolectric.buildActivity(EventInnerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventInnerActivity.class)).setup().get();
        ViewPager pager = screen.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(screen.findViewById(R.id.new_list).isSelected());
        screen.findViewById(R.id.week_list).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(screen.findViewById(R.id.week_list).isSelected());
        assertFalse(screen.findViewById(R.id.new_list).isSelected());
        RecyclerView hot = screen.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.rv_hot_video_list);
        assertTrue(hot.getAdapter().getItemCount() > 0);
        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
