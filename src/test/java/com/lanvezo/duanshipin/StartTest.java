package com.lanvezo.duanshipin;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.lanvezo.duanshipin.a.AppConstants;
import com.lanvezo.duanshipin.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    @Test
    public void theStartReachesTheMainScreenWithItsFiveTabsAfterStoringTheToken() throws Exception {
        Activity screen = Start.run(null, null, 3);
        assertTrue(screen instanceof MainActivity);
        assertTrue(AppConstants.appId.startsWith("STS."));
        assertNotNull(AppConstants.appSecret);
        assertEquals(5, ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter().getCount());
        for (int tab : new int[]{R.id.tab_01, R.id.tab_02, R.id.tab_03, R.id.tab_04, R.id.tab_05})
            assertTrue(screen.findViewById(tab).isShown());
    }
}
