package cn.com.chinatelecom.account.lib.app.helper.listener;

import cn.com.chinatelecom.account.lib.base.entities.AuthResultModel;

public interface AuthResultListener {
    void onSuccess(AuthResultModel authResult);

    void onFail(AuthResultModel authResult);
}
