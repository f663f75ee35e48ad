/*
 * Hosts a VideoListFragment that shows a video list passed in as JSON by start, with a back button
 * that closes the screen. onCreate reuses a fragment already restored in the container or adds a
 * new one, then hands it the parsed model. onResume and onPause forward visibility changes to the
 * fragment.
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
import bestv.commonlibs.util.ModelUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.model.VideoListModel;
import com.lanvezo.duanshipin.ui.home.VideoListFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Description:指定的视频列表
 */

public class DesignatVideoListActivity extends BaseActivity implements View.OnClickListener {
    private VideoListFragment videoListFragment;
    private FrameLayout rootView;
    private ImageView backButton;

    /**
     * The model is sent as a JSON string extra under the key "json", which onCreate reads back.
     */
    public static void start(Context context, VideoListModel model){
        Intent intent = new Intent(context,DesignatVideoListActivity.class);
        intent.putExtra("json", ModelUtil.getjson(model));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designat_video_list);
        rootView = findViewById(R.id.root_view);
        backButton = findViewById(R.id.btn_back);

        // After the activity is recreated, the fragment manager may already hold the fragment, so
        // a new one is added only when none is found, which avoids two copies in the container.
        videoListFragment = (VideoListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_designat);
        if (videoListFragment == null) {
            videoListFragment = VideoListFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_designat,videoListFragment).commit();
        }
        // A missing or empty extra skips setListModel, and a parse error is swallowed; either way
        // the fragment gets no list model.
        try {
            String json = getIntent().getStringExtra("json");
            if (!TextUtils.isEmpty(json)){
                videoListFragment.setListModel(ModelUtil.getModel(json, VideoListModel.class));
            }
        }catch (Exception e){ }
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Visibility is forwarded so the fragment knows when this screen comes to the foreground
        // or leaves it.
        videoListFragment.onUserVisible();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoListFragment.onUserHidden();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back){
            finish();
        }
        // Click tracking runs for every click, including the back button after finish has been
        // called.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public FrameLayout getRootView() {
        return rootView;
    }
}
