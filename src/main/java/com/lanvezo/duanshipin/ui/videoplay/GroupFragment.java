/*
 * Shows a community's profile inside the video detail screen. The host sets the community id
 * directly or through setVideo, and the first time the fragment becomes visible it fetches that
 * community from the server. The response is stored in group and handed to showGroup, which fills
 * the header, picks follow and join button styles from the openJoin, followed and isMember flags,
 * and then builds three tabbed pages through setupPages. Clicks go through onClick to follow or
 * unfollow requests, the join screen, sharing, the tag screen, or a host-supplied back callback.
 * Network work runs on an io thread, and results come back on the main thread, where the shared
 * fields and views are updated.
 */
package com.lanvezo.duanshipin.ui.videoplay;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.model.ShareBean;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.router.ShareUtil;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ModelUtil;
import bestv.commonlibs.util.ToastUtil;
import bestv.commonlibs.util.UiUtil;
import bestv.commonlibs.view.NoScrollViewPager;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.net.api.ApiService;
import com.lanvezo.duanshipin.network.api.UrlConfig;
import com.lanvezo.duanshipin.model.user.GroupModel;
import com.lanvezo.duanshipin.share.ShareConfig;
import com.lanvezo.duanshipin.ui.message.AddOrgActivity;
import com.lanvezo.duanshipin.ui.org.OrgTagsActivity;
import com.lanvezo.duanshipin.ui.organization.ActivityListFragment;
import com.lanvezo.duanshipin.ui.organization.MemberListFragment;
import com.lanvezo.duanshipin.ui.organization.ProductFragment;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;
import com.lanvezo.duanshipin.view.AvaterView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 视频详情 社群信息
 */
public class GroupFragment extends BaseFragment implements View.OnClickListener {

    private AppBarLayout appBar;
    private SlidingTabLayout tabStrip;
    private NoScrollViewPager viewPager;
    private AvaterView avatarView;
    private View followRoot;
    private TextView addFollowText;
    private TextView addGroupText;
    private ImageView moreView;
    private TextView publisherName;
    private TextView publisherShowId;
    private TextView publisherDesc;
    private TextView praiseNum;
    private TextView followNum;
    private TextView followedNum;
    private ImageView backView;
    private TextView titleView;
    private TagFlowLayout tagFlowLayout;
    private ImageView headerBg;
    private LinearLayout headerRoot;
    private ImageView columnView;

    private ViewPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Set from getActivity() in initWidget. It is used for image loading, tag inflation and
     * starting screens, and onClick casts it to BaseActivity for sharing, so the host activity
     * must be a BaseActivity.
     */
    private Context context;

    /**
     * Starts as "0" until setGroupId or setVideo replaces it. Every request path and the share
     * link are built from it, so it must be set before the fragment first becomes visible.
     */
    private String groupId = "0";

    /**
     * Tab titles, read by index in ViewPagerAdapter.getPageTitle, so they must stay the same
     * length and order as fragments.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * These three flags are copied from the loaded model in showGroup. openJoin and followed then
     * choose the follow button's background; followed decides whether a click follows or
     * unfollows, and isMember is passed to the member page.
     */
    private boolean openJoin;
    private boolean followed;
    private boolean isMember;
    private int scrollOffset = 0;

    /**
     * Stays null until the first successful load, which is why the share click checks it before
     * reading its fields.
     */
    private GroupModel group;

    private AlivcVideoInfo.Video video;
    private BackClickListener backClickListener;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Looks up every view and wires the four buttons and the column icon to onClick. Data is not
     * loaded here; that waits for onVisible.
     */
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        context = getActivity();

        appBar = root.findViewById(R.id.app_bar);
        tabStrip = root.findViewById(R.id.tabStrip);
        viewPager = root.findViewById(R.id.view_pager);
        avatarView = root.findViewById(R.id.image_view_avatar_icon);
        followRoot = root.findViewById(R.id.follow_root);
        addFollowText = root.findViewById(R.id.text_view_add_follow);
        addGroupText = root.findViewById(R.id.text_view_add_group);
        moreView = root.findViewById(R.id.view_more);
        publisherName = root.findViewById(R.id.text_view_publisher_name);
        publisherShowId = root.findViewById(R.id.text_view_publisher_show_id);
        publisherDesc = root.findViewById(R.id.text_view_publisher_desc);
        praiseNum = root.findViewById(R.id.text_view_publisher_praise_num);
        followNum = root.findViewById(R.id.text_view_publisher_follow_num);
        followedNum = root.findViewById(R.id.text_view_publisher_followed_num);
        backView = root.findViewById(R.id.back);
        titleView = root.findViewById(R.id.title);
        tagFlowLayout = root.findViewById(R.id.tag_flowlayout);
        headerBg = root.findViewById(R.id.header_bg);
        headerRoot = root.findViewById(R.id.header_root);


        addFollowText.setOnClickListener(this);
        addGroupText.setOnClickListener(this);
        moreView.setOnClickListener(this);
        backView.setOnClickListener(this);

        columnView = root.findViewById(R.id.image_view_column);
        columnView.setOnClickListener(this);


        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollOffset == verticalOffset) {
                    return;
                }
                float offset = Math.abs(verticalOffset);
                float total = appBarLayout.getTotalScrollRange();

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Rebuilds the tabs from a loaded model. Each title joins a label with a count; for example
     * video_sum 12 gives "作品12". The three pages are created in a fixed order (works, members,
     * activities), and the tab listener depends on that order.
     */
    private void setupPages(GroupModel group) {

        // Both lists are cleared before refilling so that a second load does not add duplicate
        // tabs.
        titles.clear();
        titles.add("作品" + group.video_sum);
        titles.add("成员" + group.member_sum);
        titles.add("活动" + group.activity_sum);

        fragments.clear();

        ProductFragment workFragment = new ProductFragment();
        workFragment.setRequestUrl(UrlConfig.getOrgWorksUrl());
        workFragment.setOrgId(groupId);

        fragments.add(workFragment);

        MemberListFragment memberFragment = new MemberListFragment();
        memberFragment.setGroupId(groupId);
        // isMember must already be copied from the model, which showGroup does before calling this
        // method.
        memberFragment.setJoined(isMember);

        fragments.add(memberFragment);

        ActivityListFragment activityFragment = new ActivityListFragment();
        activityFragment.setGroupId(groupId);
        fragments.add(activityFragment);


        // A new adapter is made on each call. It holds the same fragments list rather than a copy.
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPagingEnabled(false);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only tab 0, the works page, shows the column icon that opens the tag screen.
                if (position == 0) {
                    columnView.setVisibility(View.VISIBLE);
                } else {
                    columnView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * Loads the community only on the first visible call. loaded is set to true right after the
     * request starts, so repeated visibility changes during the request do not start a second one.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        if (!loaded) {
            loadGroup();
            loaded = true;
        }

    }


    /**
     * Reset to false by the load error callback, so the next onVisible tries the request again.
     */
    boolean loaded = false;

    /**
     * An empty or null id shows a toast and sends no request. Otherwise the path is
     * "organization/" plus the id; for id "42" that is "organization/42".
     */
    private void loadGroup() {
        if (TextUtils.isEmpty(groupId)) {
            ToastUtil.showToast("社群id不正确！！！");
            return;
        }
        // Subscribing on the io scheduler and observing on the main thread lets the callbacks
        // below update views directly.
        ApiManager.retrofit.create(ApiService.class).getOrganization("organization/" + groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object model) {
                        // The response object is cast to GroupModel, so the endpoint is expected
                        // to return that type.
                        onGroupLoaded((GroupModel) model);
                    }

                    public void onGroupLoaded(GroupModel model) {
                        LogUtil.e("GroupFragment", "GroupInfo :" + ModelUtil.getjson(model));
                        group = model;
                        showGroup(model);
                    }

                    @Override
                    public void onErrorResponse(Throwable e, CommonModel result) {
                        loaded = false;
                    }
                });
    }

    /**
     * Fills the header from the model, then sizes the background and builds the tab pages.
     * setupPages runs last because it reads isMember, which is set partway through this method.
     */
    private void showGroup(GroupModel model) {

        ImageUtils.loadImage(context, model.Icon, avatarView);
        avatarView.setBorderColor(UiUtil.getColor(R.color.svideo_blue));
        avatarView.setUserLevel(String.valueOf(model.Level));

        // The blurred header background uses the model's background image and falls back to the
        // icon when the background is empty.
        String icon = model.Background;
        if (TextUtils.isEmpty(icon)) {
            icon = model.Icon;
        }
        ImageUtils.loadBlurImage(context, icon, headerBg, 10);

        openJoin = model.OpenJoin;
        followed = model.isFollow;
        isMember = model.isMemeber;

        // The follow button's two backgrounds are swapped between the open and closed cases. With
        // openJoin true, a followed state uses guanzhu_bg; with openJoin false, the same state
        // uses guanzhu_add_gray_bg. followGroup and unfollowGroup apply the same mapping through
        // their ternaries.
        if (openJoin) {

            if (followed) {
                addFollowText.setText("已关注");
                addFollowText.setTextColor(UiUtil.getColor(R.color.white));
                addFollowText.setBackgroundResource(R.drawable.guanzhu_bg);
            } else {
                addFollowText.setText("+关注");
                addFollowText.setTextColor(UiUtil.getColor(R.color.white));
                addFollowText.setBackgroundResource(R.drawable.guanzhu_add_gray_bg);
            }

            // The join button appears only when the community is open and the user is not yet a
            // member; in every other case it is hidden.
            if (!isMember) {
                addGroupText.setVisibility(View.VISIBLE);
                addGroupText.setText("+加入");
                addGroupText.setTextColor(UiUtil.getColor(R.color.white));
                addGroupText.setBackgroundResource(R.drawable.guanzhu_add_bg);
            } else {
                addGroupText.setVisibility(View.GONE);
            }

        } else {
            if (followed) {
                addFollowText.setText("已关注");
                addFollowText.setTextColor(UiUtil.getColor(R.color.white));
                addFollowText.setBackgroundResource(R.drawable.guanzhu_add_gray_bg);
            } else {
                addFollowText.setText("+关注");
                addFollowText.setTextColor(UiUtil.getColor(R.color.white));
                addFollowText.setBackgroundResource(R.drawable.guanzhu_bg);
            }
            addGroupText.setVisibility(View.GONE);

        }

        publisherName.setText(model.Name);
        publisherShowId.setText("身边号：" + model.ID);
        publisherDesc.setText(model.Description);

        showTags(model.Tags);

        followedNum.setText(model.Total + "粉丝");

        // Posting defers the sizing until after the next layout pass, when headerRoot has measured
        // dimensions. The blurred background is then given exactly that width and height before it
        // is made visible.
        tagFlowLayout.post(new Runnable() {
            @Override
            public void run() {
                CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(headerRoot.getMeasuredWidth(), headerRoot.getMeasuredHeight());
                headerBg.setLayoutParams(layoutParams);
                headerBg.setVisibility(View.VISIBLE);
            }
        });

        setupPages(model);

    }

    /**
     * Sends the follow request to "organization/favoriate/" plus the id. State and button change
     * only when the response reports Ok; on error nothing changes, so followed keeps its old
     * value.
     */
    private void followGroup() {
        ApiManager.retrofit.create(ApiService.class).followOrganization("organization/favoriate/" + groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object model) {
                        onFollowResult((CommonModel) model);
                    }

                    public void onFollowResult(CommonModel model) {
                        if (model.Ok) {
                            followed = true;
                            addFollowText.setText("已关注");
                            addFollowText.setTextColor(UiUtil.getColor(R.color.white));
                            addFollowText.setBackgroundResource(openJoin ? R.drawable.guanzhu_bg : R.drawable.guanzhu_add_gray_bg);
                        }
                    }

                    @Override
                    public void onErrorResponse(Throwable e, CommonModel result) {
                    }
                });
    }

    /**
     * Mirror of followGroup on the same path through the unfollow call. On an Ok response it
     * clears followed and restores the "+关注" style for the current openJoin value.
     */
    private void unfollowGroup() {
        ApiManager.retrofit.create(ApiService.class).unfollowOrganization("organization/favoriate/" + groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object model) {
                        onFollowResult((CommonModel) model);
                    }

                    public void onFollowResult(CommonModel model) {
                        if (model.Ok) {
                            followed = false;
                            addFollowText.setText("+关注");
                            addFollowText.setTextColor(UiUtil.getColor(R.color.white));
                            addFollowText.setBackgroundResource(openJoin ? R.drawable.guanzhu_add_gray_bg : R.drawable.guanzhu_bg);
                        }
                    }

                    @Override
                    public void onErrorResponse(Throwable e, CommonModel result) {
                    }
                });
    }

    /**
     * Every path reaches SensorsDataAutoTrackHelper.trackViewOnClick exactly once. The back branch
     * without a listener tracks and returns early; all other cases break to the call at the end.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_view_add_follow:
                // The follow button toggles on the local followed flag, which changes only after a
                // request succeeds, so a click during an unfinished request sends the same request
                // again.
                if (followed) {
                    unfollowGroup();
                } else {
                    followGroup();
                }

                break;
            case R.id.text_view_add_group:
                AddOrgActivity.start(context, groupId);

                break;
            case R.id.view_more:
                if (group == null) {
                    break;
                }
                // Builds the share card from the loaded group. An empty description is replaced
                // with a fixed placeholder text.
                ShareBean shareBean = new ShareBean();
                shareBean.title = "社群：" + group.Name;
                String desc = group.Description;
                if (TextUtils.isEmpty(desc)) {
                    desc = "该用户很懒什么都没写";
                }
                shareBean.title2 = desc;
                shareBean.back_name = "小翼";
                shareBean.img_url = group.Icon;
                // The link appends the attr and pid parameters to the configured share URL; with
                // groupId "42" the suffix is "&attr=3&pid=42".
                shareBean.target_url = new StringBuffer()
                        .append(ShareConfig.getShareUrl())
                        .append("&attr=" + 3)
                        .append("&pid=" + groupId).toString();

                ShareUtil.share((BaseActivity) context, shareBean);

                break;

            case R.id.back:
                // Without a listener the back icon does nothing except record the click.
                if (backClickListener == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                backClickListener.onBackClick();
                break;
            case R.id.image_view_column:
                OrgTagsActivity.start(getActivity(), groupId);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setBackClickListener(BackClickListener listener) {
        backClickListener = listener;
    }

    /**
     * Pages come from the given list, but titles come from the outer fragment's titles list, so
     * both lists must be filled together, as setupPages does.
     */
    protected class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;

        public ViewPagerAdapter(FragmentManager supportFragmentManager, @NonNull List<BaseFragment> fragmentList) {
            super(supportFragmentManager);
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

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group;
    }

    @Override
    public String getPageName() {
        return null;
    }


    /**
     * Takes the community id from the video's showOrgId. The video must be non-null here, because
     * it is dereferenced before checkVideo runs.
     */
    public void setVideo(AlivcVideoInfo.Video video) {
        this.video = video;
        this.setGroupId(video.showOrgId);
        checkVideo();
    }

    private void checkVideo() {
        if (video == null) {
            return;
        }
    }

    /**
     * Splits the tag string on semicolons; for example "舞蹈;音乐" becomes two tag views inflated from
     * item_tag_flowlayout. An empty string leaves the layout unchanged, and any exception while
     * building is caught and ignored.
     */
    private void showTags(String tags) {
        try {
            if (TextUtils.isEmpty(tags)) {
                return;
            }
            String[] tagList = tags.split(";");
            tagFlowLayout.setAdapter(new TagAdapter<String>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, String tag) {
                    TextView tagView = (TextView) View.inflate(context, R.layout.item_tag_flowlayout, null);
                    tagView.setText(tag);
                    return tagView;
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Lets the host handle the back icon in place of this fragment; it is set with
     * setBackClickListener.
     */
    public interface BackClickListener {
        void onBackClick();
    }
}
