/*
 * Shows four EventInnerFragment pages in a pager driven by four tab views, with a back button.
 * onCreate wires the clicks and fills the tabs and fragments lists in the same order, so index i
 * in one matches index i in the other, then opens the first page. onClick maps each view id to its
 * index, and selectTab moves the pager and marks which tab is selected.
 */
package com.lanvezo.duanshipin.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.view.NoScrollViewPager;
import bestv.commonlibs.view.TopNavView;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.ui.home.EventInnerFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class EventInnerActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;

    private TopNavView newListTab;
    private TopNavView dayListTab;
    private TopNavView weekListTab;
    private TopNavView monthListTab;

    private NoScrollViewPager viewPager;

    /**
     * Both lists keep the same order: new, day, week and month map to indexes 0 to 3.
     */
    private List<TopNavView> tabs;
    private List<BaseFragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_inner);
        backButton = findViewById(R.id.btn_back);
        newListTab = findViewById(R.id.new_list);
        dayListTab = findViewById(R.id.day_list);
        weekListTab = findViewById(R.id.week_list);
        monthListTab = findViewById(R.id.month_list);
        viewPager = findViewById(R.id.view_pager);

        backButton.setOnClickListener(this);
        newListTab.setOnClickListener(this);
        dayListTab.setOnClickListener(this);
        weekListTab.setOnClickListener(this);
        monthListTab.setOnClickListener(this);

        tabs = new ArrayList<>();
        tabs.add(newListTab);
        tabs.add(dayListTab);
        tabs.add(weekListTab);
        tabs.add(monthListTab);

        fragments = new ArrayList<>();

        // The four fragments are created without arguments, so nothing set here tells them apart.
        EventInnerFragment newListFragment = new EventInnerFragment();
        EventInnerFragment dayListFragment = new EventInnerFragment();
        EventInnerFragment weekListFragment = new EventInnerFragment();
        EventInnerFragment monthListFragment = new EventInnerFragment();

        fragments.add(newListFragment);
        fragments.add(dayListFragment);
        fragments.add(weekListFragment);
        fragments.add(monthListFragment);

        // A limit of 4 keeps every page of this four-page pager alive, so switching tabs does not
        // recreate fragments.
        viewPager.setOffscreenPageLimit(4);
        EventInnerViewPagerAdapter adapter = new EventInnerViewPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        // Opens the first page and marks its tab selected at startup.
        selectTab(0);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The cases are not in tab order, so the index each case passes must match the tab's
        // position in tabs.
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.day_list:
                selectTab(1);
                break;
            case R.id.month_list:
                selectTab(3);
                break;
            case R.id.new_list:
                selectTab(0);
                break;
            case R.id.week_list:
                selectTab(2);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void selectTab(int position){
        // Passing false jumps straight to the page without the scroll animation.
        viewPager.setCurrentItem(position,false);
        // The loop bound is fixed at 4, so tabs must hold at least four views; each tab's
        // first-view flag is cleared, and only the tab at position is marked selected.
        for (int i = 0;i<4;i++){
            TopNavView navView = tabs.get(i);
            navView.setIsFiristView(false);
            if (i == position){
                navView.setSelected(true);
            }else {
                navView.setSelected(false);
            }
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Returns pages directly from the shared fragments list, and getCount follows the size of that
     * list.
     */
    public class EventInnerViewPagerAdapter extends FragmentPagerAdapter{
        private List<BaseFragment> fragmentList;

        public EventInnerViewPagerAdapter(FragmentManager fm, @NonNull List<BaseFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
