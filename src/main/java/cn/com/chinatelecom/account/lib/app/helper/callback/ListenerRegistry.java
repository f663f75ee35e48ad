package cn.com.chinatelecom.account.lib.app.helper.callback;

import cn.com.chinatelecom.account.lib.app.helper.listener.AuthResultListener;

public class ListenerRegistry {
    private static AuthResultListener listener;

    public static synchronized void register(AuthResultListener authResultListener) {
        listener = authResultListener;
    }

    public static synchronized AuthResultListener get() {
        return listener;
    }
}
