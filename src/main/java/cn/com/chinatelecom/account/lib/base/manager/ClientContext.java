package cn.com.chinatelecom.account.lib.base.manager;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The screen that hosts the login page while it is shown
 */
public class ClientContext {
    private static String info = "";
    private WebView webView;

    public void register(Context context, Activity activity, WebView webView) {
        this.webView = webView;
        JSONObject json = new JSONObject();
        try {
            json.put("packageName", context.getPackageName());
            json.put("activity", activity.getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        info = json.toString();
    }

    public void unregister() {
        webView = null;
        info = "";
    }

    public static String get() {
        return info;
    }
}
