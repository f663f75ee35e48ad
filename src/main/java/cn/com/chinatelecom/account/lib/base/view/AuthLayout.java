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
    protected final Activity activity;
    private WebViewHost authWebView;
    private AuthWebChromeClient chromeClient;
    private String contView;

    public AuthLayout(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void init(final LoginCallback callback, String contView) {
        this.contView = contView;
        authWebView = createWebView(callback);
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
                view.loadUrl(errorPage());
            }
        });
        addView(authWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** the login page's web view with its JS bridge */
    protected WebViewHost createWebView(LoginCallback callback) {
        WebViewHost webView = new WebViewHost(activity);
        webView.addJavascriptInterface(new JSKitOnClient(activity, callback, webView), "JSKitOnClient");
        return webView;
    }

    protected String errorPage() {
        return "file:///android_asset/ctares/error.html";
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
