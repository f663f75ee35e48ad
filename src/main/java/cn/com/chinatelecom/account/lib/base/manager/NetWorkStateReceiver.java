/*
 * Watches connectivity-change broadcasts and tells the login H5 page whether mobile data is
 * usable. onReceive reads the current network type through NetUtils and checks the broadcast's
 * networkInfo extra with isMobileConnected. It then posts a NetworkStateCallback to the main
 * thread: canAutoLogin is true when mobile data is connected, and false when AppInfoUtils reports
 * mobile data off. The callback builds {NetworkType, canAutoLogin} and picks the page function
 * from the WebView's current URL. The no-argument constructor leaves both references null, so that
 * instance never posts anything.
 */
package cn.com.chinatelecom.account.lib.base.manager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.com.chinatelecom.account.lib.app.utils.AppInfoUtils;
import cn.com.chinatelecom.account.lib.app.utils.NetUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络状态监听
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    /**
     * Public and null until the two-argument constructor runs; every post in onReceive requires it
     * to be non-null.
     */
    public WeakReference<WebView> webView = null;
    private Handler handler = new Handler(Looper.getMainLooper());
    private WeakReference<Activity> activityRef;

    public NetWorkStateReceiver() {

    }

    public NetWorkStateReceiver(WebView webView, Activity mActivity) {
        this.webView = new WeakReference<>(webView);
        this.activityRef = new WeakReference<>(mActivity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Recreates the main-looper handler if it has been cleared, so the posts below still have
        // a handler.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Both API-level branches run the same checks in the same order.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (handler != null && context != null) {
                String currentAPN = NetUtils.getNetworkType(context);
                // A known network type is required in both cases. For example, a mobile CONNECTED
                // event with type "4G" posts true, and a Wi-Fi event while mobile data is off
                // posts false. If the extra does not show a connected mobile network but
                // AppInfoUtils still reports mobile data, nothing is posted.
                if (isMobileConnected(intent) && webView != null && activityRef != null && !TextUtils.isEmpty(currentAPN)) {
                    handler.post(new NetworkStateCallback(webView, activityRef, true, currentAPN));
                } else if (webView != null && activityRef != null && !AppInfoUtils.isMobileDataConnected(context) && !TextUtils.isEmpty(currentAPN)) {
                    handler.post(new NetworkStateCallback(webView, activityRef, false, currentAPN));
                }
            }
        } else {
            if (handler != null && context != null) {
                String currentAPN = NetUtils.getNetworkType(context);
                if (isMobileConnected(intent) && webView != null && activityRef != null && !TextUtils.isEmpty(currentAPN)) {
                    handler.post(new NetworkStateCallback(webView, activityRef, true, currentAPN));
                } else if (webView != null && activityRef != null && !AppInfoUtils.isMobileDataConnected(context) && !TextUtils.isEmpty(currentAPN)) {
                    handler.post(new NetworkStateCallback(webView, activityRef, false, currentAPN));
                }
            }
        }
    }

    /**
     * Returns true only when the networkInfo extra has state CONNECTED and type TYPE_MOBILE. A
     * null intent, missing extras, missing info or state, or any exception while reading them all
     * give false.
     */
    public boolean isMobileConnected(Intent intent) {
        if (intent == null) {
            return false;
        }
        if (intent != null) {
            try {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    NetworkInfo mNetworkInfo = (NetworkInfo) bundle.get("networkInfo");
                    if (mNetworkInfo == null || mNetworkInfo.getState() == null) {
                        return false;
                    }
                    String extrainfo = mNetworkInfo.getState().name();
                    if (!TextUtils.isEmpty(extrainfo)) {
                        // For example, a CONNECTED Wi-Fi event gives false here, and so does a
                        // DISCONNECTED mobile event.
                        return "CONNECTED".equals(extrainfo) ? mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE : false;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Holds a snapshot of canAutoLogin and the network type taken when the broadcast arrived, and
     * delivers them on the main thread.
     */
    private static final class NetworkStateCallback implements Runnable {
        boolean canAutoLogin = true;
        private final WeakReference<WebView> webViewRef;
        private final WeakReference<Activity> activityRef;
        private String networkType;

        public NetworkStateCallback(WeakReference<WebView> webView, WeakReference<Activity> activity, boolean canAutoLogin,
                                    String networkType) {
            this.webViewRef = webView;
            this.canAutoLogin = canAutoLogin;
            this.networkType = networkType;
            this.activityRef = activity;
        }

        @Override
        public void run() {
            if (null == webViewRef || null == activityRef) {
                return;
            }
            JSONObject result = new JSONObject();
            try {
                result.put("NetworkType", networkType);
                result.put("canAutoLogin", canAutoLogin);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            try {
                WebView webView = webViewRef.get();
                Activity activity = activityRef.get();
                if (webView != null && activity != null) {
                    // The JavaScript function to call depends on which login page is showing; a
                    // URL containing neither page path gets no call.
                    String url = webView.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        if (url.contains("/sms_login.html")) {
                            if (webView != null) {
                                // Same quoting scheme as the pre-fetch callback: the whole JSON
                                // text is passed as one single-quoted string.
                                String loadUrl = "javascript:sms_login.callBackNetWorkStatus('"
                                        + (result != null ? result.toString() : "") + "'" + ")";
                                webView.loadUrl(loadUrl);
                            }
                        }
                        if (url.contains("/login.html")) {
                            if (webView != null) {
                                String loadUrl = "javascript:commLogin.callBackNetWorkStatus('"
                                        + (result != null ? result.toString() : "") + "'" + ")";
                                webView.loadUrl(loadUrl);
                            }
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
