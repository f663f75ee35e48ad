/*
 * Hosts a single GroupFragment for one organization. The organization id arrives as the orgId
 * extra that startGroup sets, and the fragment's back button finishes this activity.
 */
package com.lanvezo.duanshipin.ui.videoplay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.router.PageUtil;

import com.lanvezo.duanshipin.R;

public class GroupActivity extends BaseActivity {
    @Override
    public String getPageName() {
        return null;
    }

    public static void startGroup(Context context, String orgId){
        Intent intent = new Intent(context, GroupActivity.class);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
        PageUtil.doPageAnimStartActivity(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        GroupFragment fragment = new GroupFragment();
        fragment.setBackClickListener(new GroupFragment.BackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        // commit only schedules the transaction, so the group id and visibility hint below are set
        // on the fragment object before it is attached; without an orgId extra, setGroupId is
        // never called.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_group_parent, fragment).commit();
        if (getIntent().hasExtra("orgId")){
            fragment.setGroupId(getIntent().getStringExtra("orgId"));
        }
        fragment.setUserVisibleHint(true);
    }
}
