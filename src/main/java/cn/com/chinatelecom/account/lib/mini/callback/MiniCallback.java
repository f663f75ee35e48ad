package cn.com.chinatelecom.account.lib.mini.callback;

import android.content.Context;
import android.graphics.Point;

import cn.com.chinatelecom.account.lib.base.entities.AuthResultModel;

public interface MiniCallback {
    void onResult(int code, String msg);

    String getUrl();

    void onAuthSuccess(AuthResultModel result);

    void onError(int code);

    Point getScreenSize();

    Context getContext();
}
