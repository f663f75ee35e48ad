package cn.com.chinatelecom.account.lib.base.manager;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import cn.com.chinatelecom.account.lib.app.helper.ClientConfig;
import cn.com.chinatelecom.account.lib.app.helper.ServerConfig;
import cn.com.chinatelecom.account.lib.app.helper.callback.AuthBroadcaster;
import cn.com.chinatelecom.account.lib.app.utils.ErrorMessages;
import cn.com.chinatelecom.account.lib.base.entities.AuthResultModel;

/**
 * Link between the login page and its screen: which page to load, and the result that closes it
 */
public class LoginCallback {
    private final Activity activity;
    private String loginUrl;
    private String currentUrl = "";

    public LoginCallback(Activity activity) {
        this.activity = activity;
    }

    /** the number login page when an access code is at hand, else the account login page */
    public String getLoginUrl() {
        String page = ClientConfig.authMode == 0 ? "auto_login.html" : "login.html";
        return ServerConfig.url("/sdk/h5/" + pagePrefix() + page) + "?appId=" + Uri.encode(ClientConfig.getAppId());
    }

    protected String pagePrefix() {
        return "";
    }

    public void setLoginUrl(String url) {
        loginUrl = url;
        currentUrl = url;
    }

    public String getCurrentUrl() {
        return currentUrl != null ? currentUrl : "";
    }

    public void setCurrentUrl(String url) {
        currentUrl = url;
    }

    public Context getHostContext() {
        return activity;
    }

    /** closes the page with an error code */
    public void onResult(int code) {
        AuthResultModel model = new AuthResultModel();
        model.result = code;
        model.msg = ErrorMessages.getMessage(code);
        onAuthResult(model);
    }

    public void onJsResult(int code, String msg) {
        AuthResultModel model = new AuthResultModel();
        model.result = code;
        model.msg = msg;
        onAuthResult(model);
    }

    public void onAuthFailed(int code) {
        onResult(code);
    }

    public void onAuthResult(AuthResultModel model) {
        AuthBroadcaster.dispatchResult(model, true);
        activity.finish();
    }
}
