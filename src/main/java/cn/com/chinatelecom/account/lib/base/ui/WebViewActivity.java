/*
 * Shows a server-hosted web page in a WebView built in code and reports the page's outcome to a
 * static listener. onCreate reads the app id, secret and access token from the launching Intent.
 * With a token, a background thread fetches and decrypts cookie data and writes it into the cookie
 * store before a handler message loads the page; without one the load is posted at once. Scripts
 * on the page call back through the injected JSKitOnClient object, whose methods parse or decrypt
 * the returned JSON, pass it to the listener and mostly finish. Every finish clears all cookies,
 * and onDestroy tears down the WebView and resets the static instance and listener.
 */
package cn.com.chinatelecom.account.lib.base.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.com.chinatelecom.account.lib.app.crypto.CryptoHelper;
import cn.com.chinatelecom.account.lib.app.helper.ServerConfig;
import cn.com.chinatelecom.account.lib.app.helper.listener.CtListener;
import cn.com.chinatelecom.account.lib.app.utils.DeviceInfoUtil;
import cn.com.chinatelecom.account.lib.app.utils.UserAgentUtil;
import cn.com.chinatelecom.account.lib.app.utils.ToastUtil2;
import cn.com.chinatelecom.account.lib.app.utils.ErrorMessages;
import cn.com.chinatelecom.account.lib.base.http.HttpClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends Activity{

	/**
	 * Current activity, set in onCreate and reset to null in onDestroy, so getInstance returns
	 * null when no activity is live.
	 */
	private static WebViewActivity instance;
	private WebView webView;
	private ProgressBar progressBar;
	private LinearLayout rootLayout = null;
	private String thirdAppId = null;
	private String thirdAppSecret = null;
	private String sdkVersion = null;
	private Intent intent = null;
	/**
	 * Field default only: onCreate switches it to the index page whenever an Intent is present.
	 */
	private String homeUrl = ServerConfig.url("/sdk/wap/about.do");
	private String accessToken = null;

    /**
     * Set by callers before launching; onDestroy nulls it, so it must be set again for each launch
     * or results are dropped.
     */
    public static CtListener listener;
	public static WebViewActivity getInstance() {
		return instance;
	}
	 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		setContentView(rootLayout);
		this.intent = this.getIntent();
		synchronized (this) {
			WebViewActivity.instance = this;
		}
		// Missing extras leave the id, secret and token null; a null token later skips the cookie
		// fetch.
		if (this.intent != null) {
			this.thirdAppId = intent.getStringExtra("thirdAppId");
			this.thirdAppSecret = intent.getStringExtra("thirdAppSecret");
			this.sdkVersion = "v3.5.0";
			this.homeUrl = ServerConfig.url("/sdk/wap/index.do");
			this.accessToken = intent.getStringExtra("accessToken");
		}

		// Fallback when ServerConfig yields an empty URL for the index page.
		if(TextUtils.isEmpty(this.homeUrl)){
			this.homeUrl = ServerConfig.url("/sdk/wap/about.do");
		}
		// setupWebView must run before startLoad, because the handler ignores load messages while
		// webView is null.
		setupWebView(rootLayout);
		startLoad();
	}
	
	
	@SuppressWarnings("deprecation")
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled", "JavascriptInterface" })
	private void setupWebView(LinearLayout rootLayout) {

		this.webView = new WebView(this);
		this.progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);

		// The progress bar is added to the parent of rootLayout, not to rootLayout itself; any
		// failure is only printed and the page then shows no progress bar.
		try {
			progressBar.setIndeterminate(false);
			progressBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		    progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 7));
			( (ViewGroup)rootLayout.getParent()).addView(progressBar);
		} catch (Exception e) {
			e.printStackTrace();
		}

	     // 创建布局参数
	     ViewGroup.LayoutParams wvLayoutParams = new ViewGroup.LayoutParams(
	                 ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

		// 将WebView添加到根布局
	     this.webView.setLayoutParams(wvLayoutParams);
	     this.webView.setVerticalScrollBarEnabled(false);
	     rootLayout.addView(webView);
		
		WebSettings webSettings = webView.getSettings();
		// 修改浏览器的user-agent
		String userAgent = UserAgentUtil.getUserAgent(this,webSettings);
		webSettings.setUserAgentString(userAgent);

        // On API 21 and later, HTTP content inside an HTTPS page is blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

		// 设置是否允许访问文件系统
		webSettings.setAllowFileAccess(false);

        // File URLs may not read other files or cross origins; these setters only exist from API
        // 16.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
		webSettings.setBuiltInZoomControls(true);

		webSettings.setJavaScriptEnabled(true);
        // Every page loaded here, including the bundled error page, can call the public annotated
        // methods of JSKitOnClient under this name.
        this.webView.addJavascriptInterface(new JSKitOnClient(), "JSKitOnClient");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {

            // Removes bridge objects that some platform versions register by default, so only
            // JSKitOnClient stays exposed to scripts.
            this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
            this.webView.removeJavascriptInterface("accessibility");
            this.webView.removeJavascriptInterface("accessibilityTraversal");
        }

		// 监听网页加载情况
        this.webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any load error swaps in the bundled error page; onBackPressed recognises it by
                // "/error.html" in the URL.
                view.loadUrl("file:///android_asset/ctares/error.html");
            }

            public void onPageFinished(WebView view, String url)
            {
                // Hidden when a page finishes; onProgressChanged makes it visible again on the
                // next load.
                if(progressBar != null)
                {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Returning false lets this WebView load every link itself instead of handing it
                // to another app.
                return false;
            }
        });

        this.webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                super.onProgressChanged(view, newProgress);

                if(progressBar != null)
                {
                    // Values run from 0 to 100, matching the bar's default maximum.
                    if (progressBar.getVisibility() != View.VISIBLE)
                    {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    progressBar.setProgress(newProgress);
                    progressBar.postInvalidate();
                }
            }
        });

	}	
	
	
	/**
	 * 开始加载
	 */
	private void startLoad() {

		// With a token, the network fetch and cookie sync run on a new thread, and the load is
		// posted through the handler so loadUrl runs on the handler's thread.
		if (!TextUtils.isEmpty(this.accessToken)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					String cookiesJson = fetchUserData(accessToken);

					// Cookies are written before the load message is sent, so the first request
					// already carries them; a null fetch result still writes the device info
					// cookie.
					syncCookies(homeUrl, cookiesJson);

					sendLoadMessage(100,homeUrl,"");

				}
			}).start();
		} else {
			sendLoadMessage(100,homeUrl,"");
		}
		
	}
	
	/**
	 * 发消息加载
	 */
	private void sendLoadMessage(int what,String requestUrl, String postData ) {
		// what 100 selects the load branch in the handler.
		Bundle b = new Bundle();
		b.putString("requestUrl", requestUrl);
		b.putString("postData", postData);

		Message m = new Message();
		m.setData(b);
		m.what = what;
		handler.sendMessage(m);
	}
	
	/**
	 * 处理返回并finish
	 */
	private void finishWithData(String data) {
		// The listener is called before finish, and finish then clears cookies.
		handleResult(data);
		finish();
	}
	
	/**
	 * 处理返回
	 */
	private void notifyCallback(JSONObject result) {

        // A missing listener or null result drops the callback silently; otherwise the result is
        // decrypted with the app secret first.
        if (listener != null && result != null)
		{
			listener.onCallBack(CryptoHelper.decryptResult(result, this.thirdAppSecret));
		}
	}
	
	/**
	 * 解析返回数据并回调
	 */
	private void handleResult(String data) {
        // Input that is not a JSON object is printed and swallowed, so the listener hears nothing.
        try {
            if (listener != null) {
                notifyCallback(new JSONObject(data));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * error
	 */
	private void finishWithError() {
		// Builds {"result":-7002,"msg":...} with the text ErrorMessages gives for that code,
		// reports it and closes.
		JSONObject err = buildResult(-7002, ErrorMessages.getMessage(-7002));

        Message.obtain().obj = err;
        notifyCallback(err);
		finish();
	}

	/**
	 * build error
	 */

	public JSONObject buildResult(int resultCode, String msg) {
		JSONObject json = new JSONObject();

		// Put failures are only printed, so the caller may get an object missing a key.
		try {

			json.put("result", resultCode);
			json.put("msg", msg);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	public void onBackPressed() {

		// With history, the error page closes with -7002 instead of going back to the page that
		// failed; any other page goes back, and a null URL does nothing. With no history the
		// activity closes with -7002.
		if (this.webView != null && this.webView.canGoBack()) {

			if(this.webView.getUrl() != null){
				String url = this.webView.getUrl();

				if(url.contains("/error.html")) {
					finishWithError();
				}else{
					this.webView.goBack();
				}
			}

		} else {
			finishWithError();
		}
	}
	
	@Override
	public void finish() {
		 // Removes every cookie in the app-wide CookieManager, not just those synced here, on
		 // every close path including script callbacks.
		 clearCookies();
		super.finish();
	}
	
	/**
	 * on destroy
	 */
	@Override
	protected void onDestroy() {
		try {
			
			// Views are detached before destroy so the WebView is no longer attached when it is
			// torn down.
			if(rootLayout != null){
				rootLayout.removeAllViews();
			}
			if (null != this.webView) {
				this.webView.setVisibility(View.GONE);
				this.webView.removeAllViews();
				this.webView.destroy();
				this.webView = null;
			}
            synchronized (this)
            {
                // Both statics are reset together, so a later launch starts with no listener.
                WebViewActivity.listener = null;
                WebViewActivity.instance = null;
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	
	/**
	 * sync cookies
	 */
	@SuppressWarnings("deprecation")
	private void syncCookies(String url, String cookiesJson) {

		// The list is never empty: with no JSON it still holds the device info cookie with a null
		// domain.
		ArrayList<CookieItem> cookies = buildCookies(cookiesJson);

		if (cookies != null && !cookies.isEmpty()) {

			if(this == null){
				return;
			}
			
			try {
				android.webkit.CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
				android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
				cookieManager.setAcceptCookie(true);

				for(CookieItem cookieItem : cookies) {

					String domain = null;

					if (cookieItem.domain != null && cookieItem.domain.length() > 0) {
						domain = cookieItem.domain;
					} else {
						// 未指定domain时取url中的主机部分
						try {
							domain = url.substring(url.indexOf("//") + 2);
							domain = domain.substring(0, domain.indexOf('/'));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					cookieManager.setCookie(domain, cookieItem.cookie);
				}

				// Flushes the cookie writes to storage before the page load is posted.
				cookieSyncManager.sync();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	
	/**
	 * 清理cookies
	 */
	@SuppressWarnings("deprecation")
	private void clearCookies() {
		if(this == null){
			return;
		}
		try {
			android.webkit.CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
			android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			
			// Session cookies are removed first, then all remaining ones.
			cookieManager.removeSessionCookie();
			cookieManager.removeAllCookie();
			
			cookieSyncManager.sync();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	

	private ArrayList<CookieItem>  buildCookies(String cookiesJson) {

		ArrayList<CookieItem> cookies = new ArrayList<CookieItem>();

		// Device info cookie sent alongside each server cookie; it ends with a comma and is built
		// from the system version and sdkVersion.
		String base = "phoneSys=Android, sysVersion=" + DeviceInfoUtil.getSysVersion() + ", sdkVersion="
				+ this.sdkVersion + ",";

		if (cookiesJson != null && cookiesJson.length() > 0) {

			try {

				JSONArray jsonArray = new JSONArray(cookiesJson);

				// Each entry adds two items on its domain: the device info cookie, then
				// "key=value". For [{"domain":"d","key":"k","value":"v"}] the list is (d, device
				// info) and (d, "k=v"). A parse failure keeps the items added so far.
				for (int n = 0; n < jsonArray.length(); n++) {

					// A non-object element throws ClassCastException, which the catch below
					// absorbs.
					JSONObject jsonObj = (JSONObject) jsonArray.get(n);

					cookies.add(new CookieItem(jsonObj.optString("domain"), base));

					String cookie = new StringBuilder().append(jsonObj.optString("key")).append("=")
							.append(jsonObj.optString("value")).toString();

					cookies.add(new CookieItem(jsonObj.optString("domain"), cookie));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {

			cookies.add(new CookieItem(null, base.toString()));

		}

		return cookies;
	}

	
	/**
	 * Domain and raw Set-Cookie text passed to CookieManager.setCookie; toString renders it as
	 * JSON with keys domain and webViewCookie.
	 */
	private class CookieItem{
		public String domain;
		public String cookie;

		public CookieItem(String domain, String cookie){
			this.domain = domain;
			this.cookie = cookie;
		}

		public JSONObject toJson(){
			JSONObject json = new JSONObject();
			try {
				json.put("domain", this.domain);
				json.put("webViewCookie", this.cookie);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return json;
		}

		public String toString(){
			return toJson().toString();
		}
	}

	/**
	 * 用accessToken请求数据并解密
	 */

	private String fetchUserData(String accessToken){
		
		
		// Returns the server response's "data" field decrypted with the app secret, or null when
		// the token or response is empty, the field is missing, or parsing or decryption throws.
		if (!TextUtils.isEmpty(accessToken)) {
		
			String userToken = HttpClient.request(this, this.thirdAppId, this.thirdAppSecret, null, accessToken);
					
			try {
				// Starts as an empty object so an empty response falls through to the null return.
				JSONObject userTokenResult = new JSONObject();
				if(!TextUtils.isEmpty(userToken)){
					userTokenResult = new JSONObject(userToken);
				}
				if(userTokenResult != null && !TextUtils.isEmpty(userTokenResult.optString("data"))){
					return cn.com.chinatelecom.account.lib.app.crypto.CryptoHelper.decryptData(userTokenResult.optString("data"), this.thirdAppSecret);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
		
		return null;
	}
	

	/**
	 * WebView calls these methods on its own background thread, not the main thread, whenever page
	 * script invokes them.
	 */
	class JSKitOnClient {
		
		@JavascriptInterface
		public String getClientInitData() {

			JSONObject json = null;
			try {
				json = new JSONObject();
				// Key kept as spelled; the page reads it with the string value "true".
				json.put("closeEorrorPage", "true");
			} catch (Exception e) {
				e.printStackTrace();
			}

			return json != null ? json.toString() : "";

		}

		@JavascriptInterface//关闭页面时调用
		public void myPageColse(final String retString) {
			finishWithData(retString);

		}

		@JavascriptInterface
		public String getClassName() {
			return "JSKitOnClient";// 返回该js注入对象名
		}

		@JavascriptInterface
		public void loginOut(final String retString) {
			// Same result handling as myPageColse: parse, notify, then close.
			handleResult(retString);

			finish();
		}
		@JavascriptInterface
		public void methodWithJsonPara(String retString) {
			try {
				 JSONObject json = new JSONObject(retString);
				 // -5000 只提示消息，不关闭页面
				 if (-5000 == json.optInt("result")) {
					 if (!TextUtils.isEmpty(json.optString("msg"))) {
						 ToastUtil2.show(WebViewActivity.this, json.optString("msg"));
					 }
				 } else if (json.optInt("result") == -7002){
					 finishWithData(retString);
				 } else {
					 handleResult(retString);
				 }
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		@JavascriptInterface//登录成功返回
		public void logined(final String retString) {
            // Decrypted with the app secret, and userToken is removed before the listener sees it;
            // a null result is ignored by notifyCallback but the activity still closes.
            JSONObject object = CryptoHelper.decryptToJson(retString, thirdAppSecret);
            if (object != null)
            {
                object.remove("userToken");
            }
            notifyCallback(object);
            finish();
		}
	
	}

	/**
	 * Created without a Looper, this handler is bound to the thread that constructs the activity,
	 * so loadUrl runs there even when the message comes from startLoad's worker thread.
	 */
	private  Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				if (null != webView) {
					Bundle b = msg.getData();
					if (null != b) {

						// Bundle.getString with a default exists only from API 12; older versions
						// check for null by hand, and both paths load the same URL.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
							webView.loadUrl(b.getString("requestUrl", ServerConfig.url("/sdk/wap/about.do")));
						} else {

							String requestUrl = b.getString("requestUrl");
							String postData = b.getString("postData");
							if(requestUrl == null) {
								requestUrl = ServerConfig.url("/sdk/wap/about.do");
							}

							webView.loadUrl(requestUrl);

						}
					}

				}

				break;

			case 101://刷新页面
				if(null != webView ){
					webView.reload();
				}
				break;
				
			}
		}
	};
	
}
