/*
 * Shows one web page in a full-screen web view with a thin progress bar. The page is the
 * "requestUrl" intent extra, or the server's about page when that is absent or empty. Mixed
 * content and file access are turned off, links are only followed when WebUtils accepts them
 * against the start URL, and a load error switches to a bundled error page. Page script reaches a
 * bridge named "JSKitOnClient" that can close the activity, show a toast, and return device id,
 * device data and network state. The back key walks web history until an error page or the first
 * page, then finishes.
 */
package cn.com.chinatelecom.account.lib.mini.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.com.chinatelecom.account.R;
import cn.com.chinatelecom.account.lib.app.utils.DeviceInfoUtil;
import cn.com.chinatelecom.account.lib.app.utils.NetUtils;
import cn.com.chinatelecom.account.lib.app.utils.ToastUtil2;
import cn.com.chinatelecom.account.lib.app.utils.WebUtils;
import cn.com.chinatelecom.account.lib.base.codec.ParamsEncoder;
import cn.com.chinatelecom.account.lib.app.helper.ServerConfig;

import java.util.Map;

import org.json.JSONObject;

public class MiniWebViewActivity extends Activity {
    /**
     * Context handed to the bridge's toast, device and network calls.
     */
    Context hostContext;
    private LinearLayout rootLayout = null;
    /**
     * Replaced in onCreate, which falls back to this same URL when the extra is missing.
     */
    private String requestUrl = ServerConfig.url("/sdk/wap/about.do");
    private Map<String, String> params = null;
    private WebView webView = null;
    private Intent launchIntent = null;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(rootLayout);
        hostContext = this;
        launchIntent = getIntent();
        if (launchIntent != null) {
            // getStringExtra returns null when the extra is absent; the empty check below then
            // restores the default.
            requestUrl = launchIntent.getStringExtra("requestUrl");
        }
        if (TextUtils.isEmpty(requestUrl)) {
            requestUrl = ServerConfig.url("/sdk/wap/about.do");
        }
        setupWebView(rootLayout);
        loadRequestUrl();
    }

    public void setupWebView(LinearLayout layout) {
        webView = new WebView(this);
        // The horizontal style makes it a determinate bar, 7 px high.
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        try {

            progressBar.setIndeterminate(false);

            progressBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));

            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.ctasdk_progress_bar_gradient));

            progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 7));
            ((ViewGroup) rootLayout.getParent() ).addView(progressBar);
        }catch (Exception e){
            e.printStackTrace();
        }
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setVerticalScrollBarEnabled(false);
        rootLayout.addView(webView);
        WebSettings webSettings = webView.getSettings();
        // Blocks mixed content on API 21+ and file access (plus file-URL access on API 16+) before
        // JavaScript and the bridge are enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JSKitOnClient(), "JSKitOnClient");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Removes the named objects that older WebView versions add to pages by themselves.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showErrorPage(view);
            }

            // Skips the switch when the current URL is already an error page, so a failing error
            // page does not keep reloading itself.
            private void showErrorPage(WebView view) {
                try {
                    String errUrl = view.getUrl();
                    if (!TextUtils.isEmpty(errUrl) && (errUrl.contains("/mini_error.html")
                            || errUrl.contains("/error.html"))) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.loadUrl("file:///android_asset/ctares/mini_error.html");
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                if(progressBar != null) {
                    // Hidden once a page finishes loading.
                    progressBar.setVisibility(View.INVISIBLE);
                }
                super.onPageFinished(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //加载新页面
                if (WebUtils.isTrustedUrl(url, requestUrl)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    /**
     * Loads the start URL, or the about page if it is empty; nothing happens without a web view.
     */
    public void loadRequestUrl() {
        if (webView != null && !TextUtils.isEmpty(requestUrl)) {
            webView.loadUrl(requestUrl);
        } else if (webView != null) {
            webView.loadUrl(ServerConfig.url("/sdk/wap/about.do"));
        }

    }

    private void finishPage() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        if (webView != null && webView.canGoBack()) {
            String webUrl = webView.getUrl();
            if (!TextUtils.isEmpty(webUrl)) {
                // "error.html" also matches mini_error.html. Backing out of an error page closes
                // the screen instead of returning to the page that failed.
                if (webUrl.contains("/mini_error.html") || webUrl.contains("error.html")) {
                    finish();
                } else {
                    webView.goBack();
                }
            } else {
                finish();
            }
        } else  {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the views before destroying the web view; errors are printed so super.onDestroy
        // still runs.
        try {
            if (rootLayout != null) {
                rootLayout.removeAllViews();
            }
            if (webView != null) {
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    class JSKitOnClient {

        /**
         * js调用方法
         */
        @JavascriptInterface
        public void methodWithJsonPara(String param) {
            // Example: {"result":-5000,"msg":"x"} shows "x" and keeps the page open, while
            // {"result":0} or a missing result (optInt gives 0) closes it. Malformed JSON is
            // caught and does nothing.
            try {
                JSONObject paramJson = new JSONObject(param);
                if (paramJson != null) {
                    int resultNo = paramJson.optInt("result");
                    if (-5000 == resultNo) {
                        if (!TextUtils.isEmpty(paramJson.optString("msg"))) {
                            ToastUtil2.show(hostContext, paramJson.optString("msg"));
                        }
                        return;
                    }
                    finishPage();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * js调用方法
         */
        @JavascriptInterface
        public void redirectJs(String param) {
            // The argument is ignored; any call closes the activity.
            finishPage();
        }

        /**
         * js调用方法 获得终端设备信息
         */
        @JavascriptInterface
        public String getUserGUID() {
            return DeviceInfoUtil.getUserGUID(hostContext);
        }

        /**
         * js调用方法 获得终端设备信息
         */
        @JavascriptInterface
        public String getDeviceData() {
            return ParamsEncoder.getDeviceData(hostContext);
        }

        /**
         * 判断网络是否可用
         */
        @JavascriptInterface
        public String isNetworkAvailable(String param) {
            // Returns the strings "true" or "false" for script; the argument is ignored.
            return NetUtils.isNetworkAvailable(hostContext) ? "true" : "false";
        }

        /**
         * 返回接口类名
         */
        @JavascriptInterface
        public String getClassName() {
            return "JSKitOnClient";
        }
    }
}
