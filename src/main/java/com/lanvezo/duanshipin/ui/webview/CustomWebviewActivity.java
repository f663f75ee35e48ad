package com.lanvezo.duanshipin.ui.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.net.NetHeaders;
import bestv.commonlibs.util.ModelUtil;

import com.lanvezo.duanshipin.MainApplication;
import com.lanvezo.duanshipin.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 网页界面：打开"json"(CommonJumpModel)中的url，name为标题
 */
public class CustomWebviewActivity extends BaseActivity {
    private WebView webView;
    private TextView titleView;
    private CommonJumpModel jumpModel;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_webview);
        MainApplication.setLightStatusBar(this, true);
        titleView = (TextView) findViewById(R.id.title);
        webView = (WebView) findViewById(R.id.web_view);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        jumpModel = ModelUtil.getModel(getIntent().getStringExtra("json"), CommonJumpModel.class);
        if (jumpModel == null || TextUtils.isEmpty(jumpModel.url)) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(jumpModel.name)) {
            titleView.setText(jumpModel.name);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //未指定标题时显示网页标题
                if (TextUtils.isEmpty(jumpModel.name) && !TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }
        });
        webView.loadUrl(jumpModel.url, NetHeaders.getWebviewHeaders());
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
