package com.lanvezo.duanshipin.ui.map;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;
import com.lanvezo.duanshipin.model.NearbyGeometryInfo;
import com.lanvezo.duanshipin.ui.DesignatVideoListActivity;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;
import com.lanvezo.duanshipin.ui.splash.LocationUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NearbyMapTest {

    @BeforeClass
    public static void server() {
        TestServer.url();
    }

    static List<Marker> markers(NearbyMapActivity map, String field) {
        return ReflectionHelpers.getField(map, field);
    }

    static int tagIndex(Marker marker) {
        return ReflectionHelpers.getField(marker.getObject(), "index");
    }

    /** Taps the map where the marker's icon is (above its anchor, the point); the map confirms a single tap later. */
    static void tap(NearbyMapActivity map, Marker marker) {
        MapView view = ReflectionHelpers.getField(map, "mapView");
        Point p = view.getMap().getProjection().toScreenLocation(marker.getPosition());
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 10, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    static Intent next() {
        Intent next;
        do next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && next.getComponent() == null);
        return next;
    }

    @Test
    public void theMapShowsServedVideosAndOrganisationsAndTheirMarkersOpenThem() throws Exception {
        NearbyMapActivity map = Robolectric.buildActivity(NearbyMapActivity.class).setup().get();
        // videos within the visible radius (3 km at the least) of the position, and the one organisation there
        TestServer.await(() -> markers(map, "videoMarkers").size() == 4 && markers(map, "enterpriseMarkers").size() == 1);
        Marker org = markers(map, "enterpriseMarkers").get(0);
        assertEquals(31.165, org.getPosition().latitude, 1e-6);

        Marker here = null;
        for (Marker m : markers(map, "videoMarkers")) if (Math.abs(m.getPosition().latitude - 31.1733) < 1e-6) here = m;
        tap(map, here);
        Intent video = next();
        assertEquals(DesignatVideoListActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("json"), video.getStringExtra("json").contains("梧桐树下的秋天"));
        assertTrue(video.getStringExtra("json").contains("\"currentPostion\":" + tagIndex(here)));

        // moved (close in) to the organisation and reloaded there: its marker is drawn anew, not added to the old one
        AMap aMap = ((MapView) ReflectionHelpers.getField(map, "mapView")).getMap();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.165, 121.400), 19));
        map.findViewById(R.id.btn_refresh).performClick();
        TestServer.await(() -> markers(map, "enterpriseMarkers").size() == 2
                && markers(map, "videoMarkers").stream().anyMatch(m -> Math.abs(m.getPosition().latitude - 31.1652) < 1e-6));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        int shown = 0;
        for (Marker m : aMap.getMapScreenMarkers()) if (Math.abs(m.getPosition().latitude - 31.165) < 1e-6) shown++;
        assertEquals(1, shown);
        tap(map, markers(map, "enterpriseMarkers").get(1));
        Intent publisher = next();
        assertEquals(PublisherActivity.class.getName(), publisher.getComponent().getClassName());
        assertEquals("10004", publisher.getStringExtra("PUBLISHER_ID"));

        // reloaded where nothing is: the old markers go, a tap where the organisation was opens nothing
        Marker gone = markers(map, "enterpriseMarkers").get(1);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.30, 121.60), 19));
        map.findViewById(R.id.btn_refresh).performClick();
        TestServer.await(() -> markers(map, "videoMarkers").isEmpty()
                && ((NearbyGeometryInfo) ReflectionHelpers.getField(map, "nearbyGeometryInfo")).data == null);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(gone.getPosition(), 19));
        tap(map, gone);
        assertEquals(null, next());

        // locating again goes to the position set in the settings and loads what is there
        LocationUtil.LocationDefaults beijing = new LocationUtil.LocationDefaults();
        beijing.latitude = 39.9042;
        beijing.longitude = 116.4074;
        LocationUtil.applyOverride(beijing);
        map.findViewById(R.id.reset_loc).performClick();
        TestServer.await(() -> markers(map, "videoMarkers").size() == 1
                && Math.abs(markers(map, "videoMarkers").get(0).getPosition().latitude - 39.904) < 1e-6);
        assertEquals(39.9042, aMap.getCameraPosition().target.latitude, 1e-4);
        LocationUtil.applyOverride(null);
    }
}
