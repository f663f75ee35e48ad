package cn.com.chinatelecom.account.lib.mini.b;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import cn.com.chinatelecom.account.lib.base.view.AuthWebChromeClient;
import cn.com.chinatelecom.account.lib.mini.a.MiniAuthController;
import cn.com.chinatelecom.account.lib.mini.h5api.JSKitOnClientMini;
import cn.com.chinatelecom.account.lib.mini.view.MiniWebView;

/**
 * Content of the mini login screen: the mini login page with its JS bridge
 */
public class AuthContainerView extends FrameLayout {
    private final Activity activity;
    private MiniWebView authWebView;
    private AuthWebChromeClient chromeClient;
    private String contView;

    public AuthContainerView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void bindController(final MiniAuthController controller, String contView) {
        this.contView = contView;
        authWebView = new MiniWebView(activity);
        authWebView.addJavascriptInterface(new JSKitOnClientMini(activity, controller, authWebView), "JSKitOnClient");
        chromeClient = new AuthWebChromeClient(activity);
        authWebView.setWebChromeClient(chromeClient);
        authWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                controller.setCurrentUrl(url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                view.loadUrl("file:///android_asset/ctares/mini_error.html");
            }
        });
        addView(authWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public MiniWebView getAuthWebView() {
        return authWebView;
    }

    public String getContView() {
        String url = authWebView != null ? authWebView.getUrl() : null;
        return TextUtils.isEmpty(url) ? contView : url;
    }

    public AuthWebChromeClient getAuthWebChromeClient() {
        return chromeClient;
    }
}
