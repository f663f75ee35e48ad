/*
 * Serves as the JavaScript bridge for the mini login web page: the page calls these methods to
 * read start-up data, fetch an access code on a worker thread, encrypt the network-auth request,
 * decrypt its reply, and report how the login ended. State carries across calls: encryptParams
 * replaces encryptKey with the server's "k" value, which decryptResult then uses, so encryptParams
 * must run first. decryptResult stores authResult and sessionToken, and autoLoginSuccess consumes
 * them, answering -8102 if decryptResult has not succeeded before it. loginWay() sets a static
 * value that loginSuccess reads. Results go back to the page as "javascript:" URLs loaded after
 * 200 ms, and to the host app through MiniCallback.
 */
package cn.com.chinatelecom.account.lib.mini.h5api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;

import cn.com.chinatelecom.account.lib.app.crypto.CryptoHelper;
import cn.com.chinatelecom.account.lib.app.helper.callback.AuthBroadcaster;
import cn.com.chinatelecom.account.lib.app.helper.ClientConfig;
import cn.com.chinatelecom.account.lib.app.utils.AppInfoUtils;
import cn.com.chinatelecom.account.lib.app.utils.DeviceInfoUtil;
import cn.com.chinatelecom.account.lib.app.utils.ErrorMessages;
import cn.com.chinatelecom.account.lib.app.utils.NetUtils;
import cn.com.chinatelecom.account.lib.app.utils.OpenIdStore;
import cn.com.chinatelecom.account.lib.app.utils.ScreenUtils;
import cn.com.chinatelecom.account.lib.app.utils.ToastUtil2;
import cn.com.chinatelecom.account.lib.app.utils.WebUtils;
import cn.com.chinatelecom.account.lib.log.AuthLogger;
import cn.com.chinatelecom.account.lib.base.model.AccessCodeInfo;
import cn.com.chinatelecom.account.lib.base.model.AuthLogInfo;
import cn.com.chinatelecom.account.lib.base.model.AuthResponse;
import cn.com.chinatelecom.account.lib.base.model.CodeResponse;
import cn.com.chinatelecom.account.lib.base.codec.ParamsEncoder;
import cn.com.chinatelecom.account.lib.base.codec.ResultDecryptor;
import cn.com.chinatelecom.account.lib.base.entities.AuthResultModel;
import cn.com.chinatelecom.account.lib.base.entities.UBInfo;
import cn.com.chinatelecom.account.lib.base.h5api.BaseJsBridge;
import cn.com.chinatelecom.account.lib.base.manager.AccessCodeManager;
import cn.com.chinatelecom.account.lib.base.manager.ClientContext;
import cn.com.chinatelecom.account.lib.base.manager.LoginCache;
import cn.com.chinatelecom.account.lib.base.utils.Helper;
import cn.com.chinatelecom.account.lib.mini.callback.MiniCallback;
import cn.com.chinatelecom.account.lib.mini.view.MiniWebView;
import cn.com.chinatelecom.account.lib.mini.ui.MiniAuthActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JSKitOnClientMini extends BaseJsBridge {

    /**
     * Static, so every bridge instance shares it. It is set by loginWay() and read by loginSuccess
     * to pick the log code, and it keeps its value until the page sends another one.
     */
    private static String loginWay = "";
    private MiniCallback miniCallback;
    /**
     * Set by decryptResult only after a full success. It is cleared on failure or on an account
     * mismatch, and autoLoginSuccess reads it and then resets it.
     */
    private AuthResultModel authResult = null;
    /**
     * Replaced by the access-code callback's onLogInfo and passed to later reportAuthEvent calls,
     * so a report can carry data from an earlier request.
     */
    private AuthLogInfo logInfo = new AuthLogInfo();
    private Context context;
    private MiniWebView webView;
    /**
     * These log codes are passed to AuthLogger: "2" for the no-password flow, "3" for account
     * login and "4" for SMS login, the last two as mapped from loginWay in loginSuccess.
     */
    private String defaultLoginCode = "2";
    private String accountLoginCode = "3";
    private String smsLoginCode = "4";
    private String logChannel = "3";
    /**
     * Holds the session token from the last successful decryptResult. autoLoginSuccess passes it
     * to clearSession, and it stays empty if decryptResult never succeeded.
     */
    private String sessionToken = "";
    /**
     * Starts out derived from the app secret. encryptParams replaces it with the server-issued "k"
     * value, which decryptResult uses to decrypt the matching reply.
     */
    private String encryptKey;

    public JSKitOnClientMini(Context context, MiniCallback miniCallback, MiniWebView webView) {
        super(context);
        this.context = context;
        this.miniCallback = miniCallback;
        this.webView = webView;
        encryptKey = CryptoHelper.deriveKey(ClientConfig.getAppSecret());
    }

    /**
     * APP回调JS结果提示
     *
     * @param para
     */
    @JavascriptInterface
    public void methodWithJsonPara(String para) {
        try {
            JSONObject result = new JSONObject(para);
            if (result != null) {
                if (-5000 == result.optInt("result")) {
                    if (!TextUtils.isEmpty(result.optString("msg"))) {
                        ToastUtil2.show(context, result.optString("msg"));
                    }
                    return;
                }
                miniCallback.onResult(result.optInt("result"), result.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取初始化数据
     *
     * @return
     */
    @JavascriptInterface
    public String getClientInitData() {
        String optionData = ParamsEncoder.getUuid(context, ClientConfig.getAppSecret());
        AccessCodeInfo codeData = AccessCodeManager.getAccessCodeInfo();
        String url = miniCallback.getUrl();
        String loginPage = "autoLogin";
        if (url.contains("/mini_auto_login.html")) {
            loginPage = "autoLogin";
        } else if (url.contains("/mini_sms_login.html")) {
            loginPage = "smsLogin";
        } else if (url.contains("/mini_login.html")) {
            loginPage = "accountLogin";
        } else {
            loginPage = "autoLogin";
        }
        return WebUtils.buildInitData(context, ClientConfig.getAppId(), ClientConfig.getAppName()
                , optionData, ClientConfig.getDeviceType(), Boolean.toString(ClientConfig.isDebug()),
                ClientConfig.getExpiredToken(), codeData, loginPage, ClientContext.get(), ClientConfig.getChannel(),
                ClientConfig.getSdkVersion(), MiniAuthActivity.class.getName());
    }

    /**
     * 自动登录成功，免密认证成功后，自动登录H5 会回调此处
     */
    @JavascriptInterface
    public void autoLoginSuccess() {
        AccessCodeManager.setAccessCodeInfo(null);
        String callbackJs;
        if (authResult != null) {
            // 保存openId
            OpenIdStore.save(context, authResult.openId, ClientConfig.getAppId());
            miniCallback.onAuthSuccess(authResult);
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("result", -8102);
                jsonObject.put("msg", ErrorMessages.getMessage(-8102));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON text becomes the single-quoted string argument of the page's
            // callBackGetMobile function.
            callbackJs = "javascript:preGetMobileUtil.callBackGetMobile('" + (jsonObject != null ? jsonObject.toString() : "")
                    + "'" + ")";
            WebUtils.loadUrlDelayed(context, callbackJs, webView, 200);
        }
        authResult = null;

        WebUtils.clearLoginState(context);
        WebUtils.clearSession(context, sessionToken);
    }

    @JavascriptInterface
    public void loginWay(String loginMsg) {
        try {
            JSONObject object = new JSONObject(loginMsg);
            if (object != null) {
                loginWay = object.optString("loginWay");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于小程序内部向用户交互登录，登陆成功后，js回调此处
     *
     * @param userInfo
     */
    @JavascriptInterface
    public void loginSuccess(String userInfo) {
        String loginCode = "";
        if (TextUtils.equals(loginWay, "sms")) {
            loginCode = smsLoginCode;
        }
        if (TextUtils.equals(loginWay, "account")) {
            loginCode = accountLoginCode;
        }
        JSONObject object = null;
        if (!TextUtils.isEmpty(userInfo)) {
            object = CryptoHelper.decryptToJson(userInfo, ClientConfig.getAppSecret());
        }
        boolean isSameOpenId = true;
        if (object != null) {
            AuthResponse authResponse = WebUtils.parseAuthResponse(object);
            // 当前登录H5已经登录同账号时触发
            if (authResponse != null
                    && authResponse.result == 0
                    && WebUtils.containsOpenId(ClientConfig.getHistoryOpenIds(), authResponse.openId)) {
                String callbackJs = "javascript:checkUserLogin('true')";
                WebUtils.loadUrlDelayed(context, callbackJs, webView, 200);
                isSameOpenId = false;
            }
            // 回调接入方token
            if (isSameOpenId) {
                AuthLogger.logEvent(context, ClientConfig.getAppId(), ClientConfig.getAppKey(),
                        "networkAuth.do?loginSuccess",
                        loginCode, "0", authResponse != null ? authResponse.msg : "",
                        (authResponse == null) ? "" : authResponse.sessionToken, "", "", "", "", "", "", "");
                // This check applies only when an app key is configured. A success reply (result
                // 0) with an empty accessToken then yields -7005 in place of a success callback.
                if (authResponse != null && !TextUtils.isEmpty(ClientConfig.getAppKey())
                        && authResponse.result == 0 && TextUtils.isEmpty(authResponse.accessToken)) {
                    miniCallback.onError(-7005);
                    return;
                }
                if (authResponse != null) {
                    OpenIdStore.save(context, authResponse.openId, ClientConfig.getAppId());
                }
                miniCallback.onAuthSuccess(AuthResponse.toResultModel(authResponse));
            }
        } else {
            AuthLogger.logEvent(context, ClientConfig.getAppId(), ClientConfig.getAppKey(),
                    "networkAuth.do?loginSuccess", loginCode,
                    String.valueOf(-7005), "", "", "", "", "result为空", "", "", "", "");

            miniCallback.onError(-7005);
        }
    }

    @Override
    @JavascriptInterface
    public String isNetworkAvailable(String input) {
        if (NetUtils.isNetworkAvailable(context)) {
            return "true";
        } else {
            return "false";
        }
    }

    @JavascriptInterface
    public void redirectJs(String jsonMsg) {
        try {
            JSONObject jsonObject = new JSONObject(jsonMsg);
            String toUrl = jsonObject.getString("toUrl");
            String nowUrl = this.miniCallback.getUrl();
            String validUrl = toUrl;
            String scheme = null != toUrl ? Uri.parse(toUrl).getScheme() : null;
            boolean isWebUrl = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
            if (null != toUrl && !isWebUrl) {
                if (TextUtils.isEmpty(nowUrl)) {
                    return;
                }
                // If nowUrl has no '/', lastIndexOf returns -1 and substring(0, 0) gives "", so
                // validUrl ends up equal to toUrl.
                String url = nowUrl.substring(0, nowUrl.lastIndexOf('/') + 1);
                validUrl = url + toUrl;
            }
            WebUtils.loadUrlDelayed(context, validUrl, webView, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void callClientKeyBoard(String jsonMsg) {
        // The WebView gets focus before the toggle, so the soft keyboard attaches to it.
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown. The
        // jsonMsg argument is not read.
        webView.requestFocus(View.FOCUS_DOWN);
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            imm.isActive();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void hideClientKeyBoard() {
        ScreenUtils.hideKeyboard(context);
    }

    @JavascriptInterface
    public int getMiniScreenHeight() {
        Point screenHeight = miniCallback.getScreenSize();
        if (screenHeight != null) {
            return (int) ScreenUtils.dpToPx(context, screenHeight.y);
        } else {
            return (int) ScreenUtils.dpToPx(context, 400);
        }
    }

    @JavascriptInterface
    public void basicLoginCallBack(String code) {
        AuthResultModel result = new AuthResultModel();
        if (!TextUtils.isEmpty(code) && code.equals("triggerByClick")) {
            result.result = -8994014;
            result.msg = ErrorMessages.getMessage(-8994014);
        } else if (!TextUtils.isEmpty(code) && code.equals("triggerByAuto")) {
            result.result = -899405;
            result.msg = ErrorMessages.getMessage(-899405);
        }
        ((Activity) context).finish();
        AuthBroadcaster.dispatchResult(result, true);
    }

    @Override
    @JavascriptInterface
    public String getCurrTimeStamp() {
        // Milliseconds since the epoch, as a decimal string.
        return Long.toString(System.currentTimeMillis());
    }

    @Override
    @JavascriptInterface
    public String getClassName() {
        // Returns the fixed name "JSKitOnClient", not this class's own name.
        return "JSKitOnClient";
    }

    @JavascriptInterface
    public String getAccessCodeData() {
        AccessCodeInfo codeData = AccessCodeManager.getAccessCodeInfo();
        JSONObject jsonObject = new JSONObject();
        if (codeData != null) {
            try {
                jsonObject.put("accessCode", codeData.accessCode);
                jsonObject.put("accessCodeVaildTime", codeData.validTime);
                jsonObject.put("encryptMobile", codeData.encryptMobile);
                jsonObject.put("accessOperator", codeData.operator);
                jsonObject.put("accessCodeCreateTime", codeData.createTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }


    @JavascriptInterface
    public void preGetMobile(final String pregetMobileJSON) {
        if (!NetUtils.isNetworkAvailable(miniCallback.getContext())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("result", -730001);
                jsonObject.put("msg", ErrorMessages.getMessage(-730001));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String callbackJs = "javascript:preGetMobileUtil.callBackGetMobile('" + (jsonObject != null ? jsonObject.toString() : "") + "'" + ")";
            WebUtils.loadUrlDelayed(context, callbackJs, webView, 200);
            // 打印日志
            AuthLogger.reportAuthEvent(context, ClientConfig.getAppId(), ClientConfig.getAppKey(),
                    "preGetMobile.do", defaultLoginCode,
                    "-730001", "", "", ErrorMessages.getMessage(-730001), logChannel, null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject preResultJSON = new JSONObject(pregetMobileJSON);
                    if (preResultJSON != null) {
                        String pregetMobileParams = preResultJSON.getString("preGetMobileParams");
                        if (!NetUtils.isNetworkAvailable(context)) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("result", -8100);
                                jsonObject.put("msg", ErrorMessages.getMessage(-8100));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String callbackJs = "javascript:preGetMobileUtil.callBackGetMobile('" + (jsonObject != null ? jsonObject.toString() : "") + "'" + ")";
                            WebUtils.loadUrlDelayed(context, callbackJs, webView, 200);
                            return;
                        }

                        new AccessCodeManager().requestAccessCode(context, ClientConfig.getAppId(), ClientConfig.getAppSecret(), "",
                                pregetMobileParams, new AccessCodeManager.AccessCodeCallback() {
                                    @Override
                                    public void onResponse(CodeResponse response, AccessCodeInfo info) {
                                        // This counts as a failure if the response is null, its
                                        // result is non-zero, the access code is empty, or the
                                        // info is null. The response's own result code is used
                                        // when a response exists, otherwise "-710001", and it is
                                        // sent as a string rather than an int.
                                        if (response == null || response.result != 0 || TextUtils.isEmpty(response.accessCode) || info == null) {
                                            // 取号失败
                                            String errorCode = "-710001";
                                            String msg = "";
                                            if (response != null) {
                                                errorCode = String.valueOf(response.result);
                                                msg = response.msg;
                                            }
                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                jsonObject.put("result", errorCode);
                                                jsonObject.put("msg", msg);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            // Only this failure payload goes through
                                            // escapeForJsString before it is placed inside the
                                            // single-quoted argument.
                                            String callbackJs = "javascript:preGetMobileUtil.callBackGetMobile('" +
                                                    (jsonObject != null ? WebUtils.escapeForJsString(jsonObject.toString()) : "") + "'" + ")";
                                            WebUtils.loadUrlDelayed(context, callbackJs, webView, 200);
                                            // 打印日志
                                            AuthLogger.reportAuthEvent(context, ClientConfig.getAppId(), ClientConfig.getAppKey(),
                                                    "preGetMobile.do", defaultLoginCode,
                                                    errorCode, "", "", msg, logChannel, logInfo);
                                            return;
                                        }
                                        // 取号成功
                                        JSONObject jsonObject = new JSONObject();
                                        if (info != null) {
                                            try {
                                                jsonObject.put("result", 0);
                                                jsonObject.put("accessCode", info.accessCode);
                                                jsonObject.put("accessCodeVaildTime", info.validTime);
                                                jsonObject.put("encryptMobile", info.encryptMobile);
                                                jsonObject.put("accessOperator", info.operator);
                                                jsonObject.put("accessCodeCreateTime", info.createTime);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        String callbackJs = "javascript:preGetMobileUtil.callBackGetMobile('" +
                                                (jsonObject != null ? jsonObject.toString() : "") + "'" + ")";
                                        WebUtils.loadUrlDelayed(context, callbackJs, webView, 200);
                                    }

                                    @Override
                                    public void onError(int errorCode, String msg, int subCode, String subMsg) {
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put("result", errorCode);
                                            jsonObject.put("msg", msg);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        String callbackJs = "javascript:preGetMobileUtil.callBackGetMobile('" + (jsonObject != null ? jsonObject.toString() : "") + "'" + ")";
                                        WebUtils.loadUrlDelayed(context, callbackJs, webView, 200);

                                        String extMessage = "";
                                        if (errorCode == -720002) {
                                            extMessage = subMsg;
                                        }
                                        // 打印日志
                                        AuthLogger.reportAuthEvent(context, ClientConfig.getAppId(), ClientConfig.getAppKey(),
                                                "preGetMobile.do", defaultLoginCode,
                                                String.valueOf(errorCode), "", "", msg + "::" + extMessage, logChannel, logInfo);
                                    }

                                    @Override
                                    public void onLogInfo(AuthLogInfo info) {
                                        // Kept so that later reports from this bridge, including
                                        // those in decryptResult, carry this request's log data.
                                        logInfo = info;
                                    }
                                });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    @JavascriptInterface
    public String encryptParams(String networkAuthMsg) {
        String encryptData = "";
        try {
            if (TextUtils.isEmpty(networkAuthMsg)) {
                networkAuthMsg = "";
            }
            JSONObject obj = new JSONObject(networkAuthMsg);
            String accessCode = obj.getString("accessCode");
            String networkAuthParams = obj.getString("networkAuthParams");
            String param = ParamsEncoder.encodeParams(context, networkAuthParams);
            String topClass = UBInfo.getTopClass(context);
            String authParams = param + "&topClass=" + topClass;
            String sign = AccessCodeManager.signAccessCode(accessCode);

            String data = Helper.cinetw(context, ClientConfig.getAppId(), ClientConfig.getAppSecret(), accessCode, sign,
                    2, LoginCache.read(context), authParams);

            // 取出p字段和k字段
            JSONObject resultJSON = new JSONObject(data);
            JSONObject encodeJSON = resultJSON.optJSONObject("p");
            encryptData = encodeJSON.toString();
            encryptKey = resultJSON.optString("k").toString();
            return encryptData;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encryptData;
    }

    @JavascriptInterface
    public String decryptResult(String networkAuthResult) {
        String parsedData = null;
        if (TextUtils.isEmpty(networkAuthResult)) {
            networkAuthResult = "";
        }
        // 解密返回结果
        parsedData = networkAuthResult;
        AuthResponse authResponse = ResultDecryptor.decrypt(parsedData, encryptKey);
        if (authResponse != null && authResponse.result == 0 && !TextUtils.isEmpty(authResponse.accessToken)
                && !TextUtils.isEmpty(authResponse.openId)) {
            // 判断是否是切换到其它账号登录
            String savedToken = ClientConfig.getExpiredToken();
            String openId = ClientConfig.getLastLoginOpenId();
            // This is an account-switch check. If a saved expired token and a last-login openId
            // both exist and that openId differs from the new one, -710002 is returned and nothing
            // is stored. For example, a last openId of "A" with a new openId of "B" gives -710002.
            if (!TextUtils.isEmpty(savedToken) && !TextUtils.isEmpty(openId) && !openId.equals(authResponse.openId)) {
                authResult = null;
                AuthLogger.reportAuthEvent(context, ClientConfig.getAppId(), ClientConfig.getAppKey(),
                        "networkWAuth.do", defaultLoginCode, "-710002",
                        "",
                        "", "token失效的账号的openid与免密认证的不一致", logChannel, logInfo);
                return WebUtils.buildResultJson(-710002, "", "",
                        ErrorMessages.getMessage(-710002), NetUtils.getNetworkType(context), false,
                        AppInfoUtils.getAppInfo(context), "false").toString();
            }
            // 记录当前的免密认证成功后的结果 在login成功后回调给接入方
            authResult = AuthResponse.toResultModel(authResponse);
            sessionToken = authResponse.sessionToken;

            // This flag is true when the openId is already in the configured history list, and it
            // goes to the page as part of the result JSON.
            boolean isSameOpenId = WebUtils.containsOpenId(ClientConfig.getHistoryOpenIds(), authResponse.openId);
            // 用户成功认证，回调登录页面
            JSONObject resultJSON = WebUtils.buildResultJson(0, authResponse.mobile, WebUtils.encodeSession(authResponse.sessionToken), ErrorMessages.getMessage(0)
                    , NetUtils.getNetworkType(context), isSameOpenId
                    , AppInfoUtils.getAppInfo(context), "");
            // 打印日志
            String result = "";
            String msg = "";
            if (authResponse != null) {
                result = String.valueOf(authResponse.result);
                msg = authResponse.msg;
            }
            AuthLogger.reportAuthEvent(context, ClientConfig.getAppId(), ClientConfig.getAppKey(), "networkWAuth.do",
                    defaultLoginCode, result, msg, WebUtils.encodeSession(authResponse.sessionToken), msg, logChannel, logInfo);

            // The full successful response is cached through AccessCodeManager, keyed with the app
            // id and secret.
            AccessCodeManager.cacheAuthResponse(context, ClientConfig.getAppId(), ClientConfig.getAppSecret(), authResponse);

            return resultJSON.toString();
        } else {
            // 免密认证失败
            LoginCache.write(context, parsedData);
            authResult = null;

            JSONObject resultJSON;
            // 打印日志
            String result = "";
            String msg = "";
            if (authResponse != null) {
                result = String.valueOf(authResponse.result);
                msg = authResponse.msg;
            }
            AuthLogger.reportAuthEvent(context, ClientConfig.getAppId(), ClientConfig.getAppKey(), "networkWAuth.do",
                    defaultLoginCode, result, "", "", msg, logChannel, logInfo);

            int errorCode;
            if (authResponse != null) {
                // A reply with result 0 that failed on an empty token or openId is reported as
                // -710001. A non-zero result is passed through unchanged: for example, -5 stays
                // -5. A null reply also gives -710001.
                errorCode = authResponse.result == 0 ? -710001 : authResponse.result;
            } else {
                errorCode = -710001;
            }
            resultJSON = WebUtils.buildResultJson(errorCode, "", "", ErrorMessages.getMessage(errorCode), NetUtils.getNetworkType(context), false, AppInfoUtils.getAppInfo(context), "");
            return resultJSON.toString();

        }
    }

    @Override
    @JavascriptInterface
    public void delAccessCodeData() {
        // Clears the shared access code slot, the same one that autoLoginSuccess clears and
        // getAccessCodeData reads.
        AccessCodeManager.setAccessCodeInfo(null);
    }

    @Override
    @JavascriptInterface
    public String getUserGUID() {
        return DeviceInfoUtil.getUserGUID(context);
    }

    @Override
    @JavascriptInterface
    public String getDeviceData() {
        return ParamsEncoder.getDeviceData(context);
    }

    @JavascriptInterface
    public boolean getFirstLoginByMobile(String mobile) {
        if (TextUtils.isEmpty(mobile) || context == null) {
            return true;
        }
        return WebUtils.isFirstLoginByMobile(context, mobile);
    }
}
