/*
 * Requests one location fix with a time limit and keeps the last result as a "latitude,longitude"
 * string in the ACache store. requestNewLocation checks the context and the location permission,
 * then starts a LocationThread under a daemon thread that ends it after at most twice
 * LocationThread.MIN_TIME. start and release are synchronized on the class, so a new pair of
 * threads starts only after release has cleared the fields. getLastLocation reads the stored
 * string back.
 */
package bestv.commonlibs.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.text.TextUtils;

import bestv.commonlibs.cache.local.ACache;

public class LocationTool {
    public static final String TAG = "LocationTool";

    private static LocationThread mLocationThread;
    private static DemondThread mDemondThread;
    private static final String SP_KEY_LAST_LOCATION = "SP_KEY_LAST_LOCATION";
    /**
     * A lone comma stands for an unknown position and keeps the same comma-separated shape as a
     * real value.
     */
    private static final String EMPTY_LOCATION = ",";

    public static void requestNewLocation(Context mContext){
        // Only a live Activity starts a request; other contexts and finishing activities are
        // ignored.
        if(mContext == null || !(mContext instanceof Activity)){
            return;
        }

        Activity mActivity = (Activity)mContext;
        if(mActivity.isFinishing()){
            return;
        }
        if(!isPermissioned(mActivity)){
            // Without permission, the cached position is overwritten with the empty value rather
            // than left as it was.
            updateLastLocation(null);
            return;
        }
        startLocationThread();
    }


    private static synchronized void startLocationThread(){
        // A non-null field means a request is already running, so further calls do nothing until
        // release clears it.
        if(mLocationThread == null){
            mLocationThread = new LocationThread();
            // The location thread is not started here; the daemon starts it, so the timer and the
            // fix run together.
            mDemondThread = new DemondThread();
            mDemondThread.start();
        }
    }

    private static synchronized void releaseLocationThread(){
        LogUtil.e(TAG, "releaseLocationThread");
        if(mLocationThread != null){
            // Ends the wait for a fix if it is still looping, then clears the fields so a later
            // request can start again.
            mLocationThread.quitLooper();
        }
        mLocationThread = null;
        if(mDemondThread != null){
            mDemondThread.interrupt();
        }
        mDemondThread = null;
    }

    private static boolean isPermissioned(Activity mActivity){
        int coarsePermission = mActivity.getApplicationContext().checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION");
        int finePermission = mActivity.getApplicationContext().checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION");
        boolean isPermission = true;
        // Either coarse or fine access is enough; permission is refused only when both are
        // missing.
        if((coarsePermission != PackageManager.PERMISSION_GRANTED) && (finePermission != PackageManager.PERMISSION_GRANTED)) {
            isPermission = false;
        }
        LogUtil.e(TAG, "isPermissioned " + isPermission);
        return isPermission;
    }

    public static void updateLastLocation(Location location){
        if(location == null){
            ACache.getInstance().put(SP_KEY_LAST_LOCATION, EMPTY_LOCATION);
        }else{
            double longitude=location.getLongitude();//经度
            double latitude=location.getLatitude();//纬度
            LogUtil.e(TAG, "updateLastLocation: " + latitude + "," + longitude);
            ACache.getInstance().put(SP_KEY_LAST_LOCATION, latitude + "," + longitude);
        }
    }

    public static String getLastLocation(){
        String lastLocation = ACache.getInstance().getAsString(SP_KEY_LAST_LOCATION);
        // With nothing stored yet, callers get "," just as they do after a failed or refused
        // request.
        if(TextUtils.isEmpty(lastLocation)){
            return EMPTY_LOCATION;
        }else{
            return lastLocation;
        }
    }


    /**
     * 守护线程
     * 启动定位线程，最多等待一段时间后释放定位线程.
     */
    private static class DemondThread extends Thread {
        private long mBeginTimestamp = 0;

        public DemondThread() {
            setDaemon(true);
        }

        public void run() {
            LogUtil.e(TAG, "DemondThread start");
            if(mLocationThread != null){
                mLocationThread.start();
            }
            mBeginTimestamp = System.currentTimeMillis();
            while(true){
                // Polls every 500 ms until 2 × 5000 = 10000 ms have passed since the location
                // thread was started; an interrupt leaves the loop at once.
                if((System.currentTimeMillis() - mBeginTimestamp) < LocationThread.MIN_TIME * 2){
                    try
                    {
                        Thread.sleep(500);
                    }
                    catch (InterruptedException e)
                    {
                        break;
                    }
                }else{
                   break;
                }
            }
            // Release runs on every way out of the loop, whether time ran out or the thread was
            // interrupted.
            LocationTool.releaseLocationThread();
        }
    }
}
