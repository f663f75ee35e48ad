package cn.com.chinatelecom.account.lib.app.helper.callback;

import android.os.Handler;
import android.os.Looper;

import cn.com.chinatelecom.account.lib.app.helper.ClientConfig;
import cn.com.chinatelecom.account.lib.app.helper.listener.AuthResultListener;
import cn.com.chinatelecom.account.lib.base.entities.AuthResultModel;

/**
 * Hands a login result to the caller's listener on the main thread
 */
public class AuthBroadcaster {

    public static void dispatchResult(final AuthResultModel result, final boolean unregister) {
        final AuthResultListener listener = ListenerRegistry.get();
        if (unregister) {
            ListenerRegistry.register(null);
        }
        final ClientConfig.AuthCallback authCallback = ClientConfig.getAuthCallback();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (authCallback != null) {
                    authCallback.onAuthResult(result);
                }
                if (listener == null || result == null) {
                    return;
                }
                if (result.result == 0) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail(result);
                }
            }
        });
    }
}
