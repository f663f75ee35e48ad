/*
 * Forwards the cached pre-fetch phone-number result to the loaded H5 page each time this receiver
 * gets a broadcast. onReceive does no work itself; it posts a MobileNumCallback to a main-thread
 * handler. The callback reads AccessCodeManager.getAccessCodeInfo(), packs its fields into JSON
 * and calls the page's preGetMobileUtil.callBackGetMobileNum function. The WebView and Activity
 * are held only through weak references, so if either has been collected the callback does
 * nothing.
 */
package cn.com.chinatelecom.account.lib.base.manager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import cn.com.chinatelecom.account.lib.base.model.AccessCodeInfo;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收到取号广播后，将预取号结果回调给H5页面
 */
public class CanGetmobileReceiver extends BroadcastReceiver {
    /**
     * Bound to the main looper so the posted callback runs on the UI thread, where WebView calls
     * such as loadUrl must be made.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private WeakReference<WebView> webViewRef;
    private WeakReference<Activity> activityRef;

    /**
     * Only weak references are kept, so a registered receiver does not stop the Activity or
     * WebView from being collected.
     */
    public CanGetmobileReceiver(WebView webview, Activity activity) {
        webViewRef = new WeakReference<>(webview);
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (handler != null) {
                // Each broadcast posts a new callback that shares the same two references; the
                // page is updated later on the main thread, not inside onReceive.
                handler.post(new MobileNumCallback(webViewRef, activityRef));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final class MobileNumCallback implements Runnable {
        private final WeakReference<WebView> webViewRef;
        private final WeakReference<Activity> activityRef;

        public MobileNumCallback(WeakReference<WebView> webView, WeakReference<Activity> activity) {
            webViewRef = webView;
            activityRef = activity;
        }

        @Override
        public void run() {
            if (null == webViewRef || null == activityRef) {
                return;
            }
            WebView webview = webViewRef.get();
            Activity activity = activityRef.get();
            AccessCodeInfo mobileInfo = AccessCodeManager.getAccessCodeInfo();
            JSONObject result = new JSONObject();
            // When nothing is cached the object stays empty, and the page still receives "{}" with
            // no result field.
            if (mobileInfo != null) {
                try {
                    result.put("result", 0);
                    result.put("accessCode", mobileInfo.accessCode);
                    result.put("accessCodeVaildTime", mobileInfo.validTime);
                    result.put("encryptMobile", mobileInfo.encryptMobile);
                    result.put("accessOperator", mobileInfo.operator);
                    result.put("accessCodeCreateTime", mobileInfo.createTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (webview != null && activity != null) {
                try {
                    // The JSON text goes in as one single-quoted string argument, e.g.
                    // callBackGetMobileNum('{"result":0,"accessCode":...}').
                    String url = "javascript:preGetMobileUtil.callBackGetMobileNum('"
                            + (result != null ? result.toString() : "") + "'" + ")";
                    webview.loadUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
