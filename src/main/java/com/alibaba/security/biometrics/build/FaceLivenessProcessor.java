/*
 * Face liveness step in the processor chain. It accepts BIO_FACE requests that are not
 * detection-only, have SDK_TYPE 1 or 2, and have K_ACTION_T 0. Before launching it checks device
 * support and, unless SHOW_CHECK_DIALOG is set, runs a pre-check. Either failure records two
 * events through the callback, reports onError and still returns true, so no later processor runs.
 * Otherwise it registers the receiver and launches the liveness activity with the auth params, as
 * the parent does, but always for one fixed activity class.
 */
package com.alibaba.security.biometrics.build;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.face.auth.FaceLivenessActivity;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.util.LogUtil;

public class FaceLivenessProcessor extends ActivityAuthProcessor {
    @Override // com.alibaba.security.biometrics.build.AuthProcessor
    protected boolean matchesAuthType(AuthContext authContext) {
        // Every condition must hold, and a null context or null params gives false. Missing keys
        // read as false or 0, so an absent K_ACTION_T passes but an absent SDK_TYPE fails.
        return authContext != null && authContext.getAuthParams() != null && authContext.getAuthType() == AuthContext.AuthType.BIO_FACE && !authContext.getAuthParams().getBoolean("K_FACEDETECT_ONLY") && (authContext.getAuthParams().getInt("SDK_TYPE") == 2 || authContext.getAuthParams().getInt("SDK_TYPE") == 1) && authContext.getAuthParams().getInt("K_ACTION_T", 0) == 0;
    }

    public FaceLivenessProcessor() {
        LogUtil.i("FaceLivenessProcessor: version=2.1.6.12 20181114(OPEN)");
    }

    @Override // com.alibaba.security.biometrics.build.AuthProcessor
    public boolean handle(AuthContext authContext) {
        boolean processUsed = false;
        if (matchesAuthType(authContext)) {
            setAuthContext(authContext);
            authContext.setAuthState(AuthContext.AuthState.PROCESSING);
            processUsed = doProcess(authContext);
        }
        if (!processUsed && getNext() != null) {
            return getNext().handle(authContext);
        }
        return processUsed;
    }

    @Override // com.alibaba.security.biometrics.build.ActivityAuthProcessor, com.alibaba.security.biometrics.build.AuthProcessor
    protected boolean doProcess(AuthContext authContext) {
        LogUtil.d("FaceLivenessProcessor.doProcess");
        // On an unsupported device the step fails with error 170 and never starts the activity.
        if (!DeviceChecker.isDeviceSupported()) {
            Bundle params = new Bundle();
            // nav is "1" only when STEP_NAV is true; it is "0" when the flag is false or absent.
            params.putString("nav", authContext.getAuthParams().getBoolean("STEP_NAV", false) ? "1" : "0");
            params.putString("code", "10000");
            params.putString("eventId", "10000");
            authContext.getAuthCallback().doRecord(params);
            Bundle rcParams = new Bundle();
            rcParams.putInt("succ", 0);
            rcParams.putInt("reason", 170);
            rcParams.putString("code", "10031");
            rcParams.putString("eventId", "10031");
            rcParams.putInt("retry_tt", 0);
            authContext.getAuthCallback().doRecord(rcParams);
            LogUtil.d("before authContext.getAuthCallback().onError");
            authContext.getAuthCallback().onError(getAuthContext(), 170, new Bundle());
            LogUtil.d("after authContext.getAuthCallback().onError");
            // Returning true counts as handled, so the chain stops here even though the step
            // failed.
            return true;
        }
        // An optional back-camera setting is handed to DisplayUtil before the activity launches.
        if (authContext != null && authContext.getAuthParams() != null && authContext.getAuthParams().containsKey("K_BACK_CAMERA_CFG")) {
            DisplayUtil.setBackCameraConfig(authContext.getAuthParams().getString("K_BACK_CAMERA_CFG"));
        } else {
            LogUtil.d("no KEY_BACK_CAMERA_CFG");
        }
        // The pre-check runs only when SHOW_CHECK_DIALOG is false or absent.
        if (!authContext.getAuthParams().getBoolean("SHOW_CHECK_DIALOG", false)) {
            AuthPreChecker authPreChecker = new DefaultAuthPreChecker(authContext.getContext());
            if (!authPreChecker.check(authContext.getAuthParams())) {
                // Without a callback the pre-check failure is not reported, but the method still
                // returns true.
                if (authContext != null && authContext.getAuthCallback() != null) {
                    Bundle params2 = new Bundle();
                    params2.putString("nav", authContext.getAuthParams().getBoolean("STEP_NAV", false) ? "1" : "0");
                    params2.putString("code", "10000");
                    params2.putString("eventId", "10000");
                    authContext.getAuthCallback().doRecord(params2);
                    Bundle rcParams2 = new Bundle();
                    rcParams2.putInt("succ", 0);
                    // Here the reason is the pre-checker's own error code, not the fixed 170 used
                    // for unsupported devices.
                    rcParams2.putInt("reason", authPreChecker.getErrorCode());
                    rcParams2.putString("code", "10031");
                    rcParams2.putString("eventId", "10031");
                    rcParams2.putInt("retry_tt", 0);
                    authContext.getAuthCallback().doRecord(rcParams2);
                    LogUtil.d("before authContext.getAuthCallback().onError");
                    authContext.getAuthCallback().onError(getAuthContext(), authPreChecker.getErrorCode(), new Bundle());
                    LogUtil.d("after authContext.getAuthCallback().onError");
                }
                return true;
            }
        }
        if (this.callbackReceiver == null) {
            this.callbackReceiver = new CallbackReceiver();
            IntentFilter filter = new IntentFilter(this.receiverAction);
            LocalBroadcastManager.getInstance(authContext.getContext().getApplicationContext()).registerReceiver(this.callbackReceiver, filter);
        }
        authContext.setActualProcessor(this);
        Intent intent = new Intent();
        // The inherited activityClassName is not used here. Both the intent and the stored context
        // use FaceLivenessActivity's class name, so the two keys agree.
        intent.setClassName(authContext.getContext(), FaceLivenessActivity.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("K_PROCESSOR_NAME", this.receiverAction);
        // The auth params also travel with the intent as an extra.
        intent.putExtra("KEY_FACE_PARAMS", authContext.getAuthParams());
        ActivityAuthProcessor.putAuthContext(FaceLivenessActivity.class.getName(), authContext);
        getAuthContext().startActivity(intent);
        return true;
    }
}
