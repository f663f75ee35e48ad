package cn.com.chinatelecom.account.lib.base.manager;

import android.content.Context;

import cn.com.chinatelecom.account.lib.base.entities.SwitchStatusResModel;
import cn.com.chinatelecom.account.lib.base.entities.UserDeviceInfoResModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Device list and login switch of an account (blocking calls)
 */
public class DeviceAccountManager {

    public static UserDeviceInfoResModel getDeviceInfo(Context context, String appId, String appSecret, String accessToken) {
        return deviceResult(AccessCodeManager.call(appId, appSecret, "/api/device/list.do", tokenParams(accessToken)));
    }

    public static UserDeviceInfoResModel deleteAllDeviceInfo(Context context, String appId, String appSecret, String accessToken) {
        return deviceResult(AccessCodeManager.call(appId, appSecret, "/api/device/deleteAll.do", tokenParams(accessToken)));
    }

    public static UserDeviceInfoResModel deleteDeviceInfo(Context context, String appId, String appSecret, String accessToken,
                                                          String deviceId) {
        Map<String, String> params = tokenParams(accessToken);
        params.put("deviceId", deviceId);
        return deviceResult(AccessCodeManager.call(appId, appSecret, "/api/device/delete.do", params));
    }

    public static SwitchStatusResModel getSwitchStatus(Context context, String appId, String appSecret, String accessToken) {
        return switchResult(AccessCodeManager.call(appId, appSecret, "/api/switch/query.do", tokenParams(accessToken)));
    }

    public static SwitchStatusResModel setSwitchStatus(Context context, String appId, String appSecret, String accessToken,
                                                       String isOpen) {
        Map<String, String> params = tokenParams(accessToken);
        params.put("isOpen", isOpen);
        return switchResult(AccessCodeManager.call(appId, appSecret, "/api/switch/set.do", params));
    }

    private static Map<String, String> tokenParams(String accessToken) {
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", accessToken);
        return params;
    }

    private static UserDeviceInfoResModel deviceResult(JSONObject json) {
        UserDeviceInfoResModel model = new UserDeviceInfoResModel();
        model.result = json.optInt("result", -1);
        model.msg = json.optString("msg");
        model.data = json.optString("data");
        return model;
    }

    private static SwitchStatusResModel switchResult(JSONObject json) {
        SwitchStatusResModel model = new SwitchStatusResModel();
        model.result = json.optInt("result", -1);
        model.msg = json.optString("msg");
        model.data = json.optString("data");
        return model;
    }
}
