/*
 * Hosts a video list for one category. The screen reuses or creates a NearbyFragment in its
 * container. It then reads a JSON jump model from the launching intent, points that fragment at a
 * category-filtered URL built from the model's pid, and sets the title from the model's name. The
 * back button closes the screen.
 */
package com.lanvezo.duanshipin.ui.classify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.util.ModelUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.api.VideoUrls;
import com.lanvezo.duanshipin.ui.home.NearbyFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CategoryVideoListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        backButton = findViewById(R.id.btn_back);
        titleView = findViewById(R.id.title);
        // Looking the fragment up by container ID first means a fragment the manager already
        // holds, for example after the activity is recreated, is reused instead of a second one
        // being added on top.
        NearbyFragment frag = (NearbyFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_category);
        if (frag == null) {
            frag = new NearbyFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_category,frag).commit();
        }
        try{
            String json = getIntent().getStringExtra("json");
            // With no "json" extra, the fragment keeps its own request URL and the title stays as
            // laid out.
            if (!TextUtils.isEmpty(json)){
                CommonJumpModel model = ModelUtil.getModel(json,CommonJumpModel.class);
                frag.setRequestUrl(VideoUrls.getRadiusUrlWithCate(model.pid));
                titleView.setText(model.name);
            }
        }catch (Exception e){
            // a malformed jump model leaves the page untitled
        }
        backButton.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back button closes the screen. Every click is passed to the tracker afterwards,
        // whether or not it matched.
        if (v.getId() == R.id.btn_back){
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public String getPageName() {
        return null;
    }


}
