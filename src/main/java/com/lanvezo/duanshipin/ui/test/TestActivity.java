/*
 * Shows a test layout and sets its UploadView to a fixed progress of 14 out of 100 as soon as the
 * screen is created.
 */
package com.lanvezo.duanshipin.ui.test;

import android.os.Bundle;

import bestv.commonlibs.BaseActivity;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.video.view.upload.UploadView;

public class TestActivity extends BaseActivity {
    private UploadView uploadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wenjun_test);
        uploadView = (UploadView) findViewById(R.id.upload_view);
        uploadView.setProgress(14L, 100L);
    }

    @Override
    public String getPageName() {
        return null;
    }
}
