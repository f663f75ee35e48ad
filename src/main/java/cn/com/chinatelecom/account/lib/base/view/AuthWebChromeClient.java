package cn.com.chinatelecom.account.lib.base.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Lets the login page pick a file: the screen hands the chosen Uri back (request 10000 / 10001)
 */
public class AuthWebChromeClient extends WebChromeClient {
    private final Activity activity;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessages;

    public AuthWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        uploadMessage = callback;
        activity.startActivityForResult(chooser(), 10000);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        uploadMessages = callback;
        activity.startActivityForResult(chooser(), 10001);
        return true;
    }

    public void receiveData(Uri uri) {
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(uri);
            uploadMessage = null;
        }
    }

    public void receiveDataFor5(Uri uri) {
        if (uploadMessages != null) {
            uploadMessages.onReceiveValue(uri != null ? new Uri[]{uri} : null);
            uploadMessages = null;
        }
    }

    private Intent chooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        return Intent.createChooser(intent, null);
    }
}
