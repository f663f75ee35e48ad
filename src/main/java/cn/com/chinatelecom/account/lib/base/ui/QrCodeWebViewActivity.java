/*
 * Shows a web page in a plain WebView and passes the page's close result back to the static
 * CtListener. onCreate takes requestUrl from the launching Intent, falls back to the about page,
 * builds the WebView with file access off and a JSKitOnClient bridge, and loads the URL by sending
 * a message to messageHandler. The page closes the activity through the bridge: methodWithJsonPara
 * or myPageColse hand its JSON to the callback and finish, while the back key reports -7002.
 * Navigation is limited to URLs that WebUtils.isTrustedUrl accepts against requestUrl, and load
 * errors show a bundled error page.
 */
package cn.com.chinatelecom.account.lib.base.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.com.chinatelecom.account.lib.app.helper.ServerConfig;
import cn.com.chinatelecom.account.lib.app.helper.listener.CtListener;
import cn.com.chinatelecom.account.lib.app.utils.UserAgentUtil;
import cn.com.chinatelecom.account.lib.app.utils.ToastUtil2;
import cn.com.chinatelecom.account.lib.app.utils.WebUtils;
import cn.com.chinatelecom.account.lib.app.utils.ErrorMessages;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeWebViewActivity extends Activity {
    /**
     * Static and shared by all instances; notifyCallback skips it when it is null, and onDestroy
     * clears it.
     */
    public static CtListener callback;
    private ProgressBar progressBar;
    private String className = QrCodeWebViewActivity.class.getSimpleName();
    private LinearLayout rootLayout = null;

    private Intent intent = null;
    /**
     * The default target. onCreate replaces it with the Intent extra, then restores this default
     * if the extra is missing or empty.
     */
    private String requestUrl = ServerConfig.url("/sdk/wap/about.do");
    private WebView webView = null;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, here
     * the main thread. Only what == 100 is acted on.
     */
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String url;
            if (msg.what == 100) {
                if (webView != null) {
                    Bundle data = msg.getData();
                    if (data != null) {
                        // getString with a default value exists only from API 12, so older devices
                        // check for null by hand; both paths give the about page when the key is
                        // absent.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                            url = data.getString("requestUrl", ServerConfig.url("/sdk/wap/about.do"));
                            webView.loadUrl(url);
                        } else {
                            url = data.getString("requestUrl");
                            if (url == null) {
                                url = ServerConfig.url("/sdk/wap/about.do");
                            }
                            webView.loadUrl(url);
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(rootLayout);
        intent = getIntent();
        if (intent != null) {
            requestUrl = intent.getStringExtra("requestUrl");
        }
        if (TextUtils.isEmpty(requestUrl)) {
            requestUrl = ServerConfig.url("/sdk/wap/about.do");
        }
        initWebView(rootLayout);
        loadRequestUrl();
    }

    @SuppressWarnings("deprecation")
    private void initWebView(LinearLayout oRootLayout) {
        webView = new WebView(this);
        // A horizontal determinate bar that shows load percent; onPageFinished hides it.
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        try {
            progressBar.setIndeterminate(false);
            progressBar.setBackgroundColor(this.getResources().getColor(
                    android.R.color.transparent));
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 7);
            progressBar.setLayoutParams(params);
            // The bar goes into the root layout's parent, 7 px tall. If that lookup fails, the
            // exception is caught, the bar stays detached, and it still receives progress updates.
            ViewGroup vp = (ViewGroup) oRootLayout.getParent();
            vp.addView(progressBar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        oRootLayout.addView(webView);
        WebSettings webSetting = webView.getSettings();
        webSetting.setUserAgentString(UserAgentUtil.getUserAgent(this, webSetting));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed HTTP content on HTTPS pages is blocked, and file access, including from file
            // URLs, is turned off.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSetting.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSetting.setAllowFileAccessFromFileURLs(false);
            webSetting.setAllowUniversalAccessFromFileURLs(false);
        }
        webSetting.setBuiltInZoomControls(true);
        webSetting.setJavaScriptEnabled(true);
        // Page script reaches this object under the name JSKitOnClient; from API 17, only methods
        // marked @JavascriptInterface can be called.
        webView.addJavascriptInterface(new JSKitOnClient(), "JSKitOnClient");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Removes interfaces that older WebView versions add on their own.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                super.onPageFinished(view, url);
            }

            // 让webView在自己的webView进行跳转，true代表把控制权限交给自己的webView
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the WebView never follows a link by itself: a trusted URL
                // is loaded explicitly, and any other link is ignored.
                if (WebUtils.isTrustedUrl(url, requestUrl)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // After a load error the page is replaced with the bundled error page.
                super.onReceivedError(view, errorCode, description, failingUrl);
                // 出错时加载本地错误页面
                view.loadUrl("file:///android_asset/ctares/error.html");
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    // Shown again on each update, because onPageFinished hides the bar after every
                    // page.
                    if (progressBar.getVisibility() != View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                    progressBar.postInvalidate();
                }
            }
        });
    }

    private void loadRequestUrl() {
        sendLoadMessage(100, requestUrl, "");
    }

    /**
     * The URL is loaded through the handler, so it loads after onCreate returns rather than
     * inline.
     */
    private void sendLoadMessage(int nWhatCode, String url, String postData) {
        Bundle bundle = new Bundle();
        bundle.putString("requestUrl", url);
        bundle.putString("postData", postData);
        Message message = new Message();
        message.setData(bundle);
        message.what = nWhatCode;
        messageHandler.sendMessage(message);
    }

    /**
     * The callback runs before finish(). If the result is not valid JSON, the parse error is
     * caught, the listener is not called, and the activity still closes.
     */
    private void closeWithResult(String result) {
        handleResultJson(result);
        finish();
    }

    private void notifyCallback(JSONObject result) {
        if (callback != null && result != null) {
            callback.onCallBack(result);
        }
    }

    private void handleResultJson(String result) {
        try {
            if (callback != null) {
                notifyCallback(new JSONObject(result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The back-key path: reports {"result":-7002,"msg":...} with the text from ErrorMessages, then
     * closes.
     */
    private void closeWithError() {
        int code = -7002;
        String result = ErrorMessages.getMessage(code);
        JSONObject resultJson = buildResult(code, result);
        Message msg = Message.obtain();
        msg.obj = resultJson;
        notifyCallback(resultJson);
        finish();
    }

    /**
     * A put failure is caught, so the returned object can lack fields but is never null.
     */
    public JSONObject buildResult(int state, String result) {
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("result", state);
            resultJson.put("msg", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultJson;
    }

    @Override
    public void onBackPressed() {
        closeWithError();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        try {
            if (rootLayout != null) {
                rootLayout.removeAllViews();
            }
            if (webView != null) {
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
                webView.destroy();
            }
            synchronized (this) {
                callback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * The WebView calls these bridge methods from page script on a WebView thread, not the main
     * thread.
     */
    class JSKitOnClient {
        @JavascriptInterface
        public String getClientInitData() {
            JSONObject data = null;
            try {
                data = new JSONObject();
                data.put("closeEorrorPage", "true");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (data != null) {
                return data.toString();
            } else {
                return "";
            }
        }

        @JavascriptInterface
        public void methodWithJsonPara(String jsonPara) {
            try {
                JSONObject obj = new JSONObject(jsonPara);
                // A result of -5000 only shows msg as a toast when msg is non-empty, and the page
                // stays open. A missing result reads as 0 and takes the default branch.
                if (-5000 == obj.optInt("result")) {
                    if (!TextUtils.isEmpty(obj.optString("msg"))) {
                        ToastUtil2
                                .show(QrCodeWebViewActivity.this, obj.optString("msg"));
                    }
                    return;
                }
                int result = obj.optInt("result");
                switch (result) {
                    // 7008, 7009 and -7002 all fall through to closing with the raw JSON; for
                    // example, {"result":7009} reaches the listener and finishes the activity.
                    // Invalid JSON is logged and ignored.
                    case 7008:
                        // 关闭页面
                    case 7009:
                    case -7002:
                        closeWithResult(jsonPara);
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void myPageColse(String result) {
            closeWithResult(result);
        }

        @JavascriptInterface
        public String getClassName() {
            return "JSKitOnClient";
        }

    }

}
