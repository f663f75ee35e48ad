/*
 * Hosts a three-page horizontal pager: a placeholder first page, the video playback page in the
 * middle and a group page on the right. Only a string key travels in the launching intent, and
 * initViewPager resolves it against MainApplication.videoListModelMap to give the playback
 * fragment its list. Swiping toward the first page opens the recording screen and then snaps the
 * pager back to the playback page. The selected page and the resumed flag together decide the
 * playback fragment's auto-play flag. A receiver registered in onCreate and unregistered in
 * onDestroy forwards follow-status JSON to the playback fragment.
 */
package com.lanvezo.duanshipin.ui.videoplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.router.PageJump;
import bestv.commonlibs.router.PageUtil;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.view.SvideoViewPager;

import com.lanvezo.duanshipin.MainApplication;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.model.VideoListModel;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseActivity {

    private SvideoViewPager viewPager;
    private VideoListPlayFragment playFragment;
    private GroupFragment groupFragment;
    /**
     * Self reference so the anonymous page listener and the delayed runnable can reach this
     * activity's fields.
     */
    private VideoListActivity activity;
    /**
     * Last selected page, 0 to 2; onResume checks it for the play page at index 1.
     */
    private int pageIndex = 0;
    private FrameLayout rootView;
    /**
     * Guards onPageScrolled, which fires many times per drag, so the record screen opens once per
     * swipe; it is cleared 800 ms later or by showPlayPage.
     */
    private boolean jumpingToRecord = false;
    boolean resumed = false;

    /**
     * The model argument is not put into the intent; only the key is, so the list reaches the
     * fragment only if it is stored in MainApplication.videoListModelMap under that key.
     */
    public static void launch(final Context context, final VideoListModel model, String key) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("key", key);
        context.startActivity(intent);
        PageUtil.doPageAnimStartActivity(context);
    }

    private String logTag = "VideoListActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e(logTag,"onCreate()");
        setContentView(R.layout.activity_videolist);
        rootView = (FrameLayout) findViewById(R.id.root_view);
        activity = this;
        setEnableSwipe(false);
        registerUserInfoReceiver();
        initViewPager();
        MainApplication.setLightStatusBar(this, false);

    }

    private void initViewPager() {
        viewPager = (SvideoViewPager)findViewById(R.id.view_pager);

        final List<Fragment> fragmentList = new ArrayList<>();
        // Page 0 exists so the user can drag left of the play page, which is what triggers the
        // record jump.
        fragmentList.add( new EmptyCamFragment());

        playFragment = new VideoListPlayFragment();
        fragmentList.add(playFragment);

        // Any failure during the lookup is swallowed, leaving the play fragment without a model.
        try {
            String key = getIntent().getStringExtra("key");
            if (!TextUtils.isEmpty(key)) {
                VideoListModel model = MainApplication.videoListModelMap.get(key);
                playFragment.setVideoListModel(model);
            }
        } catch (Exception e) {
        }

        groupFragment = new GroupFragment();
        groupFragment.setBackClickListener(new GroupFragment.BackClickListener() {
            @Override
            public void onBackClick() {
                viewPager.setCurrentItem(1);
            }
        });
        fragmentList.add(groupFragment);

        // With three pages, a limit of 3 keeps every fragment alive, so the play fragment survives
        // while page 0 or 2 is showing.
        viewPager.setOffscreenPageLimit(3);
        VideoListPagerAdapter adapter = new VideoListPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position 0 means the view lies between pages 0 and 1, and the offset is how far
                // page 0 has scrolled off. Dragging right from the play page lowers the offset
                // from 1; at 0.85, with 15% of page 0 visible, the jump fires.
                if (!activity.jumpingToRecord && position == 0 && positionOffset <= 0.85) {
                    activity.jumpingToRecord = true;
                    // Scrolling is locked so the drag cannot carry on while the record screen
                    // opens.
                    viewPager.setScroll(false);
                    PageJump.jump2RecodeActivity(activity, new CommonJumpModel());
                    PageUtil.doPageAnimLeftStartActivity(activity);
                    activity.viewPager.postDelayed(new Runnable() {
                        public void run() {
                            viewPager.setScroll(true);
                            // Pass through the first page, then settle on the play page
                            viewPager.setCurrentItem(0, false);
                            viewPager.setCurrentItem(1, false);
                            activity.jumpingToRecord = false;
                        }
                    }, 800);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The group page is handed whatever video the play page currently shows each time
                // it is selected.
                if (position == 2) {
                    groupFragment.setVideo(playFragment.getCurrentVideo());
                }
                pageIndex = position;
                // The flag is false only while the play page is selected and the activity is
                // resumed; onPause and onResume apply the same rule when visibility changes.
                if (pageIndex == 1 && resumed) {
                    playFragment.setAutoPlay(false);
                } else {
                    playFragment.setAutoPlay(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        showPlayPage();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e(logTag,"onPause()");
        resumed = false;
        playFragment.setAutoPlay(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e(logTag,"onResume()");
        resumed = true;
        if (pageIndex==1) {
            playFragment.setAutoPlay(false);
        }
    }

    /**
     * Page positions map directly to indexes in the list given to the constructor.
     */
    private class VideoListPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;
        public VideoListPagerAdapter(FragmentManager fm, @NonNull List<Fragment> fragments) {
            super(fm);
            fragmentList = fragments;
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
    public void finish() {
        // The pager is hidden before finishing, and the exit uses close_out with no enter
        // animation.
        viewPager.setVisibility(View.GONE);
        super.finish();
        overridePendingTransition(0, R.anim.close_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterUserInfoReceiver();
    }

    /**
     * Clears the jump guard and re-enables scrolling before selecting the play page; initViewPager
     * also calls it to open on page 1.
     */
    public void showPlayPage() {
        jumpingToRecord = false;
        viewPager.setScroll(true);
        viewPager.setCurrentItem(1);
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    private UpdateUserInfoReceiver userInfoReceiver = null;
    private void registerUserInfoReceiver() {
        // Unregistering first means a repeated call never leaves two receivers registered.
        unregisterUserInfoReceiver();
        userInfoReceiver = new UpdateUserInfoReceiver();
        IntentFilter filter = new IntentFilter("action_UpdateUserInfo");
        registerReceiver(userInfoReceiver, filter);
    }
    private void unregisterUserInfoReceiver() {
        if (null != userInfoReceiver) {
            unregisterReceiver(userInfoReceiver);
            userInfoReceiver = null;
        }
    }
    public class UpdateUserInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only broadcasts with this action and a json extra reach the play fragment.
            if ("action_UpdateUserInfo".equals(intent.getAction())) {
                if (intent.hasExtra("json")) {
                    String json = intent.getStringExtra("json");
                    playFragment.setFollowStatus(json);
                }
            }
        }
    }
}
