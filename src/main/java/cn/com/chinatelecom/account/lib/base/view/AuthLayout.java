package cn.com.chinatelecom.account.lib.base.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import cn.com.chinatelecom.account.lib.base.h5api.JSKitOnClient;
import cn.com.chinatelecom.account.lib.base.manager.LoginCallback;

/**
 * Content of the login screen: the login page with its JS bridge
 */
public class AuthLayout extends FrameLayout {
    private final Activity activity;
    private WebViewHost authWebView;
    private AuthWebChromeClient chromeClient;
    private String contView;

    public AuthLayout(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void init(final LoginCallback callback, String contView) {
        this.contView = contView;
        authWebView = new WebViewHost(activity);
        authWebView.addJavascriptInterface(new JSKitOnClient(activity, callback, authWebView), "JSKitOnClient");
        chromeClient = new AuthWebChromeClient(activity);
        authWebView.setWebChromeClient(chromeClient);
        authWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                callback.setCurrentUrl(url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                view.loadUrl("file:///android_asset/ctares/error.html");
            }
        });
        addView(authWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public WebViewHost getAuthWebView() {
        return authWebView;
    }

    /** the page shown now, kept while the screen is rebuilt */
    public String getContView() {
        String url = authWebView != null ? authWebView.getUrl() : null;
        return TextUtils.isEmpty(url) ? contView : url;
    }

    public AuthWebChromeClient getAuthWebChromeClient() {
        return chromeClient;
    }
}
