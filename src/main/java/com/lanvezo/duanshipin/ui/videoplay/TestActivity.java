/*
 * Hosts RecoderFragment in a screen-on window: onCreate initialises the system parameters, sets
 * window flags and swaps a new fragment into the root container; finish closes the activity and
 * then hides the fragment's views.
 */
package com.lanvezo.duanshipin.ui.videoplay;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import bestv.commonlibs.BaseActivity;

import com.aliyun.common.utils.MySystemParams;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.recorder.util.NotchHelper;

public class TestActivity extends BaseActivity {

    private RecoderFragment recordFragment ;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_01);
        MySystemParams.getInstance().init(this);
        final Window window = getWindow();
        // The full-screen flag is set only when NotchHelper reports no notch; keep-screen-on is
        // always added.
        if (!NotchHelper.hasNotch(this)) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        FrameLayout container = (FrameLayout)findViewById(R.id.root_container);
        recordFragment=new RecoderFragment();
        // replace puts a fresh fragment into root_container; the field keeps it so finish can
        // reach hideViews.
        getSupportFragmentManager().beginTransaction().replace(R.id.root_container,recordFragment).commit();

    }

    @Override
    public void finish() {
        super.finish();
        recordFragment.hideViews();
    }
}
