/*
 * A worker thread that takes one location fix from the network provider and then ends. run
 * prepares a Looper on this thread, registers a listener bound to it, and blocks in Looper.loop.
 * The first location, or the provider being turned off, is stored through
 * LocationTool.updateLastLocation, and quitLooper then ends the loop so run returns. quitLooper
 * may also be called from another thread to end the wait early.
 */
package bestv.commonlibs.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import bestv.commonlibs.CommonLibs;

public class LocationThread extends Thread {
    /**
     * Public because LocationTool waits twice this value, 10000 ms, before giving up on a fix.
     */
    public static final long MIN_TIME = 5000; // 毫秒
    private static final float MIN_DISTANCE = 10; // 米
    private Context mContext;
    private LocationManager locationManager;
    private Looper looper;
    private MyLocationListener locationListener;

    public LocationThread() {
        super();
        mContext = CommonLibs.getContext();
    }

    @Override
    public void run() {
        LogUtil.e(LocationTool.TAG, "LocationThread start");
        // Without a context from CommonLibs, the thread ends at once.
        if (mContext == null) {
            return;
        }
        try
        {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                return;
            }
            // If the network provider is off, the thread ends without creating a Looper and stores
            // nothing. A later quitLooper then finds a null looper and does nothing.
            if (!locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ) {
                return;
            }

            locationListener = new MyLocationListener();

            // prepare must come before myLooper and the update request, so that callbacks are
            // delivered on this thread and loop() has a queue to run.
            Looper.prepare();
            looper = Looper.myLooper();
            // Register the location manager for updates
            locationManager
                    .requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIME, MIN_DISTANCE, locationListener, looper);

            LogUtil.e(LocationTool.TAG, "before loop()");
            Looper.loop();
            LogUtil.e(LocationTool.TAG, "after loop()");
        }catch (Exception e)
        {
            LogUtil.e(LocationTool.TAG, e.getMessage());
        }
        LogUtil.e(LocationTool.TAG, "end...");
    }
    private class MyLocationListener implements LocationListener {
        // Called when a new location is found by the network location provider.
        @Override
        public void onLocationChanged(Location location) {
            updateNewLocation(location);

        }

        @Override
        public void onProviderDisabled(String provider) {
            // A disabled provider stores the empty location and ends the wait, just as a fix
            // would.
            updateNewLocation(null);
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {
        }
    }

    private void updateNewLocation(Location location){
        LocationTool.updateLastLocation(location);
        LogUtil.e(LocationTool.TAG, "updateNewLocation");
        quitLooper();
    }

    public void quitLooper() {
        LogUtil.e(LocationTool.TAG, "quitLooper");
        try
        {
            // Updates are removed before the looper quits, so the manager stops posting callbacks
            // first. Both steps check for null in case run ended before creating these objects.
            if(locationManager != null && locationListener != null){
                locationManager.removeUpdates(locationListener);
            }
            if (looper != null) {
                looper.quit();
            }
        }catch (Exception e)
        {
            LogUtil.e(LocationTool.TAG, e.getMessage());
        }
    }

}
