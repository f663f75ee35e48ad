package com.lanvezo.duanshipin;

import bestv.commonlibs.info.UserInfo;

/**
 * Robolectric's test application: each test starts as a fresh install would, with the API stand-in up and back to its
 * seed data, nobody signed in, and ButterKnife's click debounce on (static state that a finished test may leave).
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        TestServer.reset();
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        UserInfo.loginOut();
    }
}
