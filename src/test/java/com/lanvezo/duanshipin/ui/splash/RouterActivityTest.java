package com.lanvezo.duanshipin.ui.splash;

import android.content.Intent;

import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.ui.mine.SettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouterActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    @Test
    public void aJsonExtraJumpsByItsAttrAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouterActivity.class).putExtra("json", "{\"attr\":8}");
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class, intent).setup().get();
        assertTrue(router.isFinishing());
        assertEquals(SettingActivity.class.getName(), shadowOf(router).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAnExtraItClosesWithoutAJump() {
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class).setup().get();
        assertTrue(router.isFinishing());
        assertNull(shadowOf(router).getNextStartedActivity());
    }
}
