/*
 * Hosts five fragment pages in a ViewPager driven by five bottom nav views. A tab tap calls
 * selectTab, which moves the pager; the page-change listener then updates the nav selection,
 * currentIndex, currentFragment and the status bar, so this state changes in one place. While
 * alive, the activity is stored in MainApplication.mainActivity and listens for a home-push
 * broadcast that returns to the first tab. A background thread polls message status every five
 * seconds and shows or hides a red dot. A back press is first offered to the home fragment, then a
 * second press within two seconds exits.
 */
package com.lanvezo.duanshipin.ui;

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
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.dialog.UpdateDialog;
import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.model.msg.MsgModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.router.JumpUtil;
import bestv.commonlibs.util.AudioUtil;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ModelUtil;
import bestv.commonlibs.view.NavView;

import com.lanvezo.duanshipin.MainApplication;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.ui.classify.ClassifyFragment;
import com.lanvezo.duanshipin.ui.follow.AttentionFragment;
import com.lanvezo.duanshipin.ui.home.HomePageFragment;
import com.lanvezo.duanshipin.ui.message.MessageFragment;
import com.lanvezo.duanshipin.ui.mine.MineFragment;
import com.lanvezo.duanshipin.ui.splash.LocationUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 主界面
 */

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private NavView navHome,navAttention,navClassify,navMessage,navMine;
    private BaseFragment currentFragment;
    private List<NavView> navViews;
    private List<BaseFragment> fragments;
    private View bottomNavRoot;
    private FrameLayout rootLayout;

    //当前正在显示的界面
    private int currentIndex = 0;

    /**
     * True between onResume and onPause, and public so other code can read it.
     */
    public boolean resumed = false;

    public static void start(Context activity){
        Intent intent = new Intent(activity,MainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is stored before anything else so code that reaches it through
        // MainApplication can find it; onDestroy sets it back to null.
        MainApplication.mainActivity = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);
        registerMsgReceiver();
        // initViews must run before initFragments, which uses viewPager and navViews.
        initViews();
        initFragments();
        LocationUtil.reverseGeocode(LocationUtil.latitude, LocationUtil.longitude, new LocationUtil.AddressCallback() {
            @Override
            public void onAddressesFound(List<String> addresses) {

            }

            @Override
            public void onAddressFailed(String error) {

            }
        });

        // Starts the background message poll; onDestroy stops it.
        startMsgPolling();
        new UpdateDialog(this,false).show();
    }

    /*
    * 初始化tab导航
    * */
    private void initViews() {
        viewPager = findViewById(R.id.view_pager);
        navHome = findViewById(R.id.tab_01);
        navAttention = findViewById(R.id.tab_02);
        navClassify = findViewById(R.id.tab_03);
        navMessage = findViewById(R.id.tab_04);
        navMine = findViewById(R.id.tab_05);

        navViews = new ArrayList<>();
        navViews.add(navHome);
        navViews.add(navAttention);
        navViews.add(navClassify);
        navViews.add(navMessage);
        navViews.add(navMine);

        navHome.setOnClickListener(this);
        navAttention.setOnClickListener(this);
        navClassify.setOnClickListener(this);
        navMessage.setOnClickListener(this);
        navMine.setOnClickListener(this);

        bottomNavRoot = findViewById(R.id.bottom_nav_root);
        rootLayout = findViewById(R.id.root_layout);
        // The red dot starts out GONE; the poll later switches it between VISIBLE and INVISIBLE.
        msgRedPoint = findViewById(R.id.msg_red_point);
        msgRedPoint.setVisibility(View.GONE);
    }

    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    /*
    * 初始化fragment
    * */
    private void initFragments() {
        // Returns early when the fragments already exist, so a second call does not build another
        // adapter.
        if (fragments!=null && fragments.size()>0){
            return;
        }
        fragments = new ArrayList<>();
        fragments.add(new HomePageFragment());
        fragments.add(new AttentionFragment());
        fragments.add(new ClassifyFragment());
        fragments.add(new MessageFragment());
        fragments.add(new MineFragment());

        MainAdapter adapter = new MainAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        // A limit of 5 keeps every page of this five-page pager alive, so tab switches do not
        // recreate fragments.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                updateNavSelection(position);
                currentFragment = fragments.get(position);
                // The status bar change is posted to run after this page change is handled; pages
                // 0 and 4 pass false to setLightStatusBar and pages 1 to 3 pass true.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (position == 0 || position == 4){
                            MainApplication.setLightStatusBar(MainActivity.this,false);
                        }else {
                            MainApplication.setLightStatusBar(MainActivity.this,true);
                        }
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // onPageSelected is not called for the initial page, so page 0's selection, current
        // fragment and status bar are set here.
        updateNavSelection(0);
        currentFragment = fragments.get(0);
        MainApplication.setLightStatusBar(this,false);
    }

    /*
    * 处理点击
    * */
    public void selectTab(int pos){
        // Tapping the current tab does nothing; otherwise the pager jumps without animation, and
        // onPageSelected updates the rest.
        if (currentIndex == pos){
            return;
        }
        viewPager.setCurrentItem(pos,false);
    }

    /*
    * 修改按钮状态
    * */
    public void updateNavSelection(int pos){
        currentIndex = pos;
        for (NavView view : navViews){
            // indexOf returns the first matching view, so the selection is correct only if each
            // nav view appears once in navViews.
            if (pos == navViews.indexOf(view)){
                view.setSelected(true);
            }else {
                view.setSelected(false);
            }
        }
    }

    /**
     * 连续按两次退出应用
     */
    private long lastBackPressTime;
    @Override
    public void onBackPressed() {
        // The cast assumes index 0 holds the HomePageFragment; if that fragment handles the press,
        // nothing else happens.
        if (currentIndex == 0){//表示当前在home界面
            if ( ((HomePageFragment)currentFragment).handleBackPressed()){
                return;
            }
        }
        // lastBackPressTime starts at 0, so the first press always shows the toast; a second press
        // 1,500 ms later exits, while a gap of 2,500 ms shows the toast again and starts a new
        // window.
        long now = System.currentTimeMillis();
        long duration = now - lastBackPressTime;
        lastBackPressTime = System.currentTimeMillis();
        if (duration > 2000) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tab_01:
                selectTab(0);
                break;
            case R.id.tab_02:
                selectTab(1);
                break;
            case R.id.tab_03:
                selectTab(2);
                break;
            case R.id.tab_04:
                selectTab(3);
                break;
            case R.id.tab_05:
                // The mine tab opens only for a logged-in user; otherwise JumpUtil is called with
                // attr 1 and the tab stays unchanged.
                if (UserInfo.isLogin()){
                    selectTab(4);
                }else {
                    JumpUtil.jumpByAttr(MainActivity.this,1);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public class MainAdapter extends FragmentPagerAdapter{
        private List<BaseFragment> fragmentList;

        public MainAdapter(FragmentManager fm, @NonNull List<BaseFragment> fragmentList) {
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

        public List<BaseFragment> getFragmentList(){
            return fragmentList;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Calls AudioUtil.pauseMedia each time the screen comes back to the foreground.
        AudioUtil.pauseMedia(this);
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy; polling is stopped and the static
        // reference cleared afterwards.
        unregisterMsgReceiver();
        super.onDestroy();
        stopMsgPolling();
        MainApplication.mainActivity = null;
    }

    private void registerMsgReceiver() {
        // Any earlier receiver is unregistered first, so this activity keeps at most one
        // registered receiver.
        unregisterMsgReceiver();
        try {
            receiver = new MainActiviyReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("BROADCAST_ACTION_PUSH_HOME");
            registerReceiver(receiver, filter);
        } catch (Exception e) {
        }
    }

    private void unregisterMsgReceiver() {
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } finally {
            receiver = null;
        }
    }

    private MainActiviyReceiver receiver;

    public class MainActiviyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (!"BROADCAST_ACTION_PUSH_HOME".equals(action)) {
                    return;
                }
                String json = intent.getStringExtra("json");
                CommonJumpModel model = ModelUtil.getModel(json, CommonJumpModel.class);
                // Only a push whose model has attr 4102 returns to the first tab; other values and
                // parse errors are ignored.
                if (model.attr == 4102){
                    MainActivity.this.selectTab(0);
                }
            } catch (Exception e) {
            }
        }
    }

    private Thread msgPollThread = null;

    public void startMsgPolling() {
        try {
            stopMsgPolling();
            msgPollThread = new Thread() {
                @Override
                public void run() {
                    try {
                        // Login is checked at the start of each pass, so logging out ends the
                        // thread at its next pass; an interrupt from stopMsgPolling also breaks
                        // out of sleep through the exception caught below.
                        while (!Thread.currentThread().isInterrupted()) {
                            if (!UserInfo.isLogin()){
                                return;
                            }
                            // Each pass waits five seconds and then sends a request without
                            // waiting for the reply, so requests go out every five seconds while
                            // the user is logged in.
                            Thread.sleep(5000);
                            ApiManager.retrofit_temp01.create(UserService.class).getMsgStatus()
                                    .subscribe(new CommonSubsciber(){

                                        @Override
                                        public void onResponse(Object response) {
                                            handleMsg((MsgModel) response);
                                        }

                                        @Override
                                        public void onErrorResponse(Throwable t, CommonModel commonModel) {
                                            MainActivity.this.hideMsgRedPoint();
                                        }

                                        public void handleMsg(MsgModel model){
                                            LogUtil.e("subscribe","repeatWhen----");
                                            if (model.hasMsg()){
                                                MainActivity.this.showMsgRedPoint();
                                                // Interrupts the thread that runs this callback,
                                                // which ends the while loop when the reply is
                                                // delivered on the poll thread.
                                                Thread.currentThread().interrupt();
                                            }else {
                                                MainActivity.this.hideMsgRedPoint();
                                            }
                                        }
                                    });
                        }
                    } catch (Exception e) {
                    }
                }
            };
            msgPollThread.start();
        } catch (Exception e) {
        }
    }

    /**
     * Interrupts and drops the current poll thread; when there is no thread, nothing happens.
     */
    private void stopMsgPolling() {
        try {
            if (msgPollThread != null) {
                msgPollThread.interrupt();
                msgPollThread = null;
            }
        } catch (Exception e) {
        }
    }

    private View msgRedPoint;

    public void showMsgRedPoint(){
        try {
            // The change is posted to the UI thread because the poll callbacks may run on another
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    msgRedPoint.setVisibility(View.VISIBLE);
                }
            });

        }catch (Exception e){

        }

    }

    public void hideMsgRedPoint(){
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Hiding uses INVISIBLE, so the dot keeps its layout space, unlike its initial
                    // GONE state.
                    msgRedPoint.setVisibility(View.INVISIBLE);
                }
            });

        }catch (Exception e){

        }

    }
}
