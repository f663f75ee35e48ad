/*
 * Acts as a singleton entry point that host apps call to run authorization flows. init stores the
 * app key and secret in ClientConfig and runs SdkInitializer only on the first call. After that,
 * each open*Activity method checks the credentials and a security status, picks an auth mode from
 * the cached access code, fills ClientConfig with login and UI settings, registers the result
 * listener and starts an authorization activity by class name. Most other methods pass the stored
 * key and secret, plus the caller's tokens, to AccessCodeManager or DeviceAccountManager and
 * return their result models directly. All settings live in static state, so each open call
 * replaces the auth config that the previous call left.
 */
package cn.com.chinatelecom.account.lib.auth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.chinatelecom.account.lib.app.helper.ClientConfig;
import cn.com.chinatelecom.account.lib.app.helper.callback.ListenerRegistry;
import cn.com.chinatelecom.account.lib.app.helper.listener.AuthResultListener;
import cn.com.chinatelecom.account.lib.app.helper.listener.CtListener;
import cn.com.chinatelecom.account.lib.app.helper.listener.PreCodeListener;
import cn.com.chinatelecom.account.lib.app.utils.ActivityLauncher;
import cn.com.chinatelecom.account.lib.app.utils.NetUtils;
import cn.com.chinatelecom.account.lib.app.utils.DebugSettings;
import cn.com.chinatelecom.account.lib.app.utils.ErrorMessages;
import cn.com.chinatelecom.account.lib.app.utils.SecurityUtils;
import cn.com.chinatelecom.account.lib.base.model.AccessCodeInfo;
import cn.com.chinatelecom.account.lib.base.entities.AuthResultModel;
import cn.com.chinatelecom.account.lib.base.entities.QQVerifyResult;
import cn.com.chinatelecom.account.lib.base.entities.SwitchStatusResModel;
import cn.com.chinatelecom.account.lib.base.entities.UserDeviceInfoResModel;
import cn.com.chinatelecom.account.lib.base.entities.WeChatVerifyResult;
import cn.com.chinatelecom.account.lib.base.entities.WeiboVerifyResult;
import cn.com.chinatelecom.account.lib.base.manager.AccessCodeManager;
import cn.com.chinatelecom.account.lib.base.manager.DeviceAccountManager;
import cn.com.chinatelecom.account.lib.base.ui.QrCodeWebViewActivity;
import cn.com.chinatelecom.account.lib.base.ui.WebViewActivity;
import cn.com.chinatelecom.account.lib.log.AuthLogger;
import cn.com.chinatelecom.account.lib.setup.SdkInitializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * CtAuth
 * <p>
 * 三方应用统一接入层
 */
public class CtAuth {

    private static final String TAG = CtAuth.class.getSimpleName();
    /**
     * Auth mode chosen when a non-empty access code is already cached.
     */
    private final static int AUTH_MODE_LOGIN = 0;
    /**
     * Default mode, also kept whenever no access code is cached, whether or not the network is
     * available.
     */
    private final static int AUTH_MODE_ERROR = -1;
    /**
     * Result of the latest resolveAuthMode call, which the open methods then copy into
     * ClientConfig.authMode; it is static, so every caller shares it.
     */
    private static int authStatus = AUTH_MODE_ERROR;
    /**
     * volatile makes a fully constructed instance visible to other threads, which the
     * double-checked locking in getInstance depends on.
     */
    private static volatile CtAuth instance = null;
    /**
     * Set on the first init call so SdkInitializer runs once for the life of the class, while
     * later init calls still replace the key and secret.
     */
    private static boolean initialized = false;

    /**
     * 单例模式调用
     */
    public static CtAuth getInstance() {
        // The unsynchronized check skips the lock once the instance exists, and the second check
        // inside the lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (CtAuth.class) {
                if (instance == null) {
                    instance = new CtAuth();
                }
            }
        }

        return instance;
    }

    /**
     * 初始化方法 业务方在使用接口前必须先初始化
     * @param appKey 三方appKey
     * @param appSecret 三方appSecret
     */
    public void init(Context context, String appKey, String appSecret) {
        // These are null checks only; empty strings pass and are stored as given.
        if (context == null) {
            throw new IllegalArgumentException("context must not be null!");
        }
        if (appKey == null) {
            throw new IllegalArgumentException("appKey must not be null!");
        }
        if (appSecret == null) {
            throw new IllegalArgumentException("appSecret must not be null!");
        }

        // The key and secret are replaced on every call, even after initialization, so later API
        // calls use the latest values, whereas SdkInitializer below only ever receives the values
        // from the first call.
        ClientConfig.setAppKey(appKey);
        ClientConfig.setAppSecret(appSecret);
        if (!initialized) {
            initialized = true;

            // 初始化
            SdkInitializer sdkInitializer = new SdkInitializer();
            sdkInitializer.initialize(context, appKey, appSecret);
        }

    }

    /**
     * 调用授权页进行登录认证
     * @param listener 结果监听
     */
    public void openAuthActivity(Context context, AuthResultListener listener) {
        // ClientConfig holds the credentials only after init, so calling this too early throws
        // instead of reporting through the listener.
        if (ClientConfig.getAppKey() == null || ClientConfig.getAppSecret() == null) {
            throw new IllegalArgumentException("Please call the init method");
        }
        // When SecurityUtils reports status "1", the flow stops before anything is registered or
        // launched. A listener, if given, receives onFail with code -7999001 and its ErrorMessages
        // text; with a null listener the call silently does nothing.
        if ("1".equals(SecurityUtils.getStatus(context))) {
            if (listener != null) {
                AuthResultModel authResult = new AuthResultModel();
                authResult.result = -7999001;
                authResult.msg = ErrorMessages.getMessage(-7999001);
                listener.onFail(authResult);
            }

            return;
        }
        // This must run before authMode is copied below, because it sets authStatus. When no code
        // is cached it only starts a background preload, so this launch still uses mode -1.
        resolveAuthMode(context);
        ClientConfig.setLoginType(1);
        ClientConfig.authMode = authStatus;
        // Clearing the auth config drops any scope and login options left by an earlier call to
        // the overload that takes them.
        ClientConfig.setAuthConfig(null);
        AuthLogger.logEvent(context, ClientConfig.getAppKey(),
                ClientConfig.getAppSecret(), "openAuthActivity", "1", "", "", "", "", "", "", "",
                "", "", "3");
        ListenerRegistry.register(listener);
        // The target is passed as a class-name string rather than a class reference, so the
        // compiler does not check that the activity exists.
        ActivityLauncher.launch(context, "cn.com.chinatelecom.account.lib.base.ui.AuthActivity");
    }

    /**
     * 调用授权页进行登录认证
     * @param authConfig config (loginMode, modifyAccount, tokenAccount, tokenOpenid)
     * @param listener 结果监听
     */
    public void openAuthActivity(Context context, String scope, ArrayList<String> extraScope,
                                 HashMap<String, String> authConfig, AuthResultListener listener) {
        if (ClientConfig.getAppKey() == null || ClientConfig.getAppSecret() == null) {
            throw new IllegalArgumentException("Please call the init method");
        }
        if ("1".equals(SecurityUtils.getStatus(context))) {
            if (listener != null) {
                AuthResultModel authResult = new AuthResultModel();
                authResult.result = -7999001;
                authResult.msg = ErrorMessages.getMessage(-7999001);
                listener.onFail(authResult);
            }

            return;
        }
        resolveAuthMode(context);
        AuthLogger.logEvent(context, ClientConfig.getAppKey(),
                ClientConfig.getAppSecret(), "openAuthActivity", "1", "", "", "", "", "", "", "",
                "", "", "3");
        // A fresh config is built on each call. Keys missing from authConfig leave their fields
        // null, and a null map leaves every option except scope and extraScopes at the AuthConfig
        // defaults.
        ClientConfig.AuthConfig config = new ClientConfig.AuthConfig();
        config.scope = scope;
        config.extraScopes = extraScope;
        if (authConfig != null) {
            config.loginMode = authConfig.get("loginMode");
            String isModify = authConfig.get("modifyAccount");
            // Only the exact string "false" changes modifyAccount. For example, "False", "0", an
            // empty value or a missing key all keep the default.
            if (!TextUtils.isEmpty(isModify) && isModify.equals("false")) {
                config.modifyAccount = false;
            }
            config.tokenAccount = authConfig.get("tokenAccount");
            config.tokenOpenid = authConfig.get("tokenOpenid");
        }
        // The log event here is written before the config is built, but ClientConfig is still
        // fully filled in before the listener is registered and the activity is launched.
        ClientConfig.setLoginType(1);
        ClientConfig.authMode = authStatus;
        ClientConfig.setAuthConfig(config);
        ListenerRegistry.register(listener);
        ActivityLauncher.launch(context, "cn.com.chinatelecom.account.lib.base.ui.AuthActivity");
    }

    /**
     * 调用迷你授权页进行登录认证
     * @param uiCustomConfig ui config
     * @param listener 结果监听
     */
    public void openMiniActivity(Context context,
                                 Map<String, String> uiCustomConfig, AuthResultListener listener) {
        if (ClientConfig.getAppKey() == null || ClientConfig.getAppSecret() == null) {
            throw new IllegalArgumentException("Please call the init method");
        }
        if ("1".equals(SecurityUtils.getStatus(context))) {
            if (listener != null) {
                AuthResultModel authResult = new AuthResultModel();
                authResult.result = -7999001;
                authResult.msg = ErrorMessages.getMessage(-7999001);
                listener.onFail(authResult);
            }

            return;
        }
        resolveAuthMode(context);
        AuthLogger.logEvent(context, ClientConfig.getAppKey(),
                ClientConfig.getAppSecret(), "openMiniAcitivity", "1", "", "", "", "", "", "", "",
                "", "", "3");
        ClientConfig.authMode = authStatus;
        // Only isShowQa and isShowOtherLogin are read, as raw strings; other keys are ignored, and
        // a null map leaves both fields at their UiConfig defaults.
        ClientConfig.UiConfig config = new ClientConfig.UiConfig();
        if (uiCustomConfig != null) {
            config.showQa = uiCustomConfig.get("isShowQa");
            config.showOtherLogin = uiCustomConfig.get("isShowOtherLogin");
        }
        // Resetting the auth config keeps scope or login options from an earlier call from
        // carrying into the mini page.
        ClientConfig.setAuthConfig(null);
        ClientConfig.setUiConfig(config);
        ListenerRegistry.register(listener);
        ActivityLauncher.launch(context, "cn.com.chinatelecom.account.lib.mini.ui.MiniAuthActivity");
    }

    /**
     * 调用迷你授权页进行登录认证
     * @param authConfig 登录配置 (loginMode, modifyAccount, tokenAccount, tokenOpenid) 与 ui 配置 (isShowQa, isShowOtherLogin)
     * @param listener 结果监听
     */
    public void openMiniActivity(Context context, String scope, ArrayList<String> extraScope,
                                 Map<String, String> authConfig,
                                 AuthResultListener listener) {
        if (ClientConfig.getAppKey() == null || ClientConfig.getAppSecret() == null) {
            throw new IllegalArgumentException("Please call the init method");
        }
        if ("1".equals(SecurityUtils.getStatus(context))) {
            if (listener != null) {
                AuthResultModel authResult = new AuthResultModel();
                authResult.result = -7999001;
                authResult.msg = ErrorMessages.getMessage(-7999001);
                listener.onFail(authResult);
            }

            return;
        }
        resolveAuthMode(context);
        AuthLogger.logEvent(context, ClientConfig.getAppKey(),
                ClientConfig.getAppSecret(), "openMiniAcitivity", "1", "", "", "", "", "", "", "",
                "", "", "3");
        // One map feeds both configs: login keys go into AuthConfig here and UI keys into UiConfig
        // below, so callers put both kinds of keys in authConfig.
        ClientConfig.AuthConfig aconfig = new ClientConfig.AuthConfig();
        aconfig.scope = scope;
        aconfig.extraScopes = extraScope;
        if (authConfig != null) {
            aconfig.loginMode = authConfig.get("loginMode");
            String isModify = authConfig.get("modifyAccount");
            if (!TextUtils.isEmpty(isModify) && isModify.equals("false")) {
                aconfig.modifyAccount = false;
            }
            aconfig.tokenAccount = authConfig.get("tokenAccount");
            aconfig.tokenOpenid = authConfig.get("tokenOpenid");
        }
        ClientConfig.setAuthConfig(aconfig);
        ClientConfig.authMode = authStatus;
        ClientConfig.UiConfig config = new ClientConfig.UiConfig();
        // The same null-map rule as for the login keys applies: without a map, UiConfig keeps its
        // defaults.
        if (authConfig != null) {
            config.showQa = authConfig.get("isShowQa");
            config.showOtherLogin = authConfig.get("isShowOtherLogin");
        }
        ClientConfig.setUiConfig(config);
        ListenerRegistry.register(listener);
        ActivityLauncher.launch(context, "cn.com.chinatelecom.account.lib.mini.ui.MiniAuthActivity");
    }

    /**
     * 获取预取号token
     * @param phoneNum 手机号
     * @param listener 回调
     */
    public void getPreCode(Context context, String phoneNum, PreCodeListener listener) {
        // Unlike the open methods, this does not check that init was called; whatever ClientConfig
        // holds is passed on, and the result arrives through the listener.
        AccessCodeManager accessCodeManager = new AccessCodeManager();
        accessCodeManager.getPreCode(context, ClientConfig.getAppKey(),
                ClientConfig.getAppSecret(),
                phoneNum, listener);
    }

    /**
     * 用于扫码登录跳转
     * @param scanStr 扫描二维码解析值
     * @param userData 自定义透传参数
     * @param listener 浏览器返回调用
     */
    public void openQrCodeLoginActivity(Context context, String scanStr, String userData,
                                        CtListener listener) {
        // With a listener, a null context or an empty scan string is reported as onCallBack(null).
        // Without a listener nothing happens at all, even for valid input: for example, scanStr
        // "abc" with a null listener returns at the next check and no page opens.
        if ((context == null || TextUtils.isEmpty(scanStr)) && listener != null) {
            listener.onCallBack(null);
            return;
        }
        if (listener == null) {
            return;
        }

        // The URL is built from the scan value, the optional userData and the stored credentials,
        // then handed to the web view activity as the requestUrl extra.
        String url = AccessCodeManager.buildQrCodeUrl(context, ClientConfig.getAppKey(),
                ClientConfig.getAppSecret(), scanStr, userData);
        Intent intent = new Intent(context, QrCodeWebViewActivity.class);
        intent.putExtra("requestUrl", url);
        context.startActivity(intent);
        // This is a static field on the activity class, so a second call replaces the first
        // caller's listener.
        QrCodeWebViewActivity.callback = listener;
    }

    /**
     * 打开个人中心页面
     * @param accessToken 认证token
     * @param listener 浏览器返回调用
     */
    public void openMyPageActivity(Context context, String accessToken, CtListener listener) {
        // This follows the same guard pattern as the QR method: invalid input is reported as
        // onCallBack(null) only when a listener exists, and a null listener always returns without
        // opening the page.
        if ((context == null || TextUtils.isEmpty(accessToken)) && listener != null) {
            listener.onCallBack(null);
            return;
        }
        if (listener == null) {
            return;
        }

        Intent intent = new Intent(context, WebViewActivity.class);
        // The key, secret and token reach the web view as intent extras rather than through
        // ClientConfig.
        intent.putExtra("thirdAppId", ClientConfig.getAppKey());
        intent.putExtra("thirdAppSecret", ClientConfig.getAppSecret());
        intent.putExtra("accessToken", accessToken);
        context.startActivity(intent);
        // This is a static field on the activity class, so the latest call's listener replaces any
        // earlier one.
        WebViewActivity.listener = listener;
    }

    /**
     * 根据已缓存的取号信息和网络状态确定授权模式
     */
    private void resolveAuthMode(final Context context) {
        // The mode is reset first so that no value from an earlier call survives. No cached info,
        // or an empty code, without network gives -1; the same with network also gives -1 but
        // starts a preload that is not waited for; a non-empty cached code gives 0.
        authStatus = AUTH_MODE_ERROR;
        AccessCodeInfo accessCodeInfo = AccessCodeManager.getAccessCodeInfo();
        if (accessCodeInfo == null || (accessCodeInfo != null && TextUtils
                .isEmpty(accessCodeInfo.accessCode))) {
            if (!NetUtils.isNetworkAvailable(context)) {
                authStatus = AUTH_MODE_ERROR;
            } else {
                preloadConfig(context);
            }
        } else if (accessCodeInfo != null && !TextUtils.isEmpty(accessCodeInfo.accessCode)) {
            authStatus = AUTH_MODE_LOGIN;
        }
    }

    /**
     * 在子线程中预加载
     */
    private void preloadConfig(final Context context) {
        // Each call starts its own thread and returns at once; nothing tracks when the preload
        // finishes, and the key and secret are read only when the thread runs.
        new Thread() {
            @Override
            public void run() {
                AccessCodeManager accessCodeManager = new AccessCodeManager();
                accessCodeManager.preload(context, ClientConfig.getAppKey(),
                        ClientConfig.getAppSecret());
            }
        }.start();
    }

    /**
     * 关闭个人中心页面
     */
    public void closeWebViewActivity() {
        try {
            // This does nothing when no instance is available; any exception raised while
            // finishing is printed and swallowed.
            if (WebViewActivity.getInstance() != null) {
                WebViewActivity.getInstance().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前号码下的设备列表
     * @param accessToken 认证token
     */
    public UserDeviceInfoResModel getAllUserDeviceInfo(Context context, String accessToken) {
        // This is synchronous: the model comes back as the return value, not through a listener,
        // and the same holds for the device and switch methods below.
        return DeviceAccountManager.getDeviceInfo(context, ClientConfig.getAppKey(), ClientConfig
                .getAppSecret(), accessToken);
    }

    /**
     * 删除当前号码下的设备列表
     * @param accessToken 认证token
     */
    public UserDeviceInfoResModel deleteAllUserDeviceInfo(Context context, String accessToken) {
        return DeviceAccountManager.deleteAllDeviceInfo(context, ClientConfig.getAppKey(),
                ClientConfig
                        .getAppSecret(), accessToken);
    }

    /**
     * 删除单个设备
     * @param accessToken 认证token
     * @param deviceId 三方设备标识
     */
    public UserDeviceInfoResModel deleteUserDeviceInfo(Context context, String accessToken, String
            deviceId) {
        return DeviceAccountManager.deleteDeviceInfo(context, ClientConfig.getAppKey(),
                ClientConfig
                        .getAppSecret(), accessToken, deviceId);
    }

    /**
     * 查询用户开关状态
     * @param accessToken 认证token
     */
    public SwitchStatusResModel querySwitchStatus(Context context, String accessToken) {
        return DeviceAccountManager.getSwitchStatus(context, ClientConfig.getAppKey(),
                ClientConfig
                        .getAppSecret(), accessToken);
    }

    /**
     * 设置用户开关状态
     * @param accessToken 认证token
     * @param isOpen 开关状态
     */
    public SwitchStatusResModel setUserSwitchStatus(Context context, String accessToken, String
            isOpen) {
        return DeviceAccountManager.setSwitchStatus(context, ClientConfig.getAppKey(), ClientConfig
                .getAppSecret(), accessToken, isOpen);
    }

    /**
     * 微信code验证
     * @param code 微信获取的code
     * @param clientSecret 微信获取的clientSecret
     */
    public WeChatVerifyResult weChatCodeVerify(Context context, String code, String clientSecret) {
        // The verify methods below differ only in which AccessCodeManager call they make and which
        // provider values they pass, and each one adds the stored key and secret.
        return AccessCodeManager.weChatCodeVerify(context, ClientConfig.getAppKey(), ClientConfig
                .getAppSecret(), code, clientSecret);
    }

    /**
     * 微信token验证
     * @param token 微信获取的token
     * @param openId 微信获取的openid
     * @param clientId 微信获取的clientId
     */
    public WeChatVerifyResult weChatTokenVerify(Context context, String token, String openId,
                                                String clientId) {
        return AccessCodeManager.weChatTokenVerify(context, ClientConfig.getAppKey(), ClientConfig
                        .getAppSecret(),
                token, openId, clientId);
    }

    /**
     * qq token验证
     * @param token qq获取的token
     */
    public QQVerifyResult qqTokenVerify(Context context, String token) {
        return AccessCodeManager.qqTokenVerify(context, ClientConfig.getAppKey(), ClientConfig
                .getAppSecret(), token);
    }

    /**
     * 微博token验证
     * @param token 微博获取的token
     */
    public WeiboVerifyResult weiboVerify(Context context, String token) {
        return AccessCodeManager.weiboVerify(context, ClientConfig.getAppKey(), ClientConfig
                .getAppSecret(), token);
    }

    /**
     * 设置是否为调试模式
     */
    public void setDebugMode(boolean isDebug) {
        // The flag is static, so it affects all code that reads DebugSettings, not just this
        // instance.
        DebugSettings.enabled = isDebug;
    }

    /**
     * 一键登录安全认证
     */
    public JSONObject unifyLessLoginSafe(Context context, String accessToken) {
        // This returns the raw JSONObject from AccessCodeManager rather than a typed result model.
        return AccessCodeManager.unifyLessLoginSafe(context, ClientConfig.getAppKey(),
                ClientConfig.getAppSecret(), accessToken);
    }

}
