package cn.com.chinatelecom.account.lib.mini.view;

import android.content.Context;

import cn.com.chinatelecom.account.lib.base.view.WebViewHost;

/**
 * WebView of the mini login pages
 */
public class MiniWebView extends WebViewHost {

    public MiniWebView(Context context) {
        super(context);
    }
}
