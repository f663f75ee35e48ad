/*
 * Hosts one VideoDetailFragment, passes it the video id from the launching intent and forwards
 * lifecycle events to it. start() puts the id under the "vid" extra. onCreate reuses a fragment
 * the manager already holds or adds a new one, then hands over the id. Resume, pause, stop and
 * destroy call the fragment's resume, pause, watchdog-stop and release methods. The back button
 * finishes the activity.
 */
package com.lanvezo.duanshipin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import bestv.commonlibs.BaseActivity;

import com.lanvezo.duanshipin.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VideoDetailActivity extends BaseActivity implements View.OnClickListener {
    private VideoDetailFragment fragment;

    public static void start(Context c, String vid) {
        Intent intent = new Intent(c, VideoDetailActivity.class);

        intent.putExtra("vid", vid);
        c.startActivity(intent);
    }

    private FrameLayout rootView;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);

        rootView = findViewById(R.id.root_view);
        backButton = findViewById(R.id.btn_back);

        // Looking up by container id first reuses a fragment the framework restored after
        // recreation, so a second copy is not added on top of it.
        fragment = (VideoDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_video_detail);
        if (fragment == null) {
            fragment = new VideoDetailFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_video_detail, fragment).commit();
        }
        // A missing or empty id leaves the fragment's video id unset, and any exception while
        // reading the extra is swallowed so the screen still opens.
        try {
            String vid = getIntent().getStringExtra("vid");
            if (!TextUtils.isEmpty(vid)) {
                fragment.setVideoId(vid);
            }
        } catch (Exception e) {

        }

        backButton.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // fragment is always assigned in onCreate, either found or newly added, so these lifecycle
        // calls can use it directly.
        fragment.resumePlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragment.pausePlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        fragment.stopWatchdog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragment.releaseResources();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
        // Click tracking runs for every click, including a back click after finish() has been
        // requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public FrameLayout getRootView() {
        return rootView;
    }
}
