/*
 * Splash screen that pauses other audio, fetches temporary credentials, then requests a location
 * and opens MainActivity. The steps run in sequence: the location request starts only after the
 * token call answers, with success or error. MainActivity starts and this screen finishes on
 * either location outcome, so a token error or a location error still leads to MainActivity.
 */
package com.lanvezo.duanshipin.ui.splash;

import android.os.Bundle;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.AudioUtil;
import bestv.commonlibs.util.LogUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.a.AppConstants;
import com.lanvezo.duanshipin.b.TokenApi;
import com.lanvezo.duanshipin.model.SecurityTokenModel;
import com.lanvezo.duanshipin.ui.MainActivity;

public class SplashActivity extends BaseActivity {
    public String tag = "SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AudioUtil.pauseMedia(this);
        fetchSecurityToken();
    }

    /**
     * Both callback branches do the same thing, so the location outcome only affects which values
     * LocationUtil has cached by the time MainActivity opens.
     */
    private void enterMainAfterLocation() {
        LocationUtil.requestLocation(new LocationUtil.LocationCallback() {
            @Override
            public void onLocated(double latitude, double longitude, String cityCode, String adCode) {
                MainActivity.start(SplashActivity.this);
                LogUtil.e(tag, System.currentTimeMillis() + "");
                finish();
            }

            @Override
            public void onLocationFailed(String msg) {
                MainActivity.start(SplashActivity.this);
                LogUtil.e(tag, System.currentTimeMillis() + "");
                finish();
            }
        });
    }

    /**
     * On a response, credentials are copied into AppConstants before the location step. On an
     * error they are left unchanged and the location step starts directly.
     */
    private void fetchSecurityToken() {
        LogUtil.e(tag, System.currentTimeMillis() + "");
        LogUtil.e(tag, System.currentTimeMillis() + "");
        TokenApi.fetchSecurityToken(new CommonSubsciber() {
            @Override
            public void onResponse(Object obj) {
                handleToken((SecurityTokenModel) obj);
            }

            public void handleToken(SecurityTokenModel securityTokenModel) {
                // A null model or result skips storing, and the three AppConstants fields keep
                // their earlier values.
                if (securityTokenModel != null && securityTokenModel.getResult() != null) {
                    AppConstants.appId = securityTokenModel.getResult().getCredentials().getAccessKeyId();
                    AppConstants.appKey = securityTokenModel.getResult().getCredentials().getAccessKeySecret();
                    AppConstants.appSecret = securityTokenModel.getResult().getCredentials().getSecurityToken();
                }
                LogUtil.e(tag, System.currentTimeMillis() + "");
                enterMainAfterLocation();
            }

            @Override
            public void onErrorResponse(Throwable e, CommonModel baseModel) {
                enterMainAfterLocation();
                LogUtil.e(tag, System.currentTimeMillis() + "");
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }
}
