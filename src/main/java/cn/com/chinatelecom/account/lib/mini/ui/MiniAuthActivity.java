/*
 * Shows a web-based sign-in page in a floating window sized as a share of the screen, and reports
 * the user backing out to the controller as result -7002. onCreate builds the controller and
 * container view, sizes the window, binds the view, and loads the login URL the controller
 * supplies. It then registers a helper on API 21+ and a local broadcast receiver, both handed the
 * web view. The back key maps the current page and login type to one of three actions: reload the
 * start page, go back in history, or report -7002. The static contView carries a value from one
 * instance to the next until onDestroy clears it.
 */
package cn.com.chinatelecom.account.lib.mini.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.com.chinatelecom.account.lib.app.helper.ClientConfig;
import cn.com.chinatelecom.account.lib.app.utils.DeviceInfoUtil;
import cn.com.chinatelecom.account.lib.base.manager.CanGetmobileReceiver;
import cn.com.chinatelecom.account.lib.base.manager.ClientContext;
import cn.com.chinatelecom.account.lib.mini.a.MiniAuthController;
import cn.com.chinatelecom.account.lib.mini.b.AuthContainerView;
import cn.com.chinatelecom.account.lib.mini.view.MiniWebView;

public class MiniAuthActivity extends Activity {
    private static final String TAG = "MiniAuthActivity";

    private Context activityContext;
    private MiniAuthController controller;
    private AuthContainerView authContainer = null;
    private MiniWebView authWebView = null;

    /**
     * Last window size in pixels, rewritten on every resize and passed to the controller.
     */
    Point layoutSize;
    /**
     * Target portrait window height in dp; computeHeightRatio raises the portrait ratio so the
     * window is about this tall when 48% of the screen would be shorter.
     */
    private double designHeightDp = 322;
    /**
     * Static, so it outlives one activity: bindController reads it in onCreate, initReceivers
     * refreshes it from the container, and onDestroy sets it to null.
     */
    public static String contView;
    private ClientContext webHelper = null;
    /**
     * Set to false when the helper's registration throws; the activity keeps running either way.
     */
    private boolean helperEnabled = true;
    private String pageUrl;
    private CanGetmobileReceiver mobileReceiver;
    /**
     * Stays "autoLogin" when the URL matches none of the three known pages; onBackPressed branches
     * on it.
     */
    private String loginType = "autoLogin";

    /**
     * Screen fractions: landscape is 0.85 of the height by 0.45 of the width, portrait is 0.80 of
     * the width and at least 0.48 of the height.
     */
    private static double portraitHeightRatio = 0.48;
    private static double landscapeHeightRatio = 0.85;

    private static double landscapeWidthRatio = 0.45;
    private static double portraitWidthRatio = 0.80;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        // Must exist before adjustWindowSize, which calls controller.setLayoutSize.
        controller = new MiniAuthController(this);

        authContainer = new AuthContainerView(this);
        setContentView(authContainer);

        layoutSize = new Point();
        int orientation = 0;
        try {
            orientation = getResources().getConfiguration().orientation;
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to portrait so the window still gets a size; an orientation that is
            // neither portrait nor landscape leaves the window attributes unchanged.
            orientation = Configuration.ORIENTATION_PORTRAIT;
        }
        adjustWindowSize(orientation);

        // Runs before loadPageUrl and initReceivers, because both use authWebView, which is only
        // set here.
        initAuthView();
        loadPageUrl();
        initReceivers();
    }

    private void initAuthView() {
        authContainer.bindController(controller, contView);
        authWebView = authContainer.getAuthWebView();
    }

    private void initReceivers() {
        // The helper is only used on API 21+, and a failure to register it does not stop the
        // receiver setup below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (activityContext != null && authWebView != null) {
                try {
                    webHelper = new ClientContext();
                    webHelper.register(activityContext, this, authWebView);
                } catch (Throwable e) {
                    helperEnabled = false;
                    e.printStackTrace();
                }
            }
        }
        contView = authContainer.getContView();
        if (activityContext != null) {
            try {
                mobileReceiver = new CanGetmobileReceiver(authWebView, this);
                // Listens only for local broadcasts with this action inside the app process; any
                // failure is printed and skipped.
                IntentFilter intentFilter = new IntentFilter("com_cangetmobile_receiver_action");
                LocalBroadcastManager.getInstance(activityContext).registerReceiver(mobileReceiver, intentFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Resized before super so the new attributes are applied for the new orientation.
        adjustWindowSize(newConfig.orientation);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Example: a 1080x1920 portrait screen gives width 864 and height 1920 times
     * computeHeightRatio(0.48). A 1920x1080 landscape screen gives height 918 and width 864.
     */
    private void adjustWindowSize(int orientation) {
        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        Point screenPoint = DeviceInfoUtil.getScreenPoint(this);

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.height = (int) (screenPoint.y * landscapeHeightRatio);
            params.width = (int) (screenPoint.x * landscapeWidthRatio);

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            double portraitHeightRationForModifyDesign = computeHeightRatio(portraitHeightRatio);
            params.height = (int) (screenPoint.y * portraitHeightRationForModifyDesign);
            params.width = (int) (screenPoint.x * portraitWidthRatio);
        }
        if (layoutSize == null) {
            layoutSize = new Point();
        }
        layoutSize.y = params.height;
        layoutSize.x = params.width;
        controller.setLayoutSize(layoutSize);
        window.setAttributes(params);
    }

    /**
     * Example: 1920 px at density 3 is 640 dp, and 322/640 = 0.503 > 0.48, so 0.503 is returned.
     * 2400 px at density 3 is 800 dp, giving 0.4025, so 0.48 is kept. Any exception also leaves
     * 0.48.
     */
    private double computeHeightRatio(double defRatio) {
        double result = defRatio;
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int heightPx = dm.heightPixels;
            int heightDp = (int) (heightPx / dm.density);
            double ratio;
            // Dividing the double by an int zero would give Infinity rather than throw, so zero
            // takes the default ratio instead.
            if (heightDp != 0) {
                ratio = designHeightDp / heightDp;
            } else {
                ratio = defRatio;
            }
            if ((ratio - defRatio) > 0) {
                result = ratio;
            } else {
                result = defRatio;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void loadPageUrl() {
        // The URL read from the controller is written back to it before the page type is derived
        // from its path.
        pageUrl = controller.getLoginUrl();
        controller.setLoginUrl(pageUrl);
        if(!TextUtils.isEmpty(pageUrl)) {
            // The first match wins, and the checks are substring tests on the whole URL.
            if (pageUrl.contains("/mini_auto_login.html")) {
                loginType = "autoLogin";
            } else if (pageUrl.contains("/mini_sms_login.html")) {
                loginType = "smsLogin";
            } else if (pageUrl.contains("/mini_login.html")) {
                loginType = "accountLogin";
            }
        }
        authWebView.loadUrl(pageUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            handleActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 10000 and 10001 hand the picked Uri to the chrome client's two receivers.
        // A cancelled pick or missing data still passes null on.
        if (requestCode == 10000) {
            Uri obtainedUri = null;
            if (data != null && resultCode == RESULT_OK) {
                obtainedUri = data.getData();
            }
            authContainer.getAuthWebChromeClient().receiveData(obtainedUri);
        } else if (requestCode == 10001) {
            Uri obtainedUri = null;
            if (data != null && resultCode == RESULT_OK) {
                obtainedUri = data.getData();
            }
            authContainer.getAuthWebChromeClient().receiveDataFor5(obtainedUri);
        }
    }

    @Override
    public void onBackPressed() {
        // With no history to go back to, the back key always reports -7002.
        if (authWebView != null && authWebView.canGoBack()) {
            String webUrl = authWebView.getUrl();
            if (webUrl != null) {
                // With a channel other than "mm" and an app id set, an error page reloads the
                // start page. The start page or the auto-login page reports -7002, and any other
                // page goes back.
                if (!TextUtils.isEmpty(ClientConfig.getChannel())
                        && !ClientConfig.getChannel().equals("mm")
                        && !TextUtils.isEmpty(ClientConfig.getAppId())) {
                    if (webUrl.contains("/mini_error.html")) {
                      authWebView.loadUrl(pageUrl);
                    } else if (webUrl.contains(pageUrl) || webUrl.contains("/mini_auto_login.html")) {
                        controller.onResult(-7002);
                    } else {
                        authWebView.goBack();
                    }
                } else {
                    // Otherwise the login type decides. Example: loginType "smsLogin" on
                    // mini_auto_login.html reloads the SMS page, while on mini_sms_login.html it
                    // reports -7002.
                    if (TextUtils.equals(loginType, "autoLogin")) {
                        if (webUrl.contains("/mini_error.html") || webUrl.contains("/mini_login.html") || webUrl.contains("/mini_sms_login.html")) {
                            authWebView.loadUrl(pageUrl);
                        } else if (webUrl.contains("/mini_auto_login.html")) {
                            controller.onResult(-7002);
                        } else {
                            authWebView.goBack();
                        }
                    } else if (TextUtils.equals(loginType, "smsLogin") || TextUtils.equals(loginType,"accountLogin")) {
                        if (webUrl.contains("/mini_error.html") || webUrl.contains("/mini_auto_login.html")) {
                            authWebView.loadUrl(pageUrl);
                        } else if (webUrl.contains("/mini_sms_login.html") || webUrl.contains("/mini_login.html")) {
                            controller.onResult(-7002);
                        } else {
                            authWebView.goBack();
                        }
                    }
                }
            }
        } else {
            controller.onResult(-7002);
        }
    }

    @Override
    protected void onDestroy() {
        //清理界面
        releaseViews();
        // Drops the callbacks held statically by ClientConfig once this screen is gone.
        ClientConfig.setAuthCallback(null);
        ClientConfig.setAuthResultCallback(null);
        //Android 5.0还原WebView上下文
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (webHelper != null) {
                try {
                    webHelper.unregister();
                    webHelper = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            if (activityContext != null && mobileReceiver != null) {
                LocalBroadcastManager.getInstance(activityContext).unregisterReceiver(mobileReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared so the next instance does not bind with this instance's value.
        contView = null;
        super.onDestroy();
    }

    /**
     * Detaches the container's children first, then hides, empties and destroys the web view.
     */
    private void releaseViews() {
        if (authContainer != null) {
            authContainer.removeAllViews();
        }
        if (authWebView != null) {
            authWebView.setVisibility(View.GONE);
            authWebView.removeAllViews();
            authWebView.destroy();
        }
    }
}
