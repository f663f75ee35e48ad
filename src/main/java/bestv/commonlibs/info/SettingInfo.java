/*
 * Stores app settings and a cached area list through InfoUtil. The area list is kept as JSON with
 * a write timestamp; needUpdateAreaInfo reads both to decide if updateAreaInfo should fetch it
 * again, and a successful fetch writes both back through putAreaInfo. Mobile use is off until set.
 */
package bestv.commonlibs.info;

import android.text.TextUtils;

import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.ModelUtil;

import com.lanvezo.duanshipin.b.c.MapService;
import com.lanvezo.duanshipin.model.area.AreaModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

public class SettingInfo {

    public static void setMobileEnable(boolean status) {
        InfoUtil.putBoolean("MobileEnable", status);
    }

    public static boolean getMobileEnable() {
        return InfoUtil.getBoolean("MobileEnable", false);
    }

    public static String getAreaInfo() {
        return InfoUtil.getString("AreaInfo");
    }

    /**
     * The timestamp is epoch milliseconds saved as text, which needUpdateAreaInfo parses back.
     */
    public static void putAreaInfo(String areaModel) {
        InfoUtil.putString("AreaInfo", areaModel);
        InfoUtil.putString("AreaInfoTime", System.currentTimeMillis() + "");
    }

    /**
     * Refresh when the cache is 432000 s (five days) old or more, or when the stored JSON is
     * empty. A missing timestamp reads as "", parseLong throws, and the catch returns true, so a
     * first run always refreshes.
     */
    public static boolean needUpdateAreaInfo() {
        try {
            String time = InfoUtil.getString("AreaInfoTime");
            long atime = System.currentTimeMillis() - Long.parseLong(time);
            if (atime >= 432000L * 1000L) {
                return true;
            } else {
                String info = getAreaInfo();
                if (TextUtils.isEmpty(info)) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * The new thread only builds and subscribes; the request itself runs on the I/O scheduler and
     * the result arrives on the main thread.
     */
    public static void updateAreaInfo() {
        try {
            new Thread() {
                @Override
                public void run() {
                    try {
                        // TreeMap keeps the body's keys in sorted order before they are turned
                        // into JSON.
                        TreeMap<String, String> map = new TreeMap<>();
                        map.put("city_code", "中国");
                        map.put("subdistrict", "3");
                        ApiManager.retrofit_temp03.create(MapService.class)
                                .postAreaList(ApiManager.getJsonRequesrBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CommonSubsciber<List<AreaModel>>() {
                                    @Override
                                    public void onResponse(List<AreaModel> response) {
                                        // Saving also resets the timestamp. Errors are ignored, so
                                        // the old timestamp stays and the next check still asks
                                        // for a refresh.
                                        putAreaInfo(ModelUtil.getjson(response));
                                    }

                                    @Override
                                    public void onErrorResponse(Throwable t, CommonModel ret) {
                                    }
                                });
                    } catch (Exception e) {

                    }
                }
            }.start();
        } catch (Exception e) {

        }
    }
}
