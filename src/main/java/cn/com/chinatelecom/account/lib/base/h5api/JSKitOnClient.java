/*
 * Connects a login web page shown in a WebView to native code. Each @JavascriptInterface method
 * can be called by page script, and results go back as return values or as "javascript:" URLs
 * loaded into the WebView after 200 ms. The passwordless path runs preGetMobile (fetch an access
 * code on a worker thread), then encryptParams (build the request and capture decryptKey), then
 * decryptResult (decode the reply into authResult), then autoLoginSuccess (hand the kept result to
 * the LoginCallback). The page login path calls loginWay first, then loginSuccess decrypts the
 * user info and reports to the callback; loginWay and loginMode are static, so every instance
 * shares them.
 */
package cn.com.chinatelecom.account.lib.base.h5api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;

import cn.com.chinatelecom.account.lib.app.utils.ActivityLauncher;
import cn.com.chinatelecom.account.lib.app.utils.AppInfoUtils;
import cn.com.chinatelecom.account.lib.app.utils.ErrorMessages;
import cn.com.chinatelecom.account.lib.app.utils.NetUtils;
import cn.com.chinatelecom.account.lib.app.utils.OpenIdStore;
import cn.com.chinatelecom.account.lib.app.utils.ToastUtil2;
import cn.com.chinatelecom.account.lib.app.helper.ClientConfig;
import cn.com.chinatelecom.account.lib.app.helper.callback.AuthBroadcaster;
import cn.com.chinatelecom.account.lib.app.utils.WebUtils;
import cn.com.chinatelecom.account.lib.app.crypto.CryptoHelper;
import cn.com.chinatelecom.account.lib.log.AuthLogger;
import cn.com.chinatelecom.account.lib.base.model.AuthResponse;
import cn.com.chinatelecom.account.lib.base.model.AccessCodeInfo;
import cn.com.chinatelecom.account.lib.base.model.CodeResponse;
import cn.com.chinatelecom.account.lib.base.model.AuthLogInfo;
import cn.com.chinatelecom.account.lib.base.codec.ParamsEncoder;
import cn.com.chinatelecom.account.lib.base.codec.ResultDecryptor;
import cn.com.chinatelecom.account.lib.base.view.WebViewHost;
import cn.com.chinatelecom.account.lib.base.entities.AuthResultModel;
import cn.com.chinatelecom.account.lib.base.entities.UBInfo;
import cn.com.chinatelecom.account.lib.base.manager.LoginCallback;
import cn.com.chinatelecom.account.lib.base.manager.ClientContext;
import cn.com.chinatelecom.account.lib.base.manager.LoginCache;
import cn.com.chinatelecom.account.lib.base.manager.AccessCodeManager;
import cn.com.chinatelecom.account.lib.base.utils.Helper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Javascript interface of the login web page
 */
public class JSKitOnClient extends BaseJsBridge {

    /**
     * Used for toasts, system services and Activity.finish(). basicLoginCallBack casts it to
     * Activity without checking, so that method expects an Activity here.
     */
    private Context context;
    private WebViewHost webView;
    private LoginCallback callback;

    /**
     * Set by loginWay() and read by loginSuccess(). "sms" and "account" choose a log type, and any
     * other value leaves the log type empty. Because it is static, the last value stays in effect
     * across instances.
     */
    private static String loginWay = "";
    /**
     * Copied from ClientConfig in every constructor. In loginSuccess, 1 delivers the result to the
     * callback, 2 opens the finger activity, and any other value delivers nothing.
     */
    private static int loginMode = 1; //登录模式：webview  finger

    /**
     * decryptKey starts as a key derived from the app secret and is replaced by the "k" value once
     * encryptParams succeeds. Constructing any instance resets the shared static loginMode.
     */
    public JSKitOnClient(Context context, LoginCallback callback, WebViewHost webView) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.webView = webView;
        decryptKey = CryptoHelper.deriveKey(ClientConfig.getAppSecret());

        loginMode = ClientConfig.getLoginMode();
    }

    /**
     * A result of -5000 only shows msg as a toast, when msg is non-empty, and the callback is not
     * called. Any other result goes to onJsResult. A missing "result" key reads as 0 through
     * optInt, and malformed JSON is caught and only printed.
     */
    @JavascriptInterface
    public void methodWithJsonPara(String para) {
        try {
            JSONObject jObj = new JSONObject(para);
            if (jObj != null) {
                if (-5000 == jObj.optInt("result")) {
                    if (!TextUtils.isEmpty(jObj.optString("msg"))) {
                        ToastUtil2.show(context, jObj.optString("msg"));
                    }
                    return;
                }
                callback.onJsResult(jObj.optInt("result"), jObj.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the page type by matching substrings of the current URL, so getCurrentUrl must not
     * return null. For example, ".../sms_login.html" gives "smsLogin", and a URL matching none of
     * the three keeps the default "autoLogin".
     */
    @JavascriptInterface
    public String getClientInitData() {
        String uuid = ParamsEncoder.getUuid(context, ClientConfig.getAppSecret());
        AccessCodeInfo accessCodeInfo = AccessCodeManager.getAccessCodeInfo();
        String url = callback.getCurrentUrl();
        String type = "autoLogin";
        if (url.contains("/auto_login.html")) {
            type = "autoLogin";
        } else if (url.contains("/sms_login.html")) {
            type = "smsLogin";
        } else if (url.contains("/login.html")) {
            type = "accountLogin";
        }
        return WebUtils.buildClientInitData(context, ClientConfig.getAppId(), ClientConfig.getInitConfig(), uuid, ClientConfig.getInitExtra(), Boolean.toString(ClientConfig.isInitOptionEnabled()), ClientConfig.getExpiredToken(), accessCodeInfo, type, ClientContext.get());
    }

    /**
     * Delivers the result that decryptResult kept in authResult. The cached access code is cleared
     * first so it cannot be offered again.
     */
    @JavascriptInterface
    public void autoLoginSuccess() {
        /**
         * 无感知切换免密认证登录成功
         */
        AccessCodeManager.setAccessCodeInfo((AccessCodeInfo) null);
        if (authResult != null) {
            OpenIdStore.save(context, authResult.openId, ClientConfig.getAppId());

            callback.onAuthResult(authResult);
        } else {
            // No decrypted result was kept, so the page gets error -8102 through the same
            // preGetMobileUtil.callBackGetMobile entry that preGetMobile uses.
            JSONObject result = new JSONObject();
            try {
                result.put("result", -8102);
                result.put("msg", ErrorMessages.getMessage(-8102));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The JSON text is placed inside single quotes as the one string argument of the page
            // function.
            String callBackJs = "javascript:" + "preGetMobileUtil.callBackGetMobile('" + (result != null ? result.toString() : "") + "'" + ")";

            WebUtils.loadUrlDelayed(context, callBackJs, webView, 200L);
        }

        // Cleared after either branch, so a second call cannot deliver the same result twice.
        authResult = null;

        WebUtils.clearLoginState(context);

        WebUtils.reportTraceId(context, lastTraceId);
    }

    /**
     * 登录成功 后启动指纹识别activity
     */
    private void launchFingerAfterAuth(AuthResultModel model) {
        // The current Activity is finished before the new one starts. The model travels as a
        // Serializable under "auth_result_model_key", and the target activity must read that exact
        // key.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("auth_result_model_key", model);
        ActivityLauncher.startActivity(context, "cn.com.chinatelecom.account.finger.ui.FingerAfterAuthActivity", bundle);
    }

    @JavascriptInterface
    public void loginWay(String loginMsg) {
        try {
            JSONObject jObj = new JSONObject(loginMsg);
            if (jObj != null) {
                // A missing key gives "" through optString, which leaves loginSuccess with an
                // empty log type.
                loginWay = jObj.optString("loginWay");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void loginSuccess(String userInfo) {

        String logType = "";
        // Maps the stored login way to a log type. Example: "sms" gives logTypeSms ("4"),
        // "account" gives logTypeAccount ("3").
        if (TextUtils.equals(JSKitOnClient.loginWay, "sms")) {
            logType = logTypeSms;
        }
        if (TextUtils.equals(JSKitOnClient.loginWay, "account")) {
            logType = logTypeAccount;
        }

        JSONObject obj = null;
        if (!TextUtils.isEmpty(userInfo)) {
            // The user info comes in encrypted and is decrypted with the app secret. An empty
            // string or a failed decrypt leaves obj null, which ends in -7005 at the bottom of the
            // method.
            obj = CryptoHelper.decryptToJson(userInfo, ClientConfig.getAppSecret());
        }

        if (obj != null) {
            AuthResponse authResponse = WebUtils.parseAuthResponse(obj);

            boolean abnormal = true;

            // A successful response whose openId is already in the history list is not delivered
            // here. The page is asked to run checkUserLogin('true') instead. Example: result 0
            // with a history openId takes this path, while result 0 with a new openId falls
            // through to delivery.
            if (null != authResponse && 0 == authResponse.result
                    && WebUtils.containsOpenId(ClientConfig.getHistoryOpenIds(), authResponse.openId)) {
                abnormal = false;
                WebUtils.loadUrlDelayed(context, "javascript:checkUserLogin('true')", webView, 200L);
            }

            if (abnormal) {
                AuthLogger.logEvent(context, ClientConfig.getAppId(),
                        ClientConfig.getAppSecret(),
                        "networkAuth.do?loginSuccess",
                        logType, "0",
                        null != authResponse ? authResponse.msg : "",
                        null != authResponse ? authResponse.traceId : "",
                        "", "", "", "", "", "", "");

                // The empty-access-token check applies only when an app secret is configured and
                // the response reports result 0.
                if (authResponse != null && !TextUtils.isEmpty(ClientConfig.getAppSecret())) {
                    if (0 == authResponse.result && TextUtils.isEmpty(authResponse.accessToken)) {//access token为空
                        callback.onAuthFailed(-7005);
                        return;
                    }
                }

                if (authResponse != null) {
                    OpenIdStore.save(context, authResponse.openId, ClientConfig.getAppId());
                }

                // The same response is turned into a result model either way. loginMode only
                // decides whether it goes straight to the callback or to the finger activity.
                if (loginMode == 1) {
                    callback.onAuthResult(AuthResponse.toResultModel(authResponse));
                } else if (loginMode == 2) {
                    launchFingerAfterAuth(AuthResponse.toResultModel(authResponse));
                }
            }
            return;
        }

        // Reached only when decryption produced no JSON. The failure is logged with -7005 before
        // the callback hears of it.
        AuthLogger.logEvent(context, ClientConfig.getAppId(),
                ClientConfig.getAppSecret(),
                "networkAuth.do?loginSuccess",
                logType, Integer.toString(-7005),
                "", "", "", "", "result为空", "", "", "", "");
        callback.onAuthFailed(-7005);

    }

    @JavascriptInterface
    public void redirectJs(String jsonMsg) {
        try {
            JSONObject jObj = new JSONObject(jsonMsg);
            String url = jObj.getString("toUrl");
            String cUrl = callback.getCurrentUrl();
            if (url != null && !url.startsWith("http")
                    && !TextUtils.isEmpty(cUrl)) {
                int index = cUrl.lastIndexOf('/');
                String path = cUrl.substring(0, index + 1);
                url = path + url;
            }
            WebUtils.loadUrlDelayed(context, url, webView, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void callClientKeyBoard(String jsonMsg) {
        // The WebView is focused before the soft keyboard is toggled, so the keyboard attaches to
        // the page input.
        webView.requestFocus(View.FOCUS_DOWN);
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            imm.isActive();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void basicLoginCallBack(String type) {
        AuthResultModel authResultModel = new AuthResultModel();

        // "triggerByClick" maps to -8994014 and "triggerByAuto" to -899405. Any other or empty
        // type sends the model with its default fields.
        if (!TextUtils.isEmpty(type) && type.equals("triggerByClick")) {
            //手动点击
            authResultModel.result = -8994014;
            authResultModel.msg = ErrorMessages.getMessage(-8994014);
        } else if (!TextUtils.isEmpty(type) && type.equals("triggerByAuto")) {
            authResultModel.result = -899405;
            authResultModel.msg = ErrorMessages.getMessage(-899405);
        }

        ((Activity) context).finish();
        AuthBroadcaster.dispatchResult(authResultModel, true);

    }


    @JavascriptInterface
    public String getAccessCodeData() {
        // Returns "{}" when no access code is cached, so the page always receives parseable JSON.
        AccessCodeInfo accessCodeInfo = AccessCodeManager.getAccessCodeInfo();

        JSONObject json = new JSONObject();
        if (accessCodeInfo != null) {
            try {
                json.put("accessCode", accessCodeInfo.accessCode);
                json.put("accessCodeVaildTime", accessCodeInfo.validTime);
                json.put("encryptMobile", accessCodeInfo.encryptMobile);
                json.put("accessOperator", accessCodeInfo.operator);
                json.put("accessCodeCreateTime", accessCodeInfo.createTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    @JavascriptInterface
    public void preGetMobile(final String json) {
        // Network availability is checked first on the host context. When offline, the page gets
        // -730001 and the event is reported, with no thread started.
        if(!NetUtils.isNetworkAvailable(callback.getHostContext())){
            JSONObject result = new JSONObject();
            try {
                result.put("result", -730001);
                result.put("msg", ErrorMessages.getMessage(-730001));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String callBackJs = "javascript:" + "preGetMobileUtil.callBackGetMobile('" + (result != null ? result.toString() : "") + "'" + ")";

            WebUtils.loadUrlDelayed(context, callBackJs, webView, 200L);

            AuthLogger.reportAuthEvent(context, ClientConfig.getAppId(),
                    ClientConfig.getAppSecret(),
                    "preGetMobile.do",
                    logTypePreGet, "-730001", "", "", ErrorMessages.getMessage(-730001), logSubType, null);
        }else {
            // The access-code request runs off the calling thread. Replies reach the page only
            // through loadUrlDelayed callback URLs.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jObj = new JSONObject(json);
                        if (jObj != null) {
                            String params = jObj.getString("preGetMobileParams");
                            // Network availability is checked again on the worker thread, this
                            // time with this bridge's context. Losing it gives -8100.
                            if (!NetUtils.isNetworkAvailable(context)) {
                                JSONObject result = new JSONObject();
                                try {
                                    result.put("result", -8100);
                                    result.put("msg", ErrorMessages.getMessage(-8100));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                String callBackJs = "javascript:" + "preGetMobileUtil.callBackGetMobile('" + (result != null ? result.toString() : "") + "'" + ")";

                                WebUtils.loadUrlDelayed(context, callBackJs, webView, 200L);
                            } else {
                                // An empty string is passed as the fourth argument. params is the
                                // page's "preGetMobileParams" value passed through unchanged, and
                                // a missing key makes getString throw into the outer catch.
                                new AccessCodeManager().requestAccessCode(context, ClientConfig.getAppId(), ClientConfig.getAppSecret(), "", params, new AccessCodeManager.AccessCodeCallback() {

                                    @Override
                                    public void onResponse(CodeResponse response, AccessCodeInfo accessCodeInfo) {
                                        // Success needs result 0, a non-empty access code and a
                                        // non-null info object. Only then are the access-code
                                        // fields sent with result 0.
                                        if (response != null && response.result == 0 && !TextUtils.isEmpty(response.accessCode) && accessCodeInfo != null) {

                                            JSONObject result = new JSONObject();
                                            if (accessCodeInfo != null) {
                                                try {
                                                    result.put("result", 0);
                                                    result.put("accessCode", accessCodeInfo.accessCode);
                                                    result.put("accessCodeVaildTime", accessCodeInfo.validTime);
                                                    result.put("encryptMobile", accessCodeInfo.encryptMobile);
                                                    result.put("accessOperator", accessCodeInfo.operator);
                                                    result.put("accessCodeCreateTime", accessCodeInfo.createTime);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            String callBackJs = "javascript:" + "preGetMobileUtil.callBackGetMobile('" + (result != null ? result.toString() : "") + "'" + ")";

                                            WebUtils.loadUrlDelayed(context, callBackJs, webView, 200L);

                                        } else {
                                            // Defaults to -710001 when there is no response.
                                            // Otherwise the server's own code and message are
                                            // used. The code goes in as a String, so the page sees
                                            // "result" as JSON text in this branch.
                                            String code = "-710001";
                                            String msg = "";
                                            if (response != null) {
                                                code = "" + response.result;
                                                msg = response.msg;
                                            }

                                            JSONObject result = new JSONObject();
                                            try {
                                                result.put("result", code);
                                                result.put("msg", msg);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            // The JSON text passes through escapeForJsString
                                            // before going inside the quoted argument, since msg
                                            // comes from the server reply.
                                            String callBackJs = "javascript:" + "preGetMobileUtil.callBackGetMobile('" + (result != null ? WebUtils.escapeForJsString(result.toString()) : "") + "'" + ")";

                                            WebUtils.loadUrlDelayed(context, callBackJs, webView, 200L);

                                            AuthLogger.reportAuthEvent(context, ClientConfig.getAppId(), ClientConfig.getAppSecret(), "preGetMobile.do", logTypePreGet, code, "", "", msg, logSubType, traceInfo);
                                        }
                                    }

                                    @Override
                                    public void onError(int code, String msg, int time, String traceId) {
                                        JSONObject result = new JSONObject();
                                        try {
                                            result.put("result", code);
                                            result.put("msg", msg);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        String callBackJs = "javascript:" + "preGetMobileUtil.callBackGetMobile('" + (result != null ? result.toString() : "") + "'" + ")";

                                        WebUtils.loadUrlDelayed(context, callBackJs, webView, 200L);

                                        // 仅在该错误码时记录traceId
                                        String trace = "";
                                        // The traceId is appended to the reported message only for
                                        // -720002. Every other code reports "msg::" followed by
                                        // nothing.
                                        if (code == -720002) {
                                            trace = traceId;
                                        }
                                        AuthLogger.reportAuthEvent(context, ClientConfig.getAppId(), ClientConfig.getAppSecret(), "preGetMobile.do", logTypePreGet, code + "", "", "", "" + msg + "::" + trace, logSubType, traceInfo);
                                    }

                                    @Override
                                    public void onLogInfo(AuthLogInfo authLogInfo) {
                                        // Stores the request's log info. Later reports in this
                                        // class, including those from decryptResult, attach it.
                                        traceInfo = authLogInfo;
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * 加密参数
     *
     * @param params accessCode, networkAuthParams
     */
    @JavascriptInterface
    public String encryptParams(String params) {
        // Any failure, including empty params (JSONObject("") throws), returns "" and leaves
        // decryptKey unchanged.
        String result = "";

        try {
            if (TextUtils.isEmpty(params)) {
                params = "";
            }

            JSONObject paramsJson = new JSONObject(params);
            String accessCode = paramsJson.getString("accessCode");

            String networkAuthParams = paramsJson.getString("networkAuthParams");
            // The page's networkAuthParams are encoded and then "&topClass=" is appended. Example:
            // encoded "a=1" gives "a=1&topClass=<value>".
            String reqParams = ParamsEncoder.encodeParams(context, networkAuthParams) + "&topClass=" + UBInfo.getTopClass(context);
            String signStr = AccessCodeManager.signAccessCode(accessCode);

            // Also passes the payload stored by LoginCache.write during an earlier failed
            // decryptResult. The reply is JSON holding "p" and "k".
            result = Helper.cinetw(context, ClientConfig.getAppId(), ClientConfig.getAppSecret(), accessCode, signStr, 1, LoginCache.read(context), reqParams);

            JSONObject json = new JSONObject(result);
            // "p" is returned to the page. A missing "p" throws here before decryptKey is touched,
            // so the old key stays.
            result = json.optJSONObject("p").toString();
            // Keeps "k" for decryptResult, so decryptResult must follow a successful encryptParams
            // for its key to match.
            decryptKey = json.optString("k").toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }


        return result;
    }

    /**
     * Starts as a key derived from the app secret and is replaced by each successful
     * encryptParams.
     */
    private String decryptKey;
    /**
     * Set by decryptResult on success and reported by autoLoginSuccess.
     */
    private String lastTraceId = "";// 最后一次的traceid
    /**
     * Written by decryptResult and read and cleared by autoLoginSuccess.
     */
    private AuthResultModel authResult = null;
    /**
     * Replaced through onLogInfo during preGetMobile and passed to later reportAuthEvent calls.
     */
    private AuthLogInfo traceInfo = new AuthLogInfo();

    @JavascriptInterface
    public String decryptResult(String params) {
        String cinetw = params;
        if (TextUtils.isEmpty(cinetw)) {
            cinetw = "";
        }


        // The local authResult hides the field of the same name, so the field is written as
        // this.authResult below.
        AuthResponse authResult = ResultDecryptor.decrypt(cinetw, decryptKey);

        // Success needs result 0 plus a non-empty access token and openId. Anything less goes to
        // the failure path at the end.
        if (authResult != null && 0 == authResult.result 
                && !TextUtils.isEmpty(authResult.accessToken) 
                && !TextUtils.isEmpty(authResult.openId)) {

            String lastLoginOpenId =  ClientConfig.getLastLoginOpenId();
            // When an expired token is configured and the last login openId is known but differs
            // from the new one, the result is dropped and -710002 is returned with "false" as the
            // last argument.
            if (!TextUtils.isEmpty(ClientConfig.getExpiredToken())
                    && !TextUtils.isEmpty(lastLoginOpenId)
                    && !lastLoginOpenId.equals(authResult.openId)) {
                
                this.authResult = null;

                String code = "-710002";
                String msg = "token失效的账号的openid与免密认证的不一致";

                AuthLogger.reportAuthEvent(context, ClientConfig.getAppId(), ClientConfig.getAppSecret(), "networkWAuth.do", logTypePreGet, code, "", "", msg, logSubType, traceInfo);
                
                return WebUtils.buildResultJson(-710002, "", "", msg, NetUtils.getNetworkType(context), false, AppInfoUtils.getAppInfo(context), "false").toString();
            }
            // Stored for autoLoginSuccess, which delivers it once the page confirms.
            this.authResult = AuthResponse.toResultModel(authResult);

            lastTraceId = authResult.traceId;

            // The reply carries authData, the formatted trace id, and whether the openId is
            // already in the history list.
            JSONObject result = WebUtils.buildResultJson(0, authResult.authData, WebUtils.formatTraceId(authResult.traceId), ErrorMessages.getMessage(0), NetUtils.getNetworkType(context), 
                    WebUtils.containsOpenId(ClientConfig.getHistoryOpenIds(), authResult.openId), AppInfoUtils.getAppInfo(context), "");

            String code = "";
            String msg = "";
            if (authResult != null) {
                code = "" + authResult.result;
                msg = authResult.msg;
            }

            AuthLogger.reportAuthEvent(context, ClientConfig.getAppId(), ClientConfig.getAppSecret(), "networkWAuth.do", logTypePreGet, code, msg, WebUtils.formatTraceId(authResult.traceId), msg, logSubType, traceInfo);

            // Caches the full successful response before the result goes back to the page.
            AccessCodeManager.cacheAuthResponse(context, ClientConfig.getAppId(), ClientConfig.getAppSecret(), authResult);

            return result.toString();
        }
        
        // The failed payload is stored and read back by the next encryptParams through
        // LoginCache.read.
        LoginCache.write(context, cinetw);
        this.authResult = null;
        String code = "";
        String msg = "";
        if (authResult != null) {
            code = "" + authResult.result;
            msg = authResult.msg;
        }
        AuthLogger.reportAuthEvent(context, ClientConfig.getAppId(), ClientConfig.getAppSecret(), "networkWAuth.do", logTypePreGet, code, "", "", msg, logSubType, traceInfo);
        
        // Example: null result gives -710001, result 1234 gives 1234, and result 0 with an empty
        // token also gives -710001.
        int errCode = -710001;
        if (authResult != null) {
            errCode = authResult.result != 0 ? authResult.result : -710001;
        }
                
        return WebUtils.buildResultJson(errCode, "", "", ErrorMessages.getMessage(errCode), NetUtils.getNetworkType(context), false, AppInfoUtils.getAppInfo(context), "").toString();
    }

    @JavascriptInterface
    public boolean getFirstLoginByMobile(String mobile) {
        // An empty mobile or a null context is treated as a first login and returns true.
        if (!TextUtils.isEmpty(mobile) && context != null) {
            return WebUtils.isFirstLoginByMobile(context, mobile);
        }

        return true;
    }

    /**
     * Log type codes sent to AuthLogger. logTypePreGet tags the access-code and passwordless
     * reports, and the other two come from loginWay.
     */
    private String logTypePreGet = "2";
    private String logTypeAccount = "3";
    private String logTypeSms = "4";
    /**
     * Sent with every reportAuthEvent call in this class.
     */
    private String logSubType = "3";
}
