/*
 * Builds the device query string sent with ad requests, and assembles the tracking URLs fired when
 * an ad is shown, clicked or closed. getAdParams joins the key=value fragments from the small
 * getters with "&". Those getters read device, network and carrier data through NetWorkUtil, the
 * screen height cached in ACache, and the user agent held in AD_UA once setAdUa has run. For
 * tracking, an AdMplusBean type and event map to an et code. getUrlsByEt then returns the bean's
 * btu with that et appended, followed by every tracking URL registered for the same et; feed ads
 * go through getFeedsUrls in the same way.
 */
package bestv.commonlibs.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import bestv.commonlibs.cache.local.ACache;
import bestv.commonlibs.model.ad.AdMplusBean;
import bestv.commonlibs.model.ad.FeedAdBean;
import bestv.commonlibs.model.ad.Tracking;
import bestv.commonlibs.net.util.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 广告相关的处理方法类
 */
public class AdTool {

    /**
     * Shared and mutable: getUa reads it on every getAdParams call, so until setAdUa runs the
     * request carries this literal default.
     */
    public static String AD_UA = "ANDROID_DEFAULT_UA";
    public static final int AD_VIDEO_PRE_DISPLAY_TIME = 10;  //广告倒计时
    private static final String TAG = "ADTOOL";

    /**
     * 获取机型品牌
     *
     * @return
     */
    public static String getBN() {
        return "bn=" + Build.BRAND;
    }

    public static final int AD_INIT_DISPLAY_TIME = 5;  //片尾广告显示停留时长


    /**
     * 获取机型型号
     *
     * @return
     */
    public static String getMN() {
        String value = "mn=" + Build.MODEL;
        // A raw plus sign would be read back as a space in a query string, so it is spelled out;
        // e.g. a model "X+" becomes "mn=Xplus".
        value = value.replace("+", "plus");
        return value;
    }

    /**
     * 获取系统版本
     *
     * @return
     */
    public static String getOS() {
        String value = "Android " + Build.VERSION.RELEASE;
        return "os=" + value;
    }

    /**
     * 获取机器唯一标识MAC地址（无MAC地址时，用IMEI号）
     *
     * @param context
     * @return
     */
    public static String getUT(Context context) {
        // Prefers the MAC with its separators stripped, so "AA:BB:CC:DD:EE:FF" yields
        // "ut=mac&mac=AABBCCDDEEFF". An empty or all-zero MAC falls through to the IMEI, and if
        // that is also empty or all zeros only "ut=" is returned.
        String value = NetWorkUtil.getMacAddress(context);
        if (!StringTool.isEmpty(value) && !value.equals("00-00-00-00-00-00")) {
            value = value.replace(":", "");
            value = value.replace("-", "");
            value = "mac=" + value;
            return "ut=mac&" + value;
        } else {
            value = NetWorkUtil.getImei(context);
            if (!StringTool.isEmpty(value) && !value.equals("000000000000000")) {
                value = "imei=" + value;
                return "ut=imei&" + value;
            }
        }

        return "ut=";
    }

    /**
     * Unlike getUT, this never gives up: an empty MAC is replaced by the zero address before the
     * separators are stripped, so getAdParams always gets a mac= field to append.
     */
    private static String getMac(Context context) {
        String value = NetWorkUtil.getMacAddress(context);
        if (StringTool.isEmpty(value)) {
            value = "00-00-00-00-00-00";
        }
        value = value.replace(":", "");
        value = value.replace("-", "");
        value = "mac=" + value;
        return value;
    }

    /**
     * Same pattern as getMac, applied to the IMEI and substituting fifteen zeros when the lookup
     * is empty.
     */
    private static String getImei(Context context) {
        String value = NetWorkUtil.getImei(context);
        if (StringTool.isEmpty(value)) {
            value = "000000000000000";
        }
        value = "imei=" + value;
        return value;
    }

    /**
     * 手机屏幕的分辨率
     *
     * @return
     */
    public static String getRS(Context context) {
        // A stored height below 1 is treated as unset and the live screen height is used instead;
        // e.g. width 1080 with a stored 2160 gives "rs=1080x2160".
        int initheight = ACache.getInstance().getAsInt("AD_SCREEN_HEIGHT");
        int height = initheight < 1 ? DensityUtil.getScreenHeight() : initheight;
        String rs = DensityUtil.getScreenWith() + "x" + height;
        return "rs=" + rs;
    }

    /**
     * 机器网络类型
     *
     * @param context
     * @return
     */
    public static String getNET(Context context) {
        // If the type name cannot be read, the catch leaves net null and "WIFI" is reported. For
        // example, with no active network getActiveNetworkInfo returns null and the chained call
        // throws.
        String net = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            net = cm.getActiveNetworkInfo().getTypeName();
        } catch (Exception e) {

        }

        if (StringTool.isEmpty(net)) {
            net = "WIFI";
        }
        net = NetWorkUtil.UrlEnc(net);
        return "net=" + net;
    }

    /**
     * 获取连接网络的运营商
     *
     * @param context
     * @return
     */
    public static String getMNC(Context context) {
        // Any failure or empty operator code falls back to the fixed code below, and the result is
        // URL-encoded like the network name.
        String mnc = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            mnc = telephonyManager.getNetworkOperator();
        } catch (Exception e) {

        }

        if (StringTool.isEmpty(mnc)) {
            mnc = "46001";
        }
        mnc = NetWorkUtil.UrlEnc(mnc);
        return "mnc=" + mnc;
    }

    /**
     * 获取客户端包名称
     *
     * @return
     */
    private static String getPnm() {
        return "pnm=com.lanvezo.svideo";
    }

    /**
     * 获取客户端APP名称
     *
     * @return
     */
    private static String getAnm() {
        return "anm=BesTV";
    }

    private static String getUa() {
        return "ua=" + AD_UA;
    }

    private static String getLt() {
        return "lt=1";
    }

    /**
     * 获取用户地址信息
     *
     * @param context
     * @return
     */
    private static String getAdLocation(final Context context) {
        // Asks LocationTool for a new fix, then immediately reads whatever it currently holds as
        // the last location.
        LocationTool.requestNewLocation(context);
        return "lct=" + LocationTool.getLastLocation();
    }

    /**
     * 获取广告参数
     *
     * @param context
     * @return
     */
    public static String getAdParams(Context context) {
        // Field order is fixed: bn, mn, os, ut, rs, net, mnc, pnm, anm, ua, lt, lct, then
        // whichever of mac and imei getUT did not supply. getUT is called once and kept in ut, so
        // the contains checks below test the same string that was appended.
        StringBuilder sb = new StringBuilder();
        sb.append(AdTool.getBN());
        sb.append("&");
        sb.append(AdTool.getMN());
        sb.append("&");
        sb.append(AdTool.getOS());
        String ut = AdTool.getUT(context);
        sb.append("&");
        sb.append(ut);
        sb.append("&");
        sb.append(AdTool.getRS(context));
        sb.append("&");
        sb.append(AdTool.getNET(context));
        sb.append("&");
        sb.append(AdTool.getMNC(context));
        sb.append("&");
        sb.append(getPnm());
        sb.append("&");
        sb.append(getAnm());
        sb.append("&");
        sb.append(getUa());
        sb.append("&");
        sb.append(getLt());
        sb.append("&");
        sb.append(getAdLocation(context));
        // When ut is "ut=mac&mac=..." only imei is added, when it is "ut=imei&..." only mac is
        // added, and a bare "ut=" gets both with their zero fallbacks.
        if (!ut.contains("mac")) {
            sb.append("&");
            sb.append(AdTool.getMac(context));
        }
        if (!ut.contains("imei")) {
            sb.append("&");
            sb.append(getImei(context));
        }
        // Spaces are removed from the whole string, so "os=Android 10" is sent as "os=Android10",
        // and model names and the user agent lose theirs too.
        return sb.toString().replace(" ", "");
    }

    /**
     * 获取广告的曝光地址，加上了par上报的参数
     *
     * @param adMplus
     * @return
     */
    public static List<String> getAdPubUrls(AdMplusBean adMplus) {
        // A null bean or type, or a type outside the five below, yields null. Otherwise the type
        // picks the impression et code passed to getUrlsByEt.
        if (adMplus == null || adMplus.type == null) {
            return null;
        }

        String et = null;
        switch (adMplus.type) {
            case "ban"://片尾
                et = "33";
                return getUrlsByEt(adMplus, et);

            case "fcsp"://飘窗
                et = "81";
                return getUrlsByEt(adMplus, et);

            case "fs"://闪屏
                et = "216";
                return getUrlsByEt(adMplus, et);

            case "itst"://图文
                et = "65";
                return getUrlsByEt(adMplus, et);

            case "prvd"://视频
                et = "217";
                return getUrlsByEt(adMplus, et);

            default:
                break;
        }

        return null;
    }

    /**
     * 获取广告的点击地址，加上了par上报的参数
     *
     * @param adMplus
     * @return
     */
    public static List<String> getAdClickUrls(AdMplusBean adMplus) {
        // Same dispatch as getAdPubUrls, but each type maps to its click et code.
        if (adMplus == null || adMplus.type == null) {
            return null;
        }

        String et = null;
        switch (adMplus.type) {
            case "ban"://片尾
                et = "34";
                return getUrlsByEt(adMplus, et);

            case "fcsp"://飘窗
                et = "82";
                return getUrlsByEt(adMplus, et);

            case "fs"://闪屏
                et = "214";
                return getUrlsByEt(adMplus, et);

            case "itst"://图文
                et = "66";
                return getUrlsByEt(adMplus, et);

            case "prvd"://视频
                et = "206";
                return getUrlsByEt(adMplus, et);

            default:
                break;
        }
        return null;
    }

    /**
     * 获取广告有效关闭或者主动关闭的上报地址
     *
     * @param adMplus
     * @param closeType 1:主动关闭 2、被动关闭
     * @return
     */
    public static List<String> getAdCloseUrls(AdMplusBean adMplus, int closeType) {

        // Logs before the null check, so a null bean is logged as "null".
        LogUtil.e("adplus", "admplus:::" + (adMplus == null ? null : adMplus.type));

        if (adMplus == null || adMplus.type == null) {
            return null;
        }

        // Only closeType 1 or 2 produce URLs, and only for "itst", "fs" and "prvd"; "ban", "fcsp",
        // unknown types and any other closeType return null. "itst" and "prvd" share the same code
        // for closeType 1.
        switch (adMplus.type) {
            case "itst"://图文
                String is = null;
                if (closeType == 1) {
                    is = "208";
                } else if (closeType == 2) {
                    is = "72";
                } else {
                    return null;
                }
                return getUrlsByEt(adMplus, is);

            case "fs"://闪屏
                if (closeType == 1) {
                    is = "212";
                } else if (closeType == 2) {
                    is = "211";
                } else {
                    return null;
                }
                return getUrlsByEt(adMplus, is);

            case "ban":
                break;

            case "fcsp":
                return null;

            case "prvd"://视频

                if (closeType == 1) {
                    is = "208";
                } else if (closeType == 2) {
                    is = "209";
                } else {
                    return null;
                }
                return getUrlsByEt(adMplus, is);

            default:
                break;
        }

        return null;
    }

    /**
     * 通过 btu 和 et 上报类型，生成所有需要上报的url，包括自传的ctv
     *
     * @param adMplus
     * @param et
     * @return
     */
    private static List<String> getUrlsByEt(AdMplusBean adMplus, String et) {
        // Returns null when the bean has no btu. Otherwise the list starts with btu + "&et=" + et
        // (e.g. et "33" appends "&et=33"). It is followed by every tku of each tracking whose et
        // equals the requested one, in order. Trackings with a different or empty et are skipped,
        // and a null trackings list adds nothing.
        String btu = adMplus.btu;
        if (StringTool.isEmpty(btu) || StringTool.isEmpty(et)) {
            return null;
        }

        List<String> urls = new ArrayList<>();
        urls.add(btu + "&et=" + et);

        Tracking tracking;
        for (int i = 0; adMplus.trackings != null && i < adMplus.trackings.size(); i++) {
            tracking = adMplus.trackings.get(i);
            if (StringTool.isEmpty(tracking.et) || !tracking.et.equals(et)) {
                continue;
            }
            for (int j = 0; tracking.tkus != null && j < tracking.tkus.size(); j++) {
                // 从ctv返回的Ad对象中获取到的tku列表来进行上报
                urls.add(tracking.tkus.get(j));
            }
        }

        if (urls.size() <= 0) {
            return null;
        }
        return urls;

    }


    /**
     * Replaces the shared AD_UA for all later getAdParams calls; the value is not encoded here,
     * and getAdParams only strips its spaces.
     */
    public static void setAdUa(String userAgent) {
        AD_UA = userAgent;
    }


    /**
     * 设置用户UA
     */
    @SuppressLint("DefaultLocale")
    public static String getCurrentUserAgent(Context context) {

        // Builds a browser-style user agent from the OS release, locale and build. For example,
        // release "10", locale en_US, model "M" and build ID "B1" give "Mozilla/5.0 (Linux; U;
        // Android 10; en-us; M Build/B1) AppleWebKit/533.1 ...". A null context returns an empty
        // string.
        if (context == null) {
            return "";
        }
        Locale currentLocale = Locale.getDefault();
        StringBuffer buffer = new StringBuffer();
        String version = android.os.Build.VERSION.RELEASE;
        if (version.length() > 0) {
            buffer.append(version);
        } else {
            buffer.append("1.0");
        }
        buffer.append("; ");
        String language = currentLocale.getLanguage();
        if (language != null) {
            buffer.append(language.toLowerCase());
            String country = currentLocale.getCountry();
            if (country != null) {
                buffer.append("-").append(country.toLowerCase());
            }
        } else {
            buffer.append("en");
        }

        // The model is inserted only on release builds, where the codename is "REL".
        if ("REL".equals(Build.VERSION.CODENAME)) {
            String model = Build.MODEL;
            if (model.length() > 0) {
                buffer.append("; ").append(model);
            }
        }
        String id = Build.ID;
        if (id.length() > 0) {
            buffer.append(" Build/").append(id);
        }
        String BASE_USER_AGENT = "Mozilla/5.0 (Linux; U; Android %s) " +
                "AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
        return String.format(BASE_USER_AGENT, buffer);
    }


    /**
     * 获取信息流的曝光地址，加上了par上报的参数
     *
     * @param adpodBean
     * @return
     */
    public static List<String> getFeedsShowUrls(FeedAdBean.AdpodBean adpodBean) {
        // Feed impressions use the et value "2"; the click variant below uses "3".
        return getFeedsUrls(adpodBean, "2");
    }

    /**
     * 获取信息流的点击地址，加上了par上报的参数
     *
     * @param adpodBean
     * @return
     */
    public static List<String> getFeedsClickUrls(FeedAdBean.AdpodBean adpodBean) {
        return getFeedsUrls(adpodBean, "3");
    }

    /**
     * Unlike getUrlsByEt, this returns null only for a null bean or tracking list. An empty btu is
     * simply left out, so the list may come back empty. Matching tracking entries add their tku
     * URLs in order after the btu entry.
     */
    public static List<String> getFeedsUrls(FeedAdBean.AdpodBean adpodBean, String et) {

        if (adpodBean == null || adpodBean.tracking == null) {
            return null;
        }

        List<String> urls = new ArrayList<>();

        String btu = adpodBean.btu;
        List<FeedAdBean.AdpodBean.TrackingBean> tracking = adpodBean.tracking;
        if (!StringTool.isEmpty(btu) && !StringTool.isEmpty(et)) {
            urls.add(btu + "&et=" + et);
        }

        for (int i = 0; tracking != null && i < tracking.size(); i++) {
            FeedAdBean.AdpodBean.TrackingBean trackingBean = tracking.get(i);

            if (StringTool.isEmpty(trackingBean.et) || !trackingBean.et.equals(et)) {
                continue;
            }

            for (int j = 0; trackingBean.tku != null && j < trackingBean.tku.size(); j++) {
                // 从ctv返回的Ad对象中获取到的tku列表来进行上报
                urls.add(trackingBean.tku.get(j));
            }
        }
        return urls;
    }


}
