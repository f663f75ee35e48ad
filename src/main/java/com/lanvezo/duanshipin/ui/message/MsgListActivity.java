/*
 * Full-screen list of one kind of message, hosted in a MsgListFragment. The static start helpers
 * put an int "type" extra for fans, praise or comments. onCreate builds the views and attaches or
 * reuses the fragment. handleIntent then passes the fragment either the type, with a matching
 * title, or a CommonJumpModel parsed from a "json" extra.
 */
package com.lanvezo.duanshipin.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.util.ModelUtil;

import com.lanvezo.duanshipin.MainApplication;
import com.lanvezo.duanshipin.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 *  通过startActivity（intent）
 *  * 传入intent.putExtra("type",type)表示我的粉丝，赞，评论
 *  * 传入intent.putextra("json",json)
 *
 */
public class MsgListActivity extends BaseActivity {
    
    private TextView titleView;
    
    /**
     * Reused from the fragment manager when present, so a recreated activity does not add a second
     * list.
     */
    private MsgListFragment listFragment;

    public static void startPraise(Context context){
        Intent intent = new Intent(context, MsgListActivity.class);
        intent.putExtra("type",MsgListFragment.MsgTypeNames.TYPE_STAR);
        context.startActivity(intent);
    }

    public static void startFans(Context context){
        Intent intent = new Intent(context, MsgListActivity.class);
        intent.putExtra("type",MsgListFragment.MsgTypeNames.TYPE_FOLLOWED);
        context.startActivity(intent);
    }

    public static void startDiscuss(Context context){
        Intent intent = new Intent(context, MsgListActivity.class);
        intent.putExtra("type",MsgListFragment.MsgTypeNames.TYPE_COMMENTED);
        context.startActivity(intent);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praise_discuss);
        MainApplication.setLightStatusBar(this,true);
        // initViews must run before handleIntent, which writes to titleView and listFragment.
        initViews();
        handleIntent();
    }

    private void initViews(){
        ((ImageView)findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titleView = (TextView)findViewById(R.id.title);
        listFragment = (MsgListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_msglist);
        if (listFragment == null) {
            listFragment =new MsgListFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_msglist,listFragment).commit();
        }
    }
    
    private void handleIntent(){
        // The "type" extra wins when both extras are present; with neither, the fragment gets no
        // source type or jump model here.
        if (getIntent().hasExtra("type")){
            // The default applies only when the extra is not an int, since hasExtra has already
            // confirmed that it exists.
            int type = getIntent().getIntExtra("type", MsgListFragment.MsgTypeNames.TYPE_FOLLOWED);
            listFragment.setSourceType(type);
            // For a type outside the three cases, the title stays empty while the fragment still
            // receives the type.
            String title="";
            switch (type){
                case MsgListFragment.MsgTypeNames.TYPE_FOLLOWED:
                    title="我的粉丝";
                    break;
                case MsgListFragment.MsgTypeNames.TYPE_STAR:
                    title="赞";
                    break;
                case MsgListFragment.MsgTypeNames.TYPE_COMMENTED:
                    title="评论";
                    break;
            }
            titleView.setText(title);
        }else if (getIntent().hasExtra("json")){
            try {
                // If parsing throws, no jump model is set and the title is left as it is in the
                // layout.
                CommonJumpModel model = ModelUtil.getModel(getIntent().getStringExtra("json"), CommonJumpModel.class);
                listFragment.setJumpModel(model);
            } catch (Exception e) {}
            
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
