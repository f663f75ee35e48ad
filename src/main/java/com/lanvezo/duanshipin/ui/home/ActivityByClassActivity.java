/*
 * Lists the activities in one category. launch passes the category name and id as intent extras.
 * onCreate shows the name as the title and requests that category's contents of type "all". The
 * request runs on the IO scheduler and its result is delivered on the main thread into an
 * EventClassAdapter. Failures appear as a toast with the server's error text.
 */
package com.lanvezo.duanshipin.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.ToastUtil;

import com.lanvezo.duanshipin.MainApplication;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.model.ActivityContentBean;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.ui.home.adapter.EventClassAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

public class ActivityByClassActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private EventClassAdapter adapter;
    private ImageView backButton;

    /**
     * The extra keys written here must match the ones read in onCreate, or the title and request
     * will receive null.
     */
    public static void launch(Context context, String catName, String catId) {
        Intent intent = new Intent(context, ActivityByClassActivity.class);
        intent.putExtra("CAT_NAME", catName);
        intent.putExtra("CAT_ID", catId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_by_class);
        MainApplication.setLightStatusBar(this,true);
        TextView title = findViewById(R.id.tv_activity_class);
        recyclerView = findViewById(R.id.rv_list_view);
        backButton = findViewById(R.id.btn_back);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new EventClassAdapter(this);
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            // The activity finishes first, and the click is then reported to the analytics
            // tracking helper.
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        String catName = getIntent().getStringExtra("CAT_NAME");
        String catId = getIntent().getStringExtra("CAT_ID");
        title.setText(catName);
        loadContents(catId);
    }

    private void loadContents(String catId) {
        // subscribeOn moves the network call onto the IO pool. observeOn brings the callbacks back
        // to the main thread, which they need because they touch views. The unchecked cast assumes
        // the subscriber delivers a list of ActivityContentBean.
        ApiManager.retrofit.create(VideoService.class)
                .getActivityByIdType(catId,"all")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object data) {
                        List<ActivityContentBean> contents = (List<ActivityContentBean>) data;
                        showContents(contents);
                    }

                    @Override
                    public void onErrorResponse(Throwable e, CommonModel error) {
                        // Any exception while showing the message, for example from a null error
                        // model, is only logged so the failure does not crash the screen.
                        try {
                            ToastUtil.showToast(error.error);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * A null list leaves the adapter as it was. Exceptions thrown by the adapter are logged rather
     * than propagated.
     */
    private void showContents(List<ActivityContentBean> contents) {
        try {
            if (contents != null) {
                adapter.setContents(contents);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
