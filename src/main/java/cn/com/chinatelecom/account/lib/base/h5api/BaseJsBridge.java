package cn.com.chinatelecom.account.lib.base.h5api;

import android.content.Context;
import android.webkit.JavascriptInterface;

import cn.com.chinatelecom.account.lib.app.utils.DeviceInfoUtil;
import cn.com.chinatelecom.account.lib.app.utils.NetUtils;
import cn.com.chinatelecom.account.lib.app.utils.ScreenUtils;
import cn.com.chinatelecom.account.lib.base.codec.ParamsEncoder;
import cn.com.chinatelecom.account.lib.base.manager.AccessCodeManager;

/**
 * Calls every login page may make
 */
public class BaseJsBridge {
    private final Context bridgeContext;

    public BaseJsBridge(Context context) {
        this.bridgeContext = context;
    }

    @JavascriptInterface
    public String isNetworkAvailable(String input) {
        return NetUtils.isNetworkAvailable(bridgeContext) ? "true" : "false";
    }

    @JavascriptInterface
    public void hideClientKeyBoard() {
        ScreenUtils.hideKeyboard(bridgeContext);
    }

    @JavascriptInterface
    public String getCurrTimeStamp() {
        return Long.toString(System.currentTimeMillis());
    }

    @JavascriptInterface
    public String getClassName() {
        return "JSKitOnClient";
    }

    @JavascriptInterface
    public void delAccessCodeData() {
        AccessCodeManager.setAccessCodeInfo(null);
    }

    @JavascriptInterface
    public String getUserGUID() {
        return DeviceInfoUtil.getUserGUID(bridgeContext);
    }

    @JavascriptInterface
    public String getDeviceData() {
        return ParamsEncoder.getDeviceData(bridgeContext);
    }
}
