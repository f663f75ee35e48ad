package cn.com.chinatelecom.account.lib.base.codec;

import android.content.Context;
import android.os.Build;

import cn.com.chinatelecom.account.lib.app.crypto.CryptoHelper;
import cn.com.chinatelecom.account.lib.app.utils.DeviceInfoUtil;
import cn.com.chinatelecom.account.lib.app.utils.NetUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

public class ParamsEncoder {

    /** the device id, encrypted with the app secret */
    public static String getUuid(Context context, String appSecret) {
        return CryptoHelper.encryptData(DeviceInfoUtil.getUserGUID(context), appSecret);
    }

    public static String getDeviceData(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("guid", DeviceInfoUtil.getUserGUID(context));
            json.put("model", Build.MODEL);
            json.put("brand", Build.BRAND);
            json.put("sysVersion", DeviceInfoUtil.getSysVersion());
            json.put("networkType", NetUtils.getNetworkType(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /** the page's parameters with the device data added */
    public static String encodeParams(Context context, String params) {
        try {
            return (params == null ? "" : params) + "&deviceData=" + URLEncoder.encode(getDeviceData(context), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return params;
        }
    }
}
