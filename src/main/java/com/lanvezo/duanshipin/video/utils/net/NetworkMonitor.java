package com.lanvezo.duanshipin.video.utils.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态监听：报告wifi与移动网络之间的切换、断网以及重新连上
 */
public class NetworkMonitor {

    private static final int NET_NONE = 0;
    private static final int NET_WIFI = 1;
    private static final int NET_MOBILE = 2;

    private Context context;
    private NetworkSwitchListener switchListener;
    private NetworkStateListener stateListener;
    private int lastType = -1;
    private boolean registered = false;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetChanged(currentType());
        }
    };

    public NetworkMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setSwitchListener(NetworkSwitchListener listener) {
        this.switchListener = listener;
    }

    public void setStateListener(NetworkStateListener listener) {
        this.stateListener = listener;
    }

    /**
     * 开始监听，当前网络只记下不报告
     */
    public void start() {
        if (registered) {
            return;
        }
        lastType = currentType();
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }

    public void stop() {
        if (!registered) {
            return;
        }
        context.unregisterReceiver(receiver);
        registered = false;
    }

    private int currentType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NET_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NET_WIFI : NET_MOBILE;
    }

    private void onNetChanged(int type) {
        int previous = lastType;
        lastType = type;
        if (type == previous) {
            return;
        }
        if (type == NET_NONE) {
            if (switchListener != null) {
                switchListener.onNetNone();
            }
            if (stateListener != null) {
                stateListener.onNetUnConnected();
            }
            return;
        }
        if (previous == NET_WIFI && type == NET_MOBILE && switchListener != null) {
            switchListener.onWifiTo4G();
        } else if (previous == NET_MOBILE && type == NET_WIFI && switchListener != null) {
            switchListener.on4GToWifi();
        }
        if (stateListener != null) {
            stateListener.onReNetConnected(previous == NET_NONE);
        }
    }

    public interface NetworkSwitchListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetNone();
    }

    public interface NetworkStateListener {
        /**
         * @param isReconnect true表示从断网状态恢复
         */
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }
}
