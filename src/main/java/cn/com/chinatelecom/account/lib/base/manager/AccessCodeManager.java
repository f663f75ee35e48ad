package cn.com.chinatelecom.account.lib.base.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.account.lib.app.crypto.CryptoHelper;
import cn.com.chinatelecom.account.lib.app.helper.ClientConfig;
import cn.com.chinatelecom.account.lib.app.helper.ServerConfig;
import cn.com.chinatelecom.account.lib.app.helper.listener.PreCodeListener;
import cn.com.chinatelecom.account.lib.app.utils.ErrorMessages;
import cn.com.chinatelecom.account.lib.app.utils.WebUtils;
import cn.com.chinatelecom.account.lib.base.entities.QQVerifyResult;
import cn.com.chinatelecom.account.lib.base.entities.WeChatVerifyResult;
import cn.com.chinatelecom.account.lib.base.entities.WeiboVerifyResult;
import cn.com.chinatelecom.account.lib.base.http.HttpClient;
import cn.com.chinatelecom.account.lib.base.model.AccessCodeInfo;
import cn.com.chinatelecom.account.lib.base.model.AuthLogInfo;
import cn.com.chinatelecom.account.lib.base.model.AuthResponse;
import cn.com.chinatelecom.account.lib.base.model.CodeResponse;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Gets the operator's access code for the device's number and talks to the account server
 */
public class AccessCodeManager {

    private static AccessCodeInfo accessCodeInfo;

    public interface AccessCodeCallback {
        void onResponse(CodeResponse response, AccessCodeInfo accessCodeInfo);

        void onError(int code, String msg, int time, String traceId);

        void onLogInfo(AuthLogInfo authLogInfo);
    }

    public static synchronized AccessCodeInfo getAccessCodeInfo() {
        return accessCodeInfo;
    }

    public static synchronized void setAccessCodeInfo(AccessCodeInfo info) {
        accessCodeInfo = info;
    }

    public void getPreCode(final Context context, final String appKey, final String appSecret, final String phoneNum,
                           final PreCodeListener listener) {
        new Thread() {
            @Override
            public void run() {
                requestAccessCode(context, appKey, appSecret, phoneNum, "", new AccessCodeCallback() {
                    @Override
                    public void onResponse(CodeResponse response, AccessCodeInfo info) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("result", response.result);
                            json.put("msg", response.msg);
                            if (info != null) {
                                json.put("accessCode", info.accessCode);
                                json.put("accessCodeVaildTime", info.validTime);
                                json.put("encryptMobile", info.encryptMobile);
                                json.put("accessOperator", info.operator);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (listener != null) {
                            listener.onResult(json.toString());
                        }
                    }

                    @Override
                    public void onError(int code, String msg, int time, String traceId) {
                        if (listener != null) {
                            listener.onResult("{\"result\":" + code + ",\"msg\":" + JSONObject.quote(msg) + "}");
                        }
                    }

                    @Override
                    public void onLogInfo(AuthLogInfo authLogInfo) {
                    }
                });
            }
        }.start();
    }

    /** fetches an access code in advance so that the login page can use it */
    public void preload(Context context, String appKey, String appSecret) {
        requestAccessCode(context, appKey, appSecret, "", "", null);
    }

    public void requestAccessCode(Context context, String appId, String appSecret, String phoneNum, String params,
                                  AccessCodeCallback callback) {
        AuthLogInfo logInfo = new AuthLogInfo();
        logInfo.startTime = System.currentTimeMillis();
        Map<String, String> form = new HashMap<>();
        form.put("mobile", phoneNum);
        form.put("params", params);
        String reply = HttpClient.post(ServerConfig.url("/api/preGetMobile.do"), HttpClient.signed(appId, appSecret, form));
        logInfo.costTime = System.currentTimeMillis() - logInfo.startTime;
        JSONObject json = null;
        try {
            json = reply == null ? null : CryptoHelper.decryptResult(new JSONObject(reply), appSecret);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json != null) {
            logInfo.traceId = json.optString("traceId");
        }
        if (callback != null) {
            callback.onLogInfo(logInfo);
        }
        if (json == null) {
            if (callback != null) {
                callback.onError(-720002, ErrorMessages.getMessage(-720002), (int) logInfo.costTime, logInfo.traceId);
            }
            return;
        }
        CodeResponse response = new CodeResponse();
        response.result = json.optInt("result", -1);
        response.msg = json.optString("msg");
        response.accessCode = json.optString("accessCode");
        AccessCodeInfo info = null;
        if (response.result == 0 && !TextUtils.isEmpty(response.accessCode)) {
            info = new AccessCodeInfo();
            info.accessCode = response.accessCode;
            info.validTime = json.optString("expiredTime");
            info.encryptMobile = json.optString("encryptMobile");
            info.operator = json.optString("operator");
            info.createTime = Long.toString(System.currentTimeMillis());
            setAccessCodeInfo(info);
        }
        if (callback != null) {
            callback.onResponse(response, info);
        }
    }

    public static String buildQrCodeUrl(Context context, String appKey, String appSecret, String scanStr, String userData) {
        Map<String, String> params = new HashMap<>();
        params.put("scanStr", scanStr);
        params.put("userData", userData);
        StringBuilder url = new StringBuilder(ServerConfig.url("/sdk/wap/qrCodeLogin.do"));
        char sep = '?';
        try {
            for (Map.Entry<String, String> e : HttpClient.signed(appKey, appSecret, params).entrySet()) {
                url.append(sep).append(e.getKey()).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                sep = '&';
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url.toString();
    }

    public static WeChatVerifyResult weChatCodeVerify(Context context, String appKey, String appSecret, String code,
                                                      String clientSecret) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("clientSecret", clientSecret);
        JSONObject json = call(appKey, appSecret, "/api/verify/weChatCode.do", params);
        WeChatVerifyResult result = new WeChatVerifyResult();
        result.result = json.optInt("result", -1);
        result.msg = json.optString("msg");
        result.data = json.optString("data");
        return result;
    }

    public static WeChatVerifyResult weChatTokenVerify(Context context, String appKey, String appSecret, String token,
                                                       String openId, String clientId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("openId", openId);
        params.put("clientId", clientId);
        JSONObject json = call(appKey, appSecret, "/api/verify/weChatToken.do", params);
        WeChatVerifyResult result = new WeChatVerifyResult();
        result.result = json.optInt("result", -1);
        result.msg = json.optString("msg");
        result.data = json.optString("data");
        return result;
    }

    public static QQVerifyResult qqTokenVerify(Context context, String appKey, String appSecret, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        JSONObject json = call(appKey, appSecret, "/api/verify/qqToken.do", params);
        QQVerifyResult result = new QQVerifyResult();
        result.result = json.optInt("result", -1);
        result.msg = json.optString("msg");
        result.data = json.optString("data");
        return result;
    }

    public static WeiboVerifyResult weiboVerify(Context context, String appKey, String appSecret, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        JSONObject json = call(appKey, appSecret, "/api/verify/weiboToken.do", params);
        WeiboVerifyResult result = new WeiboVerifyResult();
        result.result = json.optInt("result", -1);
        result.msg = json.optString("msg");
        result.data = json.optString("data");
        return result;
    }

    public static JSONObject unifyLessLoginSafe(Context context, String appKey, String appSecret, String accessToken) {
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", accessToken);
        return call(appKey, appSecret, "/api/unifyLessLoginSafe.do", params);
    }

    /** sign of the access code with the app secret */
    public static String signAccessCode(String accessCode) {
        return CryptoHelper.sign(accessCode, ClientConfig.getAppSecret());
    }

    /** keeps what a successful number login tells about this device */
    public static void cacheAuthResponse(Context context, String appId, String appSecret, AuthResponse response) {
        if (response != null) {
            WebUtils.markMobileLogin(context, response.mobile);
        }
    }

    /** signed POST to the account server; {"result":-720002} when it cannot be reached */
    static JSONObject call(String appId, String appSecret, String api, Map<String, String> params) {
        String reply = HttpClient.post(ServerConfig.url(api), HttpClient.signed(appId, appSecret, params));
        try {
            if (reply != null) {
                return new JSONObject(reply);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject error = new JSONObject();
        try {
            error.put("result", -720002);
            error.put("msg", ErrorMessages.getMessage(-720002));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return error;
    }
}
