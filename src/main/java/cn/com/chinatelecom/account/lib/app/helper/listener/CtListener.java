package cn.com.chinatelecom.account.lib.app.helper.listener;

import org.json.JSONObject;

public interface CtListener {
    void onCallBack(JSONObject result);
}
