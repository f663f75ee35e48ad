package com.lanvezo.duanshipin.ui.splash;

import com.amap.api.maps2d.model.LatLng;
import com.lanvezo.duanshipin.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LocationUtilTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    @Test
    public void distancesShowMetresUpToOneKilometreThenKilometresToTwoPlaces() {
        LatLng here = new LatLng(31.173173, 121.411172);
        assertEquals("0m", LocationUtil.formatDistance(here, here));
        assertEquals("1.17km", LocationUtil.formatDistance(here, new LatLng(31.1802, 121.4203)));
        assertEquals("1070.74km", LocationUtil.formatDistance(here, new LatLng(39.9042, 116.4074)));
        String near = LocationUtil.formatDistance(here, new LatLng(31.1781, 121.4112));
        assertTrue(near, near.matches("5\\d\\dm"));
        assertEquals(3.14f, LocationUtil.roundValue(3.14159, 2), 0f);
        assertEquals(3.15f, LocationUtil.roundValue(3.145, 2), 0f);
    }

    static final class Answer implements LocationUtil.LocationCallback {
        boolean located, failed;
        double latitude;

        @Override
        public void onLocated(double latitude, double longitude, String cityCode, String adCode) {
            located = true;
            this.latitude = latitude;
        }

        @Override
        public void onLocationFailed(String msg) {
            failed = true;
        }
    }

    @Test
    public void withoutAFixOrGeocoderTheRequestsStillCallBackAndAnOverrideAnswersInstead() throws Exception {
        LocationUtil.applyOverride(null);
        Answer failed = new Answer();
        LocationUtil.requestLocation(failed);
        TestServer.await(() -> failed.located || failed.failed);
        assertTrue(failed.failed);

        LocationUtil.LocationDefaults set = new LocationUtil.LocationDefaults();
        set.latitude = 39.9042;
        set.longitude = 116.4074;
        LocationUtil.applyOverride(set);
        Answer overridden = new Answer();
        LocationUtil.requestLocation(overridden);
        TestServer.await(() -> overridden.located || overridden.failed);
        assertTrue(overridden.located);
        assertEquals(39.9042, overridden.latitude, 1e-9);
        LocationUtil.applyOverride(null);

        // no geocoding service here: the address lookup answers with the address held
        String[] address = new String[1];
        LocationUtil.reverseGeocode(31.173173, 121.411172, new LocationUtil.AddressCallback() {
            @Override
            public void onAddressesFound(java.util.List<String> addresses) {
                address[0] = "found";
            }

            @Override
            public void onAddressFailed(String held) {
                address[0] = held;
            }
        });
        TestServer.await(() -> address[0] != null);
        assertEquals(LocationUtil.address, address[0]);
    }
}
