package cn.com.chinatelecom.account.lib.app.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import cn.com.chinatelecom.account.lib.app.crypto.CryptoHelper;
import cn.com.chinatelecom.account.lib.app.helper.ServerConfig;
import cn.com.chinatelecom.account.lib.base.manager.LoginCache;
import cn.com.chinatelecom.account.lib.base.model.AccessCodeInfo;
import cn.com.chinatelecom.account.lib.base.model.AuthResponse;
import cn.com.chinatelecom.account.lib.log.AuthLogger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUtils {

    public static String buildClientInitData(Context context, String appId, String initConfig, String uuid,
                                             String initExtra, String optionEnabled, String expiredToken,
                                             AccessCodeInfo accessCodeInfo, String loginType, String clientInfo) {
        JSONObject json = new JSONObject();
        try {
            json.put("appId", appId);
            json.put("scope", initConfig);
            json.put("uuid", uuid);
            json.put("extraScope", initExtra);
            json.put("modifyAccount", optionEnabled);
            json.put("expiredToken", expiredToken == null ? "" : expiredToken);
            json.put("loginType", loginType);
            json.put("clientInfo", clientInfo == null ? "" : clientInfo);
            json.put("networkType", NetUtils.getNetworkType(context));
            json.put("hasAccessCode", accessCodeInfo != null && !TextUtils.isEmpty(accessCodeInfo.accessCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String buildInitData(Context context, String appId, String appName, String optionData,
                                       String deviceType, String isDebug, String cachedToken,
                                       AccessCodeInfo accessCodeInfo, String loginPage, String clientInfo,
                                       String platform, String sdkVersion, String className) {
        JSONObject json = new JSONObject();
        try {
            json.put("appId", appId);
            json.put("appName", appName);
            json.put("uuid", optionData);
            json.put("deviceType", deviceType);
            json.put("isDebug", isDebug);
            json.put("expiredToken", cachedToken == null ? "" : cachedToken);
            json.put("loginType", loginPage);
            json.put("clientInfo", clientInfo == null ? "" : clientInfo);
            json.put("platform", platform);
            json.put("sdkVersion", sdkVersion);
            json.put("className", className);
            json.put("networkType", NetUtils.getNetworkType(context));
            json.put("hasAccessCode", accessCodeInfo != null && !TextUtils.isEmpty(accessCodeInfo.accessCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static JSONObject buildResultJson(int result, String authData, String traceId, String msg,
                                             String networkType, boolean sameOpenId, JSONObject appInfo,
                                             String checkUser) {
        JSONObject json = new JSONObject();
        try {
            json.put("result", result);
            json.put("msg", msg);
            json.put("authData", authData);
            json.put("traceId", traceId);
            json.put("networkType", networkType);
            json.put("isSameOpenId", sameOpenId);
            json.put("appInfo", appInfo);
            json.put("checkUser", checkUser);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static void loadUrlDelayed(final Context context, final String url, final WebView webView, long delay) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                webView.loadUrl(url);
            }
        }, delay);
    }

    /** A link opens inside an account page only over http(s) to the account server or to the host the page started on. */
    public static boolean isTrustedUrl(String url, String startUrl) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri target = Uri.parse(url);
        String scheme = target.getScheme();
        String host = target.getHost();
        if (host == null || !("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))) {
            return false;
        }
        String serverHost = Uri.parse(ServerConfig.url("/sdk/wap/about.do")).getHost();
        String startHost = TextUtils.isEmpty(startUrl) ? null : Uri.parse(startUrl).getHost();
        return host.equalsIgnoreCase(serverHost) || host.equalsIgnoreCase(startHost);
    }

    /** Escapes text for a single-quoted string inside a javascript: URL. */
    public static String escapeForJsString(String s) {
        return s.replace("\\", "\\\\").replace("'", "\\u0027").replace("%", "\\u0025");
    }

    public static AuthResponse parseAuthResponse(JSONObject json) {
        if (json == null) {
            return null;
        }
        AuthResponse response = new AuthResponse();
        response.result = json.optInt("result", -1);
        response.msg = json.optString("msg");
        response.traceId = json.optString("traceId");
        response.accessToken = json.optString("accessToken");
        response.openId = json.optString("openId");
        response.authData = json.optString("authData");
        response.sessionToken = json.optString("sessionToken");
        response.mobile = json.optString("mobile");
        return response;
    }

    public static boolean containsOpenId(List<String> openIds, String openId) {
        return openIds != null && !TextUtils.isEmpty(openId) && openIds.contains(openId);
    }

    public static String formatTraceId(String traceId) {
        return traceId == null ? "" : traceId.trim();
    }

    public static String encodeSession(String sessionToken) {
        if (TextUtils.isEmpty(sessionToken)) {
            return "";
        }
        return Base64.encodeToString(sessionToken.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    public static void clearLoginState(Context context) {
        LoginCache.write(context, "");
    }

    public static void clearSession(Context context, String sessionToken) {
        LoginCache.write(context, "");
        AuthLogger.logEvent(context, "", "", "clearSession", "", "", "", encodeSession(sessionToken),
                "", "", "", "", "", "", "");
    }

    public static void reportTraceId(Context context, String traceId) {
        AuthLogger.logEvent(context, "", "", "autoLoginSuccess", "", "0", "", formatTraceId(traceId),
                "", "", "", "", "", "", "");
    }

    /** true when no login with this number was kept on this device */
    public static boolean isFirstLoginByMobile(Context context, String mobile) {
        return !context.getSharedPreferences("ct_account_mobile", Context.MODE_PRIVATE)
                .getBoolean(CryptoHelper.sha256Hex(mobile), false);
    }

    public static void markMobileLogin(Context context, String mobile) {
        if (context == null || TextUtils.isEmpty(mobile)) {
            return;
        }
        context.getSharedPreferences("ct_account_mobile", Context.MODE_PRIVATE).edit()
                .putBoolean(CryptoHelper.sha256Hex(mobile), true).apply();
    }
}
