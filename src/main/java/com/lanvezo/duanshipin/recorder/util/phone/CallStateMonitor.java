package com.lanvezo.duanshipin.recorder.util.phone;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 监听来电状态（空闲/响铃/通话中）
 */
public class CallStateMonitor {
    private TelephonyManager telephonyManager;
    private CallStateCallback callStateCallback;

    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            if (callStateCallback == null) {
                return;
            }
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    callStateCallback.onCallIdle();
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    callStateCallback.onCallRinging();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    callStateCallback.onCallOffHook();
                    break;
            }
        }
    };

    public CallStateMonitor(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void setCallStateCallback(CallStateCallback callStateCallback) {
        this.callStateCallback = callStateCallback;
    }

    public void startListening() {
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public void stopListening() {
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    public interface CallStateCallback {
        void onCallIdle();

        void onCallRinging();

        void onCallOffHook();
    }
}
