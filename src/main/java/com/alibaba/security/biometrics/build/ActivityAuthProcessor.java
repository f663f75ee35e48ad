/*
 * Runs an authentication step by launching an activity and getting its results back through a
 * local broadcast. doProcess registers one CallbackReceiver per processor on that processor's own
 * action. It then stores the AuthContext in a static map keyed by the activity class name and
 * starts the activity with the action as the K_PROCESSOR_NAME extra. removeAuthContext takes a
 * stored context out of the map again. The receiver turns each broadcast's result bundle into a
 * success, error or message callback, and stops listening after a success or an error.
 */
package com.alibaba.security.biometrics.build;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.concurrent.ConcurrentHashMap;

public class ActivityAuthProcessor extends AuthProcessor {
    /**
     * Shared by every processor and created lazily by putAuthContext. Because it is keyed by
     * activity class name, it holds at most one pending context per activity class.
     */
    protected static ConcurrentHashMap<String, AuthContext> authContextMap;
    protected String activityClassName;
    protected CallbackReceiver callbackReceiver;
    /**
     * The class name plus the creation time in milliseconds, so processors created at different
     * moments register on different actions.
     */
    protected String receiverAction = getClass().getName() + "." + System.currentTimeMillis();

    @Override // com.alibaba.security.biometrics.build.AuthProcessor
    protected boolean doProcess(AuthContext authContext) {
        // The receiver is registered only once; after it unregisters itself on a final result, the
        // next doProcess call registers a fresh one.
        if (this.callbackReceiver == null) {
            this.callbackReceiver = new CallbackReceiver();
            IntentFilter filter = new IntentFilter(this.receiverAction);
            LocalBroadcastManager.getInstance(authContext.getContext().getApplicationContext()).registerReceiver(this.callbackReceiver, filter);
        }
        authContext.setActualProcessor(this);
        Intent intent = new Intent();
        intent.setClassName(authContext.getContext(), this.activityClassName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("K_PROCESSOR_NAME", this.receiverAction);
        // The context is stored before startActivity. A later put for the same class name replaces
        // the earlier context.
        putAuthContext(this.activityClassName, authContext);
        getAuthContext().startActivity(intent);
        return true;
    }

    public static void putAuthContext(String activityClassName, AuthContext authContext) {
        LogUtil.d("putAuthContext key=" + activityClassName);
        if (authContextMap == null) {
            authContextMap = new ConcurrentHashMap<>();
        }
        authContextMap.put(activityClassName, authContext);
    }

    /**
     * Returns null when the map was never created or has no entry for the name. Because the entry
     * is removed, a second call with the same name also returns null.
     */
    public static AuthContext removeAuthContext(String activityClassName) {
        AuthContext authContext = null;
        if (authContextMap != null) {
            authContext = authContextMap.remove(activityClassName);
            LogUtil.d("removeAuthContext return remove,ctx=" + authContext);
        } else {
            LogUtil.d("removeAuthContext authContextMap is null");
        }
        return authContext;
    }

    public class CallbackReceiver extends BroadcastReceiver {
        public CallbackReceiver() {
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            // A broadcast is ignored when no callback is set or it carries no result bundle.
            if (ActivityAuthProcessor.this.authContext.getAuthCallback() != null && intent.hasExtra("K_CALLBACK_RESULTDATA")) {
                Bundle resultData = intent.getBundleExtra("K_CALLBACK_RESULTDATA");
                // A missing type defaults to 1, which is handled as success.
                int callbackType = resultData.getInt("K_CALLBACK_TYPE", 1);
                // Types 1 and 2 are final results, so the receiver unregisters and clears the
                // field, letting the next doProcess register anew. Type 3 keeps it registered for
                // further messages.
                if (callbackType == 1 || callbackType == 2) {
                    LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(this);
                    if (ActivityAuthProcessor.this.callbackReceiver == this) {
                        ActivityAuthProcessor.this.callbackReceiver = null;
                    }
                }
                if (callbackType == 1) {
                    ActivityAuthProcessor.this.authContext.getAuthCallback().onSuccess(ActivityAuthProcessor.this.getAuthContext(), resultData);
                } else if (callbackType == 2) {
                    // A bundle without an error code is reported as -1.
                    int errorCode = resultData != null ? resultData.getInt("K_CALLBACK_ERRORCODE", -1) : -1;
                    ActivityAuthProcessor.this.authContext.getAuthCallback().onError(ActivityAuthProcessor.this.getAuthContext(), errorCode, resultData);
                } else if (callbackType == 3) {
                    String message2 = null;
                    if (resultData != null) {
                        message2 = resultData.getString("K_CALLBACK_MESSAGE", null);
                    }
                    ActivityAuthProcessor.this.authContext.getAuthCallback().onMessage(ActivityAuthProcessor.this.getAuthContext(), message2, resultData);
                }
            }
        }

        @Override // java.lang.Object
        protected void finalize() throws Throwable {
            // On garbage collection the receiver unregisters itself if the processor still holds a
            // context with a Context.
            if (!(ActivityAuthProcessor.this.authContext == null || ActivityAuthProcessor.this.authContext.getContext() == null)) {
                LocalBroadcastManager.getInstance(ActivityAuthProcessor.this.authContext.getContext().getApplicationContext()).unregisterReceiver(this);
            }
            super.finalize();
        }
    }
}
