/*
 * Gets the device position once through the AMap location client, caches it in static fields, and
 * offers map helpers: great-circle distance, distance text, visible radius, screen-pixel
 * proximity, map center and reverse geocoding to address names. requestLocation writes the cached
 * latitude, longitude, city code, ad code, city and address from a successful fix unless an
 * override is active; in override mode it reports the cached values as they stand. applyOverride
 * replaces those cached values and switches that mode on. reverseGeocode falls back to the cached
 * address when a lookup fails. Both lookups answer asynchronously through the callback interfaces.
 */
package com.lanvezo.duanshipin.ui.splash;

import android.graphics.Point;
import android.text.TextUtils;

import bestv.commonlibs.util.LogUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.VisibleRegion;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.BusinessArea;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.amap.api.services.geocoder.StreetNumber;
import com.amap.api.services.road.Crossroad;
import com.lanvezo.duanshipin.MainApplication;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocationUtil {

    /**
     * Holds a set of position values that applyOverride copies into the cached fields; its
     * starting values equal the cached fields' starting values.
     */
    public static class LocationDefaults {
        public static double latitude = 31.173173;
        public static double longitude = 121.411172;
        public static String cityCode = "021";
        public static String adCode = "310104";
        public static String address = "示例市示例区示例路1号";
        public static String city = "上海市";
    }

    public static String tag = "LocationUtil";

    /**
     * Cached position shared by the methods here and by callers. It is overwritten by each
     * successful fix while no override is active, and address is the fallback handed to
     * AddressCallback.onAddressFailed.
     */
    public static double latitude = 31.173173;
    public static double longitude = 121.411172;
    public static String cityCode = "021";
    public static String adCode = "310104";
    public static String address = "示例市示例区示例路1号";
    public static String city = "上海市";
    /**
     * When true, requestLocation ignores the fix it receives and reports the cached values
     * instead.
     */
    private static boolean locationOverridden = false;

    /**
     * A null argument only switches override mode off. The cached values keep whatever they last
     * held, so the next successful fix replaces them.
     */
    public static void applyOverride(LocationDefaults defaults) {
        if (defaults == null) {
            locationOverridden = false;
            return;
        }
        locationOverridden = true;
        latitude = defaults.latitude;
        longitude = defaults.longitude;
        cityCode = defaults.cityCode;
        adCode = defaults.adCode;
        address = defaults.address;
        city = defaults.city;
    }

    /**
     * For a non-null fix exactly one of these is called; onLocationFailed receives the error code
     * and error info as text.
     */
    public interface LocationCallback {
        void onLocated(double latitude, double longitude, String cityCode, String adCode);
        void onLocationFailed(String msg);
    }

    /**
     * onAddressesFound gets the names gathered by reverseGeocode; onAddressFailed gets the cached
     * address rather than an error message.
     */
    public interface AddressCallback {
        void onAddressesFound(List<String> addresses);
        void onAddressFailed(String address);
    }

    public static void requestLocation(LocationCallback callback) {
        // A new client is built on every call, and the listener stops and destroys it after
        // handling its first callback, so the 2000 ms interval set below does not lead to repeated
        // reports from it.
        AMapLocationClient locationClient = new AMapLocationClient(MainApplication.getInstance());
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A null location reaches neither callback method, though the client is still
                // stopped below.
                if (null != location) {
                    // Override mode is checked before the error code, so even a failed fix reports
                    // the overridden values.
                    if (locationOverridden) {
                        callback.onLocated(LocationUtil.latitude, LocationUtil.longitude, LocationUtil.cityCode, LocationUtil.adCode);
                    } else if (location.getErrorCode() == 0) {
                        location.getLocationType();
                        double locatedLatitude = location.getLatitude();
                        double locatedLongitude = location.getLongitude();
                        location.getAccuracy();
                        String locatedCityCode = location.getCityCode();
                        String locatedAdCode = location.getAdCode();
                        String locatedCity = location.getCity();
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(location.getTime()));
                        // The fix is stored in the shared fields before the callback, so the
                        // callback and later readers of LocationUtil see the same values.
                        LocationUtil.latitude = locatedLatitude;
                        LocationUtil.longitude = locatedLongitude;
                        LocationUtil.cityCode = locatedCityCode;
                        LocationUtil.adCode = locatedAdCode;
                        LocationUtil.city = locatedCity;
                        LocationUtil.address = location.getAddress();
                        LogUtil.e(tag, "latitude:" + locatedLatitude + "---longitude:" + locatedLongitude
                                + "---cityCode:" + locatedCityCode + "---adCode:" + locatedAdCode);
                        callback.onLocated(LocationUtil.latitude, LocationUtil.longitude, LocationUtil.cityCode, LocationUtil.adCode);
                    } else {
                        LogUtil.e(tag, "location Error, ErrCode:"
                                + location.getErrorCode() + ", errInfo:"
                                + location.getErrorInfo());
                        callback.onLocationFailed("location Error, ErrCode:"
                                + location.getErrorCode() + ", errInfo:"
                                + location.getErrorInfo());
                    }
                }
                // Stop and destroy run on every branch, so each client delivers one result and is
                // then released.
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
        });
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置每次定位时间间隔
        locationOption.setInterval(2000L);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * Uses the spherical law of cosines on a 6371 km earth radius. Degrees are converted to
     * radians, then the cosine of the central angle is computed, and acos of that times the radius
     * gives km. The clamp to [-1, 1] keeps rounding error from pushing the argument past 1 for
     * identical or very close points, where acos would return NaN. Identical points give 0.
     */
    public static double distanceKm(LatLng start, LatLng end) {
        double lon1 = (Math.PI / 180) * start.longitude;
        double lon2 = (Math.PI / 180) * end.longitude;
        double lat1 = (Math.PI / 180) * start.latitude;
        double lat2 = (Math.PI / 180) * end.latitude;
        // 地球半径
        double R = 6371;

        return Math.acos(Math.min(1.0, Math.max(-1.0, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1)))) * R;
    }

    /**
     * Above 1 km the text is km rounded half-up to two decimals, e.g. 2.345 km gives 2.35km. At 1
     * km or less the metres are truncated, e.g. 0.4567 km gives 456m and exactly 1 km gives 1000m.
     */
    public static String formatDistance(LatLng origin, LatLng end) {
        double distanceKm = LocationUtil.distanceKm(origin, end);
        String distanceStr = "";
        if (distanceKm > 1) {
            distanceStr = LocationUtil.roundValue(distanceKm, 2) + "km";
        } else {
            int distance = (int) (distanceKm * 1000);
            distanceStr = distance + "m";
        }
        return distanceStr;
    }

    /**
     * Returns half the diagonal from the far-left to the near-right corner of the visible region,
     * in whole km, with a floor of 3.
     */
    public static int visibleRadius(AMap aMap) {
        //获取可视区域
        VisibleRegion latlngBounds = aMap.getProjection().getVisibleRegion();
        LatLng farLeft = latlngBounds.farLeft;
        LatLng farRight = latlngBounds.farRight;

        LatLng nearLeft = latlngBounds.nearLeft;
        LatLng nearRight = latlngBounds.nearRight;

        LatLngBounds bounds = latlngBounds.latLngBounds;

        LatLng southwest_lat_lon = bounds.southwest;
        LatLng northeast_lat_lon = bounds.northeast;
        LogUtil.e(tag, ""
                + "\nfarLeft:" + farLeft.latitude + "/" + farLeft.longitude
                + "\nfarRight:" + farRight.latitude + "/" + farRight.longitude
                + "\nnearLeft:" + nearLeft.latitude + "/" + nearLeft.longitude
                + "\nnearRight:" + nearRight.latitude + "/" + nearRight.longitude
        );
        // The diagonal is rounded to two decimals, halved and truncated: 9.876 km becomes 9.88,
        // then 4.94, then 4. A 4 km diagonal gives 2, which the next line raises to 3.
        int radius = (int) (LocationUtil.roundValue(LocationUtil.distanceKm(farLeft, nearRight), 2) / 2f);
        return radius < 3 ? 3 : radius;
    }

    /**
     * 按scale保留小数位（四舍五入），scale为负或出错时返回0.01
     */
    public static float roundValue(double v, int scale) {
        try {
            if (scale < 0) {
                throw new IllegalArgumentException(
                        "The scale must be a positive integer or zero");
            }
            // Building from Double.toString keeps the decimal digits as printed, so 2.345 rounds
            // half-up to 2.35 rather than following its binary value. Dividing by 1 only serves to
            // apply the scale and rounding mode.
            BigDecimal b1 = new BigDecimal(Double.toString(v));
            BigDecimal b2 = new BigDecimal("1");
            return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (Exception e) {
        }
        return 0.01f;
    }


    /**
     * Compares the two points' screen positions under the current projection. Returns true only
     * when both the horizontal and vertical gaps are strictly smaller than the given limits, so a
     * gap equal to a limit returns false.
     */
    public static boolean isWithinPixels(AMap aMap, LatLng latLng1, LatLng latLng2, int widthPixels, int heightPixels) {

        Point screenPosition1 = aMap.getProjection().toScreenLocation(latLng1);
        int x1 = screenPosition1.x;
        int y1 = screenPosition1.y;

        Point screenPosition2 = aMap.getProjection().toScreenLocation(latLng2);
        int x2 = screenPosition2.x;
        int y2 = screenPosition2.y;

        if(Math.abs(x2 - x1) < widthPixels && Math.abs(y2 - y1) < heightPixels) {// 在范围内
            return true;
        } else {
            return false;
        }
    }

    /**
     * Takes half of the view's width and height as the screen point and converts it to a map
     * coordinate through the map's current projection.
     */
    public static LatLng mapCenter(MapView mapView) {
        int left = mapView.getLeft();// 获取地图左上角x坐标屏幕的位置
        int top = mapView.getTop();
        int right = mapView.getRight();
        int bottom = mapView.getBottom();
        int centerX = (right - left) / 2;
        int centerY = (bottom - top) / 2;

        // 获得地图中心点的屏幕坐标对应的经纬度
        return mapView.getMap().getProjection().fromScreenLocation(new Point(centerX, centerY));
    }

    /**
     * Starts an asynchronous reverse-geocode within 1000 m of the point. The listener reports
     * either the gathered names or the cached address.
     */
    public static void reverseGeocode(double latitude, double longitude,
                                      AddressCallback callback) {
        //逆编码
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        final GeocodeSearch geocoderSearch = new GeocodeSearch(
                MainApplication.getInstance());
        geocoderSearch
                .setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

                    @Override
                    public void onGeocodeSearched(GeocodeResult result,
                                                   int rCode) {
                        LogUtil.e(tag, "onGeocodeSearched:" + result + "--" + rCode);
                    }

                    @Override
                    public void onRegeocodeSearched(RegeocodeResult result,
                                                      int rCode) {
                        LogUtil.e(tag, "onRegeocodeSearched:" + result + "--" + rCode);

                        // Only result code 1000 is handled as success; any other code hands the
                        // cached address to onAddressFailed.
                        if (rCode == 1000) {
                            RegeocodeAddress address = result.getRegeocodeAddress();
                            if (result != null && address != null && address.getFormatAddress() != null) {
                                // The list starts with the formatted address, then adds non-empty
                                // business area names and then non-empty AOI names, in the order
                                // returned. Crossroads, POIs, roads and the street number are only
                                // written to the log.
                                List<String> list = new ArrayList<>();
                                StringBuffer sb = new StringBuffer();
                                sb.append(address.toString());
                                sb.append("\nFormatAddress:");
                                sb.append("\n  " + address.getFormatAddress());
                                list.add(address.getFormatAddress());

                                sb.append("\nBusinessAreas:");
                                for (BusinessArea business : address.getBusinessAreas()) {
                                    String areaStr = business.getName();
                                    sb.append("\n  " + areaStr);
                                    if (!TextUtils.isEmpty(areaStr)) {
                                        list.add(areaStr);
                                    }
                                }
                                sb.append("\nCrossroads:");
                                for (Crossroad crossRoad : address.getCrossroads()) {

                                    sb.append("\n  " + crossRoad.getName());
                                }

                                sb.append("\nAois:");
                                for (AoiItem aoiItem : address.getAois()) {
                                    String aois = aoiItem.getAoiName();
                                    sb.append("\n  " + aois);
                                    if (!TextUtils.isEmpty(aois)) {
                                        list.add(aois);
                                    }
                                }
                                sb.append("\nPois");
                                for (PoiItem poiItem : address.getPois()) {
                                    sb.append("\n  " + poiItem.getTitle());
                                }
                                sb.append("\nRoads");
                                for (RegeocodeRoad road : address.getRoads()) {
                                    sb.append("\n  " + road.getName());
                                }
                                sb.append("\nStreetNumber");
                                StreetNumber streetNumber = address.getStreetNumber();
                                sb.append("\n  " + streetNumber.getStreet() + "--" + streetNumber.getNumber());
                                LogUtil.e(tag, sb.toString());
                                if (callback != null) {
                                    callback.onAddressesFound(list);
                                }
                            } else {
                                // A success code with no address or no formatted address is
                                // treated like a failed lookup.
                                callback.onAddressFailed(LocationUtil.address);
                            }
                        } else {
                            callback.onAddressFailed(LocationUtil.address);
                        }
                    }
                });
        RegeocodeQuery query = new RegeocodeQuery(
                latLonPoint, 1000, "autonavi");//第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);
    }
}
