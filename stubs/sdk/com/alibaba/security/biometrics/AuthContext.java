// Stand-in for Alibaba's biometrics SDK request context com.alibaba.security.biometrics.AuthContext (not served
// by any registry): holds what a processor of the app's build/ chain reads, and the callback it reports to.
package com.alibaba.security.biometrics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.security.biometrics.build.AuthProcessor;

public class AuthContext {
    private final Context context;
    private final AuthType authType;
    private final Bundle authParams;
    private final AuthCallback authCallback;
    private AuthState authState;
    private AuthProcessor actualProcessor;

    public AuthContext(Context context, AuthType authType, Bundle authParams, AuthCallback authCallback) {
        this.context = context;
        this.authType = authType;
        this.authParams = authParams;
        this.authCallback = authCallback;
    }

    public Context getContext() {
        return this.context;
    }

    public AuthType getAuthType() {
        return this.authType;
    }

    public Bundle getAuthParams() {
        return this.authParams;
    }

    public AuthCallback getAuthCallback() {
        return this.authCallback;
    }

    public void setAuthState(AuthState authState) {
        this.authState = authState;
    }

    public void setActualProcessor(AuthProcessor processor) {
        this.actualProcessor = processor;
    }

    public void startActivity(Intent intent) {
        this.context.startActivity(intent);
    }

    public enum AuthType {
        UNKNOWN,
        BIO_FACE
    }

    public enum AuthState {
        PROCESSING,
        PROCESS_END,
        CANCELED
    }

    public interface AuthCallback {
        void onSuccess(AuthContext authContext, Bundle resultData);

        void onError(AuthContext authContext, int errorCode, Bundle resultData);

        void onMessage(AuthContext authContext, String message, Bundle resultData);

        void doRecord(Bundle record);
    }
}
