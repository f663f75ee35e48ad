/*
 * Hosts a home screen whose ViewPager holds four child pages, with three top nav views plus back,
 * publish and search controls above it. initData relies on the views found in initWidget, so it
 * has to run after it. Clicks go through onClick to selectTab, which switches between page 0 and
 * pages 1–3, toggles the back and publish controls, sets the status bar style and swaps the search
 * icon. The page-0 VideoListFragment is kept in a field so that selectTab, onVisible and
 * onDisVisible can tell it when it is shown or hidden. handleBackPressed lets the host use the
 * back control to return to page 0.
 */
package com.lanvezo.duanshipin.ui.home;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.router.PageJump;
import bestv.commonlibs.view.TopNavView;

import com.lanvezo.duanshipin.MainApplication;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.ui.MainActivity;
import com.lanvezo.duanshipin.ui.search.SearchActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseFragment implements View.OnClickListener {

    private ViewPager viewPager;
    private View fabuRoot;
    private View backHome;
    /**
     * The order matters: selectTab maps tab index i (1–3) to navViews.get(i - 1), so fujin,
     * jiaodian and huodong must stay in this sequence.
     */
    private List<TopNavView> navViews;
    private List<BaseFragment> fragments;
    private TopNavView fujinNav;
    private TopNavView jiaodianNav;
    private TopNavView huodongNav;
    /**
     * Stays null until initData runs, which is why onVisible and onDisVisible check it before use.
     */
    private VideoListFragment videoListFragment = null;
    private ImageView searchIcon;

    public HomePageFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initWidget(View parentView) {
        viewPager = (ViewPager) parentView.findViewById(R.id.view_pager);
        fabuRoot = parentView.findViewById(R.id.fabu_root);
        fabuRoot.setOnClickListener(this);
        backHome = parentView.findViewById(R.id.back_home);
        backHome.setOnClickListener(this);
        fujinNav = (TopNavView) parentView.findViewById(R.id.fujin);
        fujinNav.setOnClickListener(this);
        jiaodianNav = (TopNavView) parentView.findViewById(R.id.jiaodian);
        jiaodianNav.setOnClickListener(this);
        huodongNav = (TopNavView) parentView.findViewById(R.id.huodong);
        huodongNav.setOnClickListener(this);
        searchIcon = (ImageView) parentView.findViewById(R.id.sousuo);
        parentView.findViewById(R.id.sousuo).setOnClickListener(this);
    }

    @Override
    protected void initData() {

        navViews = new ArrayList<>();
        navViews.add(fujinNav);
        navViews.add(jiaodianNav);
        navViews.add(huodongNav);


        // Page order must match the indexes passed to selectTab: 0 video list, 1 nearby (fujin), 2
        // focus (jiaodian), 3 empty (huodong).
        fragments = new ArrayList<>();
        fragments.add(new VideoListFragment());
        // Index 0 holds the VideoListFragment added just above, so the cast holds.
        videoListFragment = (VideoListFragment) fragments.get(0);
        fragments.add(new NearbyFragment());
        fragments.add(new FocusFragment());
        fragments.add(new EmptyFragment());

        // With four pages, a limit of 4 (at least count − 1 = 3) keeps every page attached once it
        // is created, so switching tabs does not tear pages down.
        viewPager.setOffscreenPageLimit(4);
        HomeFragmentViewPagerAdapter adapter = new HomeFragmentViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    /**
     * getItem hands back the host's own fragment instances, so the field videoListFragment is the
     * same object the pager shows at position 0.
     */
    public class HomeFragmentViewPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragmentList;

        public HomeFragmentViewPagerAdapter(FragmentManager fm, @NonNull List<BaseFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Ids without a case fall through and only reach the tracking call below.
        switch (view.getId()) {
            case R.id.fabu_root:
                PageJump.jump2RecodeActivity(mContext, new CommonJumpModel());
                break;

            case R.id.fujin:
                selectTab(1);
                break;
            case R.id.jiaodian:
                selectTab(2);
                break;
            case R.id.huodong:
                selectTab(3);
                break;
            case R.id.back_home:
                selectTab(0);
                break;
            case R.id.sousuo:
                Intent searchActivity = new Intent(mContext, SearchActivity.class);
                startActivity(searchActivity);
                break;
        }
        // Runs after every click, whether or not a case matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Index 0 is the video home; 1–3 select a nav view. For example, selectTab(2) shows page 2
     * (FocusFragment), marks navViews[1] (jiaodian) selected and deselects the other two.
     */
    private void selectTab(int index) {

        if (index == 0) {
            backHome.setVisibility(View.GONE);
            fabuRoot.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(0, false);
            for (TopNavView topNavView : navViews) {
                topNavView.setIsFiristView(true);
                topNavView.setSelected(false);
            }
            MainApplication.setLightStatusBar(mContext, false);
            searchIcon.setImageResource(R.drawable.sousuo_home);
            // Playback resumes only after the pager is back on page 0.
            videoListFragment.onUserVisible();
        } else {
            // The video list is paused before the pager moves away from it.
            videoListFragment.onUserHidden();
            MainApplication.setLightStatusBar(mContext, true);
            searchIcon.setImageResource(R.drawable.sousuo_home_black);
            viewPager.setCurrentItem(index, false);
            backHome.setVisibility(View.VISIBLE);
            fabuRoot.setVisibility(View.GONE);
            // Hardcoded to the three nav views, so i runs from 1 to 3.
            for (int i = 1; i < 4; i++) {
                TopNavView topNavView = navViews.get(i - 1);
                topNavView.setIsFiristView(false);
                if (i == index) {
                    topNavView.setSelected(true);
                } else {
                    topNavView.setSelected(false);
                }
            }
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onDisVisible() {
        super.onDisVisible();
        // Only page 0 plays video, so nothing is paused while another tab is current.
        if (videoListFragment != null && viewPager.getCurrentItem() == 0) {
            videoListFragment.onUserHidden();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // If the host MainActivity is not yet resumed, this returns early and the video list is
        // not resumed.
        if (mContext != null && mContext instanceof MainActivity) {
            if (!((MainActivity) mContext).resumed) {
                return;
            }
        }
        if (videoListFragment != null && viewPager.getCurrentItem() == 0) {
            videoListFragment.onUserVisible();
        }

    }

    /**
     * Returns true when the back press was consumed. performClick routes through onClick to
     * selectTab(0).
     */
    public boolean handleBackPressed() {
        if (backHome.getVisibility() == View.VISIBLE) {
            backHome.performClick();
            return true;
        }
        return false;
    }
}
