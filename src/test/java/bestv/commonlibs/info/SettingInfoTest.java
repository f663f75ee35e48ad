package bestv.commonlibs.info;

import com.lanvezo.duanshipin.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingInfoTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    @Test
    public void fetchesTheAreaListWhenDueAndStoresIt() throws Exception {
        // the app's start fetched it already (MainApplication.onCreate)
        TestServer.await(() -> SettingInfo.getAreaInfo().contains("上海"));
        assertFalse(SettingInfo.needUpdateAreaInfo());

        SettingInfo.putAreaInfo("");
        assertTrue(SettingInfo.needUpdateAreaInfo());
        SettingInfo.updateAreaInfo();
        TestServer.await(() -> SettingInfo.getAreaInfo().contains("上海"));
        assertFalse(SettingInfo.needUpdateAreaInfo());
    }

    @Test
    public void anAreaListFetchedAnHourAgoIsStillFresh() throws Exception {
        TestServer.await(() -> SettingInfo.getAreaInfo().contains("上海"));
        InfoUtil.putString("AreaInfoTime", System.currentTimeMillis() - 3600 * 1000L + "");
        assertFalse(SettingInfo.needUpdateAreaInfo());
    }
}
