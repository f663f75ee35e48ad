/*
 * Hosts the authorization H5 page. onCreate builds an AuthLayout, loads the login URL from
 * LoginCallback into its WebViewHost, and then registers receivers. On Lollipop and later a
 * ClientContext is registered with the activity and WebView. Below Lollipop, or if that
 * registration throws, a NetWorkStateReceiver listens for connectivity changes instead. A
 * CanGetmobileReceiver is registered with LocalBroadcastManager for the pre-fetch result. Back
 * presses move through the H5 history but report -7002 through LoginCallback instead of leaving
 * the starting page, and onDestroy tears down the WebView, the callback and the receivers.
 */
package cn.com.chinatelecom.account.lib.base.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import cn.com.chinatelecom.account.lib.app.helper.ClientConfig;
import cn.com.chinatelecom.account.lib.base.view.AuthLayout;
import cn.com.chinatelecom.account.lib.base.view.WebViewHost;
import cn.com.chinatelecom.account.lib.base.manager.CanGetmobileReceiver;
import cn.com.chinatelecom.account.lib.base.manager.NetWorkStateReceiver;
import cn.com.chinatelecom.account.lib.base.manager.LoginCallback;
import cn.com.chinatelecom.account.lib.base.manager.ClientContext;

/**
 * 授权页
 */
public class AuthActivity extends Activity {

    /**
     * Static and shared across instances: initAuthView reads it, initReceivers overwrites it from
     * the layout, and onDestroy clears it.
     */
    public static String contentView;
    private static final String TAG = "AuthActivity";
    private Context appContext;
    private AuthLayout authLayout = null;

    private String initUrl;
    private WebViewHost authWebView = null;

    private ClientContext sdkWebHelper = null;

    private NetWorkStateReceiver networkReceiver = null;
    private CanGetmobileReceiver mobileReceiver = null;

    private LoginCallback loginHelper;

    private boolean canUseWebChrome = true;
    /**
     * Set from the initial URL in loadLoginPage and used by onBackPressed to decide which pages
     * exit. It stays autoLogin when the URL matches none of the three page paths.
     */
    private String loginType = "autoLogin";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this;
        loginHelper = new LoginCallback(this);
        authLayout = new AuthLayout(this);
        setContentView(authLayout);
        // Order matters: the layout must exist before the page loads, and the receivers use the
        // WebView that initAuthView got from the layout.
        initAuthView();
        loadLoginPage();
        initReceivers();
    }

    private void initAuthView() {
        authLayout.init(loginHelper, contentView);
        authWebView = authLayout.getAuthWebView();
    }

    private void loadLoginPage() {
        initUrl = loginHelper.getLoginUrl();
        loginHelper.setLoginUrl(initUrl);
        if (!TextUtils.isEmpty(initUrl)) {
            // For example, a URL ending in /sms_login.html gives smsLogin. An empty URL keeps
            // autoLogin and is still passed to loadUrl.
            if (initUrl.contains("/auto_login.html")) {
                loginType = "autoLogin";
            } else if (initUrl.contains("/sms_login.html")) {
                loginType = "smsLogin";
            } else if (initUrl.contains("/login.html")) {
                loginType = "accountLogin";
            }
        }
        authWebView.loadUrl(initUrl);
    }

    private void initReceivers() {
        // If ClientContext registration throws, canUseWebChrome turns false, and the next block
        // then installs the connectivity receiver even on Lollipop and later.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && (appContext != null) && authWebView != null) {
            try {
                sdkWebHelper = new ClientContext();
                sdkWebHelper.register(appContext, AuthActivity.this, authWebView);
            } catch (Throwable t) {
                canUseWebChrome = false;
                t.printStackTrace();
            }
        }

        contentView = authLayout.getContView();
        // This is the fallback path. Any receiver that already exists is unregistered and
        // replaced, so only one NetWorkStateReceiver is registered from this activity.
        if ((appContext != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && authWebView != null) || !canUseWebChrome) {
            if (null == networkReceiver) {
                try {
                    networkReceiver = new NetWorkStateReceiver(authWebView, AuthActivity.this);
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    registerReceiver(networkReceiver, filter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    unregisterReceiver(networkReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    networkReceiver = new NetWorkStateReceiver(authWebView, AuthActivity.this);
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    registerReceiver(networkReceiver, filter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (appContext != null) {
            try {
                mobileReceiver = new CanGetmobileReceiver(authWebView, AuthActivity.this);
                // Registered with LocalBroadcastManager, so only senders in the same process reach
                // it; onDestroy unregisters it through the same manager.
                IntentFilter filter = new IntentFilter("com_cangetmobile_receiver_action");
                LocalBroadcastManager.getInstance(appContext).registerReceiver(mobileReceiver, filter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            deliverActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deliverActivityResult(int requestCode, int resultCode, Intent data) {
        Uri result = null;
        // Request codes 10000 and 10001 route a picked Uri to the chrome client's two receive
        // methods. A cancelled or data-less result still delivers null.
        if (requestCode == 10000) {
            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            }
            authLayout.getAuthWebChromeClient().receiveData(result);
        } else if (requestCode == 10001) {
            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            }
            authLayout.getAuthWebChromeClient().receiveDataFor5(result);
        }
    }

    @Override
    public void onBackPressed() {
        //返回上一页面，只作用于H5
        if (authWebView != null && authWebView.canGoBack()) {
            String url1 = authWebView.getUrl();
            // If the current URL is null, the back press is ignored.
            if (url1 != null) {
                // This branch applies when a channel other than "mm" and an app id are both set.
                // For example, with channel "abc", back on any page whose URL contains initUrl
                // reports -7002 instead of going back.
                if (!TextUtils.isEmpty(ClientConfig.getChannel()) && !ClientConfig.getChannel().equals("mm")
                        && !TextUtils.isEmpty(ClientConfig.getAppId())) {
                    //不可返回到调用SDK的页面
                    if (url1.contains("/error.html")) {
                        authWebView.loadUrl(initUrl);
                    } else if (url1.contains(initUrl) || url1.contains("/auto_login.html")) {
                        loginHelper.onResult(-7002);
                    } else {
                        authWebView.goBack();
                    }
                } else {
                    // Otherwise the starting page type decides the outcome. From autoLogin, the
                    // error and the two other login pages reload the start URL, and only the
                    // auto-login page exits with -7002.
                    if (TextUtils.equals(loginType, "autoLogin")) {
                        if (url1.contains("/error.html") || url1.contains("/login.html") || url1.contains("/sms_login.html")) {
                            authWebView.loadUrl(initUrl);
                        } else if (url1.contains("/auto_login.html")) {
                            loginHelper.onResult(-7002);
                        } else {
                            authWebView.goBack();
                        }
                    } else if (TextUtils.equals(loginType, "smsLogin") || TextUtils.equals(loginType, "accountLogin")) {
                        // For SMS or account starts the roles reverse: the error and auto-login
                        // pages return to the start URL, and either login page exits.
                        if (url1.contains("/error.html") || url1.contains("/auto_login.html")) {
                            authWebView.loadUrl(initUrl);
                        } else if (url1.contains("/sms_login.html") || url1.contains("/login.html")) {
                            loginHelper.onResult(-7002);
                        } else {
                            authWebView.goBack();
                        }
                    }
                }
            }

        } else {
            // When there is no WebView or no history, the back key reports -7002 through
            // LoginCallback.
            loginHelper.onResult(-7002);
        }
    }

    @Override
    protected void onDestroy() {
        // 关闭页面
        releaseWebView();
        // Clears the static auth callback held in ClientConfig once this page is closing.
        ClientConfig.setAuthCallback((ClientConfig.AuthCallback) null);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (sdkWebHelper != null) {
                try {
                    sdkWebHelper.unregister();
                    sdkWebHelper = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (networkReceiver != null) {
            try {
                unregisterReceiver(networkReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            if ((appContext != null) && mobileReceiver != null) {
                LocalBroadcastManager.getInstance(appContext).unregisterReceiver(mobileReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resets the shared static value, so the next AuthActivity does not start with this
        // instance's layout value.
        contentView = null;
        super.onDestroy();

    }

    /**
     * Views are detached and the WebView is hidden before destroy() is called on it.
     */
    private void releaseWebView() {
        if (authLayout != null) {
            authLayout.removeAllViews();
        }
        if (authWebView != null) {
            authWebView.setVisibility(View.GONE);
            authWebView.removeAllViews();
            authWebView.destroy();
        }
    }

}
