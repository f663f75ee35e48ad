/*
 * Activity whose onCreate only calls the base class, setting no content view. getPageName returns
 * null.
 */
package com.lanvezo.duanshipin.ui.mine;

import android.os.Bundle;

import bestv.commonlibs.BaseActivity;

/**
 * 官方认证界面
 */
public class OfficialCertificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getPageName() {
        return null;
    }
}
