/*
 * Shows the signed-in user's profile header above a three-page pager of child fragments, and keeps
 * those children's visibility in step with its own. initWidget wires the collapsing app bar, where
 * the title fades in as the avatar shrinks, then builds the nav views, the fragment list and the
 * pager. onVisible binds user data and refreshes one child page, then asks for fresh user data; a
 * null or id-less result broadcasts a CommonJumpModel instead of binding. Page changes, whether
 * from a nav click or from the pager, end in selectPage, which updates currentPage for the next
 * onVisible.
 */
package com.lanvezo.duanshipin.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.behavior.AppBarLayoutOverScrollViewBehavior;
import bestv.commonlibs.behavior.widget.DisInterceptNestedScrollView;
import bestv.commonlibs.behavior.widget.NoScrollViewPager;
import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.model.UserMsgModel;
import bestv.commonlibs.net.util.GlideApp;
import bestv.commonlibs.router.JumpUtil;
import bestv.commonlibs.util.ListUtil;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ModelUtil;
import bestv.commonlibs.view.MineNavView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.b.f.UserUrls;
import com.lanvezo.duanshipin.util.BitmapUtil;
import com.lanvezo.duanshipin.ui.follow.FollowFragment;
import com.lanvezo.duanshipin.ui.message.MsgListActivity;
import com.lanvezo.duanshipin.ui.mine.addfriend.AddFriendActivity;
import com.lanvezo.duanshipin.ui.mine.publishworks.PublishWorksListActivity;
import com.lanvezo.duanshipin.view.AvaterView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * onClick serves every id in its OnClick annotation; the generated binder forwards each of those
 * clicks to it.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.title_layout)
    FrameLayout titleCenterLayout;

    @BindView(R.id.avater)
    AvaterView mAvater;

    @BindView(R.id.middle_layout)
    DisInterceptNestedScrollView middleLayout;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.user_code)
    TextView userCode;

    @BindView(R.id.user_desc)
    TextView userDesc;

    @BindView(R.id.fabushu)
    TextView fabushu;

    @BindView(R.id.guanzhushu)
    TextView guanzhushu;

    @BindView(R.id.fensishu)
    TextView fensishu;

    @BindView(R.id.huozanshu)
    TextView huozanshu;

    @BindView(R.id.zoomiv)
    ImageView zoomiv;

    @BindView(R.id.user_head_container)
    LinearLayout userHeadContainer;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.avater_place_holder)
    View avaterPlaceHolder;

    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.container)
    CoordinatorLayout container;

    @BindView(R.id.zuoping)
    MineNavView zuoping;

    @BindView(R.id.dongtai)
    MineNavView dongtai;

    @BindView(R.id.xihuan)
    MineNavView xihuan;

    /**
     * Nav views in the same order as fragments, so a view's index in this list is its page number,
     * and the same number is passed to setCurrentItem in onClick.
     */
    private List<MineNavView> navViews;

    private List<BaseFragment> fragments;
    /**
     * True until the first onVisible call, which binds the cached user model and selects page 0
     * instead of refreshing the current page.
     */
    boolean firstVisit = true;
    private String logTag = "minefragment";
    /**
     * Last app bar offset that was handled, so a repeated callback with the same offset skips the
     * alpha and scale work.
     */
    private int lastOffset = 0;
    /**
     * Index of the page selectPage last chose; later onVisible calls refresh only the child at
     * this index.
     */
    int currentPage = 0;
    boolean refreshPending = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initWidget(View root) {
        // setupViewPager fills navViews and fragments, which onVisible and selectPage iterate, so
        // both must run before the fragment first becomes visible.
        super.initWidget(root);
        setupAppBar();
        setupViewPager();
    }


    @Override
    public void onVisible() {
        super.onVisible();
        LogUtil.e(logTag, "kejian...");
        if (firstVisit) {
            firstVisit = false;
            // Shows the locally cached model at once; the requestUserInfo result below replaces it
            // when it arrives.
            bindUserInfo(UserInfo.getUserMsgModel());
            if (!ListUtil.isEmpty(fragments)) {
                BaseFragment baseFragment = fragments.get(0);
                // On the first visit only page 0 is told it is visible and refreshed, matching the
                // nav selection set just below.
                baseFragment.onVisible();
                baseFragment.onRefrsh();
            }

            for (MineNavView view : navViews) {
                // indexOf compares the three distinct view objects, so it gives each view's
                // position, and only index 0 ends up selected.
                if (navViews.indexOf(view) == 0) {
                    view.setSelected(true);
                } else {
                    view.setSelected(false);
                }
            }
        } else {
            // On later visits only the child at currentPage is made visible and refreshed; the
            // others stay as onDisVisible left them.
            if (!ListUtil.isEmpty(fragments)) {
                for (int i = 0; i < fragments.size(); i++) {
                    BaseFragment baseFragment = fragments.get(i);
                    if (i == currentPage) {
                        baseFragment.onVisible();
                        baseFragment.onRefrsh();
                    }
                }
            }
        }
        // Runs on every visit, not just the first. Success rebinds with the fresh model; failure
        // binds null, which sends the broadcast in bindUserInfo, and then logs the user out.
        UserInfo.requestUserInfo(new UserInfo.RequestUserInfoListener() {
            @Override
            public void onSec(UserMsgModel userMsgModel) {
                bindUserInfo(userMsgModel);
            }

            @Override
            public void onFail(CommonModel commonModel) {
                bindUserInfo(null);
                UserInfo.loginOut();
                firstVisit = false;
            }
        });
    }

    @Override
    public void onDisVisible() {
        // Every child is hidden, not only the current one, so no page keeps acting as visible
        // while this fragment is hidden.
        super.onDisVisible();
        if (!ListUtil.isEmpty(fragments)) {
            for (BaseFragment fragment : fragments) {
                fragment.onDisVisible();
            }
        }
    }

    private void bindUserInfo(UserMsgModel model) {
        // A null model, or one with an empty id, counts as signed out: no view changes, and a
        // CommonJumpModel with attr 4102 goes to the main receiver of the hosting activity.
        if (model == null || TextUtils.isEmpty(model.id)) {
            CommonJumpModel jumpModel = new CommonJumpModel();
            jumpModel.attr = 4102;
            JumpUtil.sendMainReceiver(getActivity(), jumpModel);
        } else {
            name.setText(model.userName);
            title.setText(model.userName);
            userCode.setText("小翼号:" + model.showID);
            // Each count goes through UserMsgModel.formartNum and gets its label on a second line.
            // The nav views below put the label before the number on one line.
            fensishu.setText(UserMsgModel.formartNum(model.followed) + "\n粉丝");
            guanzhushu.setText(UserMsgModel.formartNum(model.follow) + "\n关注");
            fabushu.setText(UserMsgModel.formartNum(model.works) + "\n发布");
            huozanshu.setText(UserMsgModel.formartNum(model.incensed) + "\n获赞");
            zuoping.setText("作品" + UserMsgModel.formartNum(model.works));
            dongtai.setText("动态" + UserMsgModel.formartNum(model.notifications));
            xihuan.setText("喜欢" + UserMsgModel.formartNum(model.incense));
            mAvater.setUserLevel(model.level);
            // The avatar bitmap is loaded last and arrives asynchronously, after the texts and
            // level are already shown.
            loadAvatar(model.avatar);
        }
    }

    private void loadAvatar(String url) {
        // One decoded bitmap feeds two views: BitmapUtil.createBackground derives the zoomiv
        // background from it, and the avatar shows it unchanged.
        SimpleTarget target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                showBitmap(resource, transition);
            }

            public void showBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                zoomiv.setImageBitmap(BitmapUtil.createBackground(resource, mContext));
                mAvater.setImageBitmap(resource);
            }
        };
        // A SimpleTarget has no view to measure, so override gives Glide an explicit 800 by 800
        // target size for decoding.
        GlideApp.with(mContext)
                .asBitmap()
                .load(url)
                .override(800, 800)
                .into(target);
    }

    private void setupAppBar() {
        // Starts invisible, matching an expanded app bar, where the offset is 0 and the alpha
        // computed below is 0.
        titleCenterLayout.setAlpha(0);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (lastOffset == verticalOffset) return;
                // The offset is zero or negative while collapsing, and float division keeps
                // fractions. Example: with a total scroll range of 300, an offset of -150 gives
                // alpha 0.5.
                float alpha = Float.valueOf(Math.abs(verticalOffset)) / Float.valueOf(appBarLayout.getTotalScrollRange());
                if (titleCenterLayout != null && mAvater != null) {
                    titleCenterLayout.setAlpha(alpha);
                    // The avatar shrinks twice as fast as the title fades in. Alpha 0.2 gives
                    // scale 0.6; alpha 0.5 or more gives 0 after the clamp below.
                    float scale = 1 - 2 * alpha;
                    lastOffset = verticalOffset;
                    if (scale < 0) scale = 0;
                    mAvater.scaleLayout(scale, true);
                    // The avatar is hidden only when the bar is fully collapsed (alpha exactly 1),
                    // and shown again on any smaller offset. The visibility checks avoid redundant
                    // setVisibility calls.
                    if (alpha == 1) {
                        if (mAvater.getVisibility() != View.GONE)
                            mAvater.setVisibility(View.GONE);
                    } else {
                        if (mAvater.getVisibility() != View.VISIBLE)
                            mAvater.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Requires the layout to give the app bar an AppBarLayoutOverScrollViewBehavior; any other
        // behavior type makes this cast throw ClassCastException.
        AppBarLayoutOverScrollViewBehavior behavior = (AppBarLayoutOverScrollViewBehavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
        behavior.setOnProgressChangeListener(new AppBarLayoutOverScrollViewBehavior.onProgressChangeListener() {
            @Override
            public void onProgressChange(float percent, boolean checkNext) {
            }
        });

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    @OnClick({R.id.avater, R.id.jiahaoyou, R.id.bianjiziliao, R.id.fensishu, R.id.guanzhushu, R.id.fabushu, R.id.zuoping, R.id.dongtai, R.id.xihuan, R.id.erweima, R.id.tianjiagengpai, R.id.mine_more,R.id.mine_saoyisao})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The nav ids only change the pager item; the pager's listener then calls selectPage, so
        // the selection and child visibility follow from that.
        switch (view.getId()) {
            case R.id.avater:
            case R.id.bianjiziliao:
                // The editor gets the current user info serialized as a JSON string by
                // ModelUtil.getjson.
                String result = ModelUtil.getjson(UserInfo.getUserInfo());
                EditUserInfoActivity.start(mContext, result);
                break;
            case R.id.jiahaoyou:
                AddFriendActivity.start(mContext);
                break;
            case R.id.fensishu:
                MsgListActivity.startFans(mContext);
                break;
            case R.id.guanzhushu:
                ConcernsActivity.launch(mContext, UserInfo.getUserId());
                break;
            case R.id.fabushu:
                Intent intent = new Intent(mContext, PublishWorksListActivity.class);
                startActivity(intent);
                break;
            case R.id.zuoping:
                // Indices 0, 1 and 2 must match the order in which setupViewPager adds the
                // fragments and nav views.
                viewPager.setCurrentItem(0);
                break;
            case R.id.dongtai:
                viewPager.setCurrentItem(1);
                break;
            case R.id.xihuan:
                viewPager.setCurrentItem(2);
                break;
            case R.id.erweima:
                JumpUtil.jumpByAttr(mContext, 3);
                break;
            case R.id.tianjiagengpai:
                JumpUtil.jumpByAttr(mContext, 2457);
                break;
            case R.id.mine_more:
                JumpUtil.jumpByAttr(getActivity(), 8);
                break;
            case R.id.mine_saoyisao:
                QRCodeSacnActivity.start(mContext);
            default:
                break;
        }
        // Runs after every branch, including ids that fall through to default.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Marks the nav view at index page as selected, stores the page, then shows and refreshes that
     * child while hiding all the others. An empty navViews returns before any state changes.
     */
    private void selectPage(int page) {
        if (ListUtil.isEmpty(navViews)) return;
        for (MineNavView view : navViews) {
            if (page == navViews.indexOf(view)) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
        // Stored before the children are notified, so the next onVisible refreshes this same page.
        currentPage = page;
        if (!ListUtil.isEmpty(fragments)) {
            for (int i = 0; i < fragments.size(); i++) {
                BaseFragment baseFragment = fragments.get(i);
                if (i == page) {
                    baseFragment.onVisible();
                    baseFragment.onRefrsh();
                } else {
                    baseFragment.onDisVisible();
                }
            }
        }
    }

    private void setupViewPager() {
        viewPager.setNoScroll(true);

        navViews = new ArrayList<>();
        navViews.add(zuoping);
        navViews.add(dongtai);
        navViews.add(xihuan);

        // The order here defines the page numbers: works list 0, personal follow feed 1, liked
        // list 2.
        fragments = new ArrayList<>();
        //个人作品
        ProductionFragment mpf = new ProductionFragment();
        fragments.add(mpf);
        // Automatic refresh is turned off; this fragment calls onRefrsh itself when a page becomes
        // visible.
        mpf.setAutoRefresh(false);
        //动态
        FollowFragment ff = new FollowFragment();
        ff.setMode(FollowFragment.ListMode.MODE_PERSONAL);
        fragments.add(ff);
        //喜欢
        ProductionFragment like_pf = new ProductionFragment();
        // Differs from the first ProductionFragment only in its request URL, which comes from
        // UserUrls.getLikeUrl.
        like_pf.setRequestUrl(UserUrls.getLikeUrl());
        like_pf.setAutoRefresh(false);
        fragments.add(like_pf);

        // The child fragment manager nests the pages inside this fragment. The adapter keeps this
        // same list, so the instances configured above are the ones it returns.
        ViewpageAdapter adapter = new ViewpageAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change, including one from setCurrentItem in onClick, goes through
                // selectPage.
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Serves pages from a fixed list; it creates no fragments, and getItem returns the stored
     * instance at the given index.
     */
    public class ViewpageAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;


        public ViewpageAdapter(FragmentManager fm, @NonNull List<BaseFragment> fragments) {
            super(fm);
            this.fragmentList = fragments;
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


}
