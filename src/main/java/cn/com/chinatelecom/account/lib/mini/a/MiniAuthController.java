package cn.com.chinatelecom.account.lib.mini.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;

import cn.com.chinatelecom.account.lib.base.entities.AuthResultModel;
import cn.com.chinatelecom.account.lib.base.manager.LoginCallback;
import cn.com.chinatelecom.account.lib.mini.callback.MiniCallback;

/**
 * LoginCallback of the dialog-sized login screen
 */
public class MiniAuthController extends LoginCallback implements MiniCallback {
    private Point layoutSize;

    public MiniAuthController(Activity activity) {
        super(activity);
    }

    @Override
    protected String pagePrefix() {
        return "mini_";
    }

    public void setLayoutSize(Point size) {
        layoutSize = size;
    }

    @Override
    public Point getScreenSize() {
        return layoutSize;
    }

    @Override
    public void onResult(int code, String msg) {
        onJsResult(code, msg);
    }

    @Override
    public String getUrl() {
        return getCurrentUrl();
    }

    @Override
    public void onAuthSuccess(AuthResultModel result) {
        onAuthResult(result);
    }

    @Override
    public void onError(int code) {
        onAuthFailed(code);
    }

    @Override
    public Context getContext() {
        return getHostContext();
    }
}
