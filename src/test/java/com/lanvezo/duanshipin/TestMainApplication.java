package com.lanvezo.duanshipin;

import bestv.commonlibs.info.UserInfo;

import com.lanvezo.duanshipin.ui.splash.LocationUtil;

/**
 * Robolectric's test application: each test starts as a fresh install would, with the API stand-in up and back to its
 * seed data, nobody signed in, at the position LocationUtil starts with, and ButterKnife's click debounce on
 * (static state that a finished test may leave).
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
        LocationUtil.applyOverride(null);
        LocationUtil.latitude = 31.173173;
        LocationUtil.longitude = 121.411172;
        LocationUtil.cityCode = "021";
    }
}
