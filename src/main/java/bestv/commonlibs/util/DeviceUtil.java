/*
 * A lazily created singleton that reads the device brand, model, SDK level and subscriber id, then
 * caches each value in a field. The double-checked lock on a volatile field makes getInstance hand
 * out one shared object across threads.
 */
package bestv.commonlibs.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceUtil {

    private final String TAG = DeviceUtil.class.getSimpleName();
    private static volatile DeviceUtil instance;
    private String mIMSI = "";
    private String mDeviceModel = "";
    private String mDeviceBrand = "";
    private String mSdkVersion = "";

    public static DeviceUtil getInstance() {
        if (instance == null) {
            synchronized (DeviceUtil.class) {
                if (instance == null) {
                    instance = new DeviceUtil();
                }
            }
        }
        return instance;
    }

    private DeviceUtil() {
    }

    public String getSdkVersion() {
        // An empty field means the value has not been read yet, so each getter reads again on
        // every call for as long as its value stays empty.
        if (!TextUtils.isEmpty(mSdkVersion)) {
            return mSdkVersion;
        }
        mSdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        return mSdkVersion;
    }

    public String getDeviceBrand() {
        if (!TextUtils.isEmpty(mDeviceBrand)) {
            return mDeviceBrand;
        }
        mDeviceBrand = Build.BRAND;
        return mDeviceBrand;
    }

    public String getDeviceModel() {
        if (!TextUtils.isEmpty(mDeviceModel)) {
            return mDeviceModel;
        }
        mDeviceModel = Build.MODEL;
        return mDeviceModel;
    }

    public String getIMSI(Context context) {
        if (!TextUtils.isEmpty(mIMSI)) {
            return mIMSI;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // If this throws, the message is logged and the empty string is kept, so the next call
            // tries again. A null result also counts as empty.
            mIMSI = telephonyManager.getSubscriberId();
        } catch (Exception e) {
            L.e(TAG, "getImsi catch exception: " + e.getMessage());
        }
        return mIMSI;
    }
}
