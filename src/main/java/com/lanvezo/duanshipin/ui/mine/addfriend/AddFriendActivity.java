/*
 * Screen with two pages in a NoScrollViewPager: page 0 is a ConcernsFragment and page 1 an
 * AddFriendFragment. The two AddFriendNavView titles act as tabs. onClick marks one title
 * selected, clears the other and moves the pager to the matching index, while the back button
 * closes the screen.
 */
package com.lanvezo.duanshipin.ui.mine.addfriend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.behavior.widget.NoScrollViewPager;
import bestv.commonlibs.view.AddFriendNavView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvezo.duanshipin.MainApplication;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.ui.mine.ConcernsFragment;

import java.util.ArrayList;
import java.util.List;

public class AddFriendActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.title1)
    AddFriendNavView title1;
    @BindView(R.id.title2)
    AddFriendNavView title2;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    private Adapter pagerAdapter;

    /**
     * Launches this screen from any context; no extras are passed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddFriendActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addfriend);
        // The layout must be set and ButterKnife.bind run before setupFragments, because
        // setupFragments uses the bound viewPager and title1 fields.
        ButterKnife.bind(this);

        setupFragments();
    }

    /**
     * The list order fixes the page indices that onClick uses: ConcernsFragment at 0 and
     * AddFriendFragment at 1. title1 starts selected to match page 0, which the pager shows first.
     */
    private void setupFragments() {
        ConcernsFragment fragment1 = new ConcernsFragment();
        AddFriendFragment fragment2 = new AddFriendFragment();
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        pagerAdapter = new Adapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setNoScroll(true);
        title1.setSelected(true);
    }

    /**
     * Serves fragments straight from the list it was given, so getCount is 2 here and getItem(1)
     * returns the AddFriendFragment instance.
     */
    public class Adapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;

        public Adapter(FragmentManager fm, @NonNull List<BaseFragment> fragmentList) {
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

        public List<BaseFragment> getFragmentList() {
            return fragmentList;
        }
    }

    /**
     * Title clicks update both views' selected state and the page together, keeping the
     * highlighted tab and the visible page in step.
     */
    @OnClick({R.id.btn_back, R.id.title1, R.id.title2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.title1:
                title1.setSelected(true);
                title2.setSelected(false);
                viewPager.setCurrentItem(0);
                break;
            case R.id.title2:
                title1.setSelected(false);
                title2.setSelected(true);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume so the light status bar setting holds whenever this screen
        // returns to the foreground.
        MainApplication.setLightStatusBar(this, true);
    }

    @Override
    public String getPageName() {
        return null;
    }


}
