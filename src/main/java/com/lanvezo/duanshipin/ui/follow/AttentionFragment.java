/*
 * Hosts a FollowFragment in follow mode and gates it behind the login state. The publish view
 * jumps to the record page. When this page becomes visible and no user is logged in, the first
 * time it calls JumpUtil.jumpByAttr(mContext, 1) itself; after that it shows loginRoot instead.
 * When a user is logged in, it hides loginRoot and passes visibility on to the child. The child is
 * also asked to request videos unless a request is already running.
 */
package com.lanvezo.duanshipin.ui.follow;

import android.view.View;

import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.router.JumpUtil;
import bestv.commonlibs.router.PageJump;
import bestv.commonlibs.view.TitleRootView;

import butterknife.BindView;

import com.lanvezo.duanshipin.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 关注主页
 */

public class AttentionFragment extends BaseFragment {

    @BindView(R.id.title_root_view)
    TitleRootView mTitleRootView;
    @BindView(R.id.fabu_root)
    View fabuRoot;
    @BindView(R.id.login_root)
    View loginRoot;
    @BindView(R.id.login)
    View login;
    private FollowFragment followFragment;
    boolean loginClicked = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attention;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        fabuRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                PageJump.jump2RecodeActivity(mContext, new CommonJumpModel());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // loginRoot starts hidden; only onVisible shows it, and only after the automatic jump has
        // already happened once.
        loginRoot.setVisibility(View.GONE);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Setting the flag here too means a tap counts as the one automatic jump, so the
                // next logged-out onVisible shows loginRoot instead of jumping again.
                loginClicked = true;
                JumpUtil.jumpByAttr(mContext,1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The child is added through this fragment's child fragment manager, and the restored one
        // is reused when the page is recreated.
        followFragment = (FollowFragment) getChildFragmentManager().findFragmentById(R.id.fragment_container_attention);
        if (followFragment == null) {
            followFragment = new FollowFragment();
            getChildFragmentManager().beginTransaction().add(R.id.fragment_container_attention,followFragment).commit();
        }
        followFragment.setMode(FollowFragment.ListMode.MODE_FOLLOW);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The early return keeps the child from being told it is visible or loading anything while
        // logged out.
        if(!UserInfo.isLogin()){
            if(!loginClicked){
                loginClicked = true;
                JumpUtil.jumpByAttr(mContext,1);
            }else{
                loginRoot.setVisibility(View.VISIBLE);
            }
            return;
        }
        loginRoot.setVisibility(View.GONE);
        // followFragment is null until initData has run, so a visibility call before that does
        // nothing to the child.
        if(followFragment!=null){
            // While the child's isRequesting flag is set, only visibility is passed on, so a
            // second video request never overlaps a running one.
            if(!followFragment.isRequesting){
                followFragment.onVisible();
                followFragment.requestVideos();
            }else{
                followFragment.onVisible();
            }
        }

    }

    @Override
    public void onDisVisible() {
        // Passes hiding on to the child so it can react while this page is not shown.
        if(followFragment!=null)followFragment.onDisVisible();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
