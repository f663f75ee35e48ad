package cn.com.chinatelecom.account.lib.app.helper;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.account.lib.app.helper.callback.ListenerRegistry;
import cn.com.chinatelecom.account.lib.app.helper.listener.AuthResultListener;
import cn.com.chinatelecom.account.lib.app.utils.DebugSettings;
import cn.com.chinatelecom.account.lib.app.utils.OpenIdStore;
import cn.com.chinatelecom.account.lib.base.entities.AuthResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the login library, filled by CtAuth and SdkInitializer
 */
public class ClientConfig {

    public static int authMode = -1;

    private static Context context;
    private static String appKey;
    private static String appSecret;
    private static String appName = "";
    private static String channel = "";
    private static int loginType;
    private static AuthConfig authConfig;
    private static UiConfig uiConfig;
    private static AuthCallback authCallback;

    public static class AuthConfig {
        public String scope;
        public ArrayList<String> extraScopes;
        public String loginMode;
        public boolean modifyAccount = true;
        public String tokenAccount;
        public String tokenOpenid;
    }

    public static class UiConfig {
        public String showQa;
        public String showOtherLogin;
    }

    public interface AuthCallback {
        void onAuthResult(AuthResultModel result);
    }

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static void setAppSecret(String secret) {
        appSecret = secret;
    }

    public static String getAppId() {
        return appKey;
    }

    public static String getAppName() {
        return appName;
    }

    public static void setAppName(String name) {
        appName = name;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String value) {
        channel = value;
    }

    public static String getDeviceType() {
        return "Android";
    }

    public static String getSdkVersion() {
        return "v3.5.0";
    }

    public static boolean isDebug() {
        return DebugSettings.enabled;
    }

    public static void setLoginType(int type) {
        loginType = type;
    }

    public static int getLoginType() {
        return loginType;
    }

    public static void setAuthConfig(AuthConfig config) {
        authConfig = config;
    }

    public static void setUiConfig(UiConfig config) {
        uiConfig = config;
    }

    public static UiConfig getUiConfig() {
        return uiConfig;
    }

    public static void setAuthCallback(AuthCallback callback) {
        authCallback = callback;
    }

    public static AuthCallback getAuthCallback() {
        return authCallback;
    }

    public static void setAuthResultCallback(AuthResultListener listener) {
        ListenerRegistry.register(listener);
    }

    public static String getInitConfig() {
        return authConfig != null && authConfig.scope != null ? authConfig.scope : "";
    }

    public static String getInitExtra() {
        if (authConfig == null || authConfig.extraScopes == null) {
            return "";
        }
        return TextUtils.join(",", authConfig.extraScopes);
    }

    public static boolean isInitOptionEnabled() {
        return authConfig == null || authConfig.modifyAccount;
    }

    /** token of the account whose login expired, given by the caller */
    public static String getExpiredToken() {
        return authConfig != null ? authConfig.tokenAccount : null;
    }

    /** openid of the account whose login expired, given by the caller */
    public static String getLastLoginOpenId() {
        return authConfig != null ? authConfig.tokenOpenid : null;
    }

    public static int getLoginMode() {
        if (authConfig != null && !TextUtils.isEmpty(authConfig.loginMode)) {
            try {
                return Integer.parseInt(authConfig.loginMode);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    public static List<String> getHistoryOpenIds() {
        return OpenIdStore.getAll(context, getAppId());
    }
}
