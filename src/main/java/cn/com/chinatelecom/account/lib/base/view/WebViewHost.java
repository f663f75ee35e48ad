package cn.com.chinatelecom.account.lib.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.com.chinatelecom.account.lib.app.utils.UserAgentUtil;

/**
 * WebView of the login pages
 */
public class WebViewHost extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewHost(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setUserAgentString(UserAgentUtil.getUserAgent(context, settings));
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        setVerticalScrollBarEnabled(false);
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }
}
