package cn.com.chinatelecom.account.lib.auth;

import android.app.Activity;

import cn.com.chinatelecom.account.lib.app.helper.listener.AuthResultListener;
import cn.com.chinatelecom.account.lib.base.entities.AuthResultModel;

/** The README's example: a caller signs its user in through the library's web screen. */
public class CtAuthExample implements AuthResultListener {
    public static final String APP_ID = "8013000001";
    public static final String APP_SECRET = "example-app-secret";

    public AuthResultModel result;

    public void login(Activity caller) {
        CtAuth.getInstance().init(caller, APP_ID, APP_SECRET);
        CtAuth.getInstance().openAuthActivity(caller, this);
    }

    @Override
    public void onSuccess(AuthResultModel authResult) {
        result = authResult; // authResult.openId and accessToken identify the user to the caller's server
    }

    @Override
    public void onFail(AuthResultModel authResult) {
        result = authResult; // authResult.result is the error code, msg its text (-7002: the user went back)
    }
}
