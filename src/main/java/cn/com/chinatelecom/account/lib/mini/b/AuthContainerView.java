package cn.com.chinatelecom.account.lib.mini.b;

import android.app.Activity;

import cn.com.chinatelecom.account.lib.base.manager.LoginCallback;
import cn.com.chinatelecom.account.lib.base.view.AuthLayout;
import cn.com.chinatelecom.account.lib.base.view.WebViewHost;
import cn.com.chinatelecom.account.lib.mini.a.MiniAuthController;
import cn.com.chinatelecom.account.lib.mini.h5api.JSKitOnClientMini;
import cn.com.chinatelecom.account.lib.mini.view.MiniWebView;

/**
 * Content of the mini login screen: the mini login page with its JS bridge
 */
public class AuthContainerView extends AuthLayout {

    public AuthContainerView(Activity activity) {
        super(activity);
    }

    public void bindController(MiniAuthController controller, String contView) {
        init(controller, contView);
    }

    @Override
    protected WebViewHost createWebView(LoginCallback callback) {
        MiniWebView webView = new MiniWebView(activity);
        webView.addJavascriptInterface(new JSKitOnClientMini(activity, (MiniAuthController) callback, webView), "JSKitOnClient");
        return webView;
    }

    @Override
    protected String errorPage() {
        return "file:///android_asset/ctares/mini_error.html";
    }

    @Override
    public MiniWebView getAuthWebView() {
        return (MiniWebView) super.getAuthWebView();
    }
}
