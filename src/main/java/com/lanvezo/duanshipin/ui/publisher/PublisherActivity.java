/*
 * Shows a profile header and a tabbed list of video fragments for either a publisher or an event,
 * chosen by which extra the launching Intent carries. parseIntent sets contentType and starts one
 * load, whose subscription is kept in loadSubscription. Both the success and the error callback of
 * that load call renderContent on the main thread; it fills the header, appends the tab titles,
 * builds the matching fragment list and attaches both to the pager. In publisher mode the follow
 * button sends a request on concern/<publisherId> and flips followed on success, while requesting
 * blocks further clicks. tabTitles and fragments are shared by renderContent, the page listener
 * and ViewPagerAdapter, and must stay the same length.
 */
package com.lanvezo.duanshipin.ui.publisher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.model.UserMsgModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.router.JumpUtil;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ToastUtil;
import bestv.commonlibs.util.UiUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.b.d.PublisherService;
import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.b.f.UserUrls;
import com.lanvezo.duanshipin.model.event.EventVideoListModel;
import com.lanvezo.duanshipin.model.publisher.PublisherModel;
import com.lanvezo.duanshipin.ui.mine.LoginActivity;
import com.lanvezo.duanshipin.ui.mine.MembersFragment;
import com.lanvezo.duanshipin.ui.mine.ProductionFragment;
import com.lanvezo.duanshipin.view.AvaterView;
import com.flyco.tablayout.SlidingTabLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class PublisherActivity extends BaseActivity {
    @BindView(R.id.header_bg)
    ImageView headerBg;
    @BindView(R.id.image_view_avatar_icon)
    AvaterView imageViewAvatarIcon;
    @BindView(R.id.image_view_add_follow)
    ImageView imageViewAddFollow;

    @BindView(R.id.text_view_publisher_name)
    TextView textViewPublisherName;
    @BindView(R.id.text_view_publisher_show_id)
    TextView textViewPublisherShowId;

    @BindView(R.id.text_view_publisher_desc)
    TextView textViewPublisherDesc;

    @BindView(R.id.text_view_publisher_praise_num)
    TextView textViewPublisherPraiseNum;

    @BindView(R.id.text_view_publisher_follow_num)
    TextView textViewPublisherFollowNum;

    @BindView(R.id.text_view_publisher_followed_num)
    TextView textViewPublisherFollowedNum;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.view_more)
    ImageView viewMore;

    @BindView(R.id.tag_flowlayout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.header_root)
    LinearLayout headerRoot;
    @BindView(R.id.follow_root)
    View followRootView;
    @BindView(R.id.join_event)
    ImageView joinEventView;


    /**
     * Set only in publisher mode; used for the profile load, the follow requests and the tab URLs.
     */
    private String publisherId;
    /**
     * Set only in event mode; used for the three ranking URLs and the join button.
     */
    private String eventId;
    private Context context;

    // 5: publisher page, 8: event page
    private int contentType = 5;

    /**
     * Seeded from publisherModel.followedByMe in renderContent and flipped by the follow
     * callbacks; onClick reads it to choose which request to send.
     */
    private boolean followed;
    private String TAG_NAME = "PublisherActivity";
    /**
     * Read by index in ViewPagerAdapter.getPageTitle, so entry i must describe fragments.get(i).
     */
    private List<String> tabTitles = new ArrayList<>();
    @BindView(R.id.tabStrip)
    SlidingTabLayout tabStrip;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;

    /**
     * True from the start of a follow request until either of its callbacks runs. Both callbacks
     * arrive on the main thread, as does the click that reads the flag.
     */
    boolean requesting = false;

    /**
     * Start as empty models so renderContent still has something to read when a load fails and the
     * error path renders anyway.
     */
    private EventVideoListModel eventModel = new EventVideoListModel();
    private PublisherModel publisherModel = new PublisherModel();
    private List<BaseFragment> fragments;
    /**
     * Holds only the profile or event load, so onDestroy can cancel it.
     */
    private Subscription loadSubscription;

    /**
     * parseIntent checks PUBLISHER_ID before EVENT_ID, so an Intent carrying both opens in
     * publisher mode.
     */
    public static void startForPublisher(Context context, String publisherId) {
        Intent intent = new Intent(context, PublisherActivity.class);
        intent.putExtra("PUBLISHER_ID", publisherId);
        context.startActivity(intent);
    }

    public static void startForEvent(Context context, String eventId) {
        Intent intent = new Intent(context, PublisherActivity.class);
        intent.putExtra("EVENT_ID", eventId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publisher);
        ButterKnife.bind(this);
        context = this;

        // Must come before updateFollowVisibility, which reads the contentType set here. finish()
        // does not end onCreate, so that call still runs after an early exit.
        parseIntent();

        updateFollowVisibility();
    }

    private void updateFollowVisibility() {
        if (contentType == 8) {
            followRootView.setVisibility(View.GONE);
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("PUBLISHER_ID")) {
            contentType = 5;
            publisherId = intent.getStringExtra("PUBLISHER_ID");
            LogUtil.e(TAG_NAME, "publisherId = " + publisherId);
            // TextUtils.isEmpty covers both a null value and an empty one, and either closes the
            // screen before any request is sent.
            if (TextUtils.isEmpty(publisherId)) {
                ToastUtil.showToast("发布者id为空");
                finish();
                return;
            }
            joinEventView.setVisibility(View.GONE);
            loadPublisher();
        } else if (intent.hasExtra("EVENT_ID")) {
            contentType = 8;
            eventId = intent.getStringExtra("EVENT_ID");
            if (TextUtils.isEmpty(eventId)) {
                ToastUtil.showToast("活动id为空");
                finish();
                return;
            }
            loadEvent();
            joinEventView.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showToast("未知的跳转类型");
            finish();
            return;
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending load keeps its callbacks from running renderContent on the views
        // of a destroyed activity.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.image_view_add_follow, R.id.view_more, R.id.join_event})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.join_event:
                CommonJumpModel model = new CommonJumpModel();
                // JumpUtil dispatches on attr, and the event id travels with it.
                model.attr = 2457;
                model.eventId = eventId;
                JumpUtil.jumpByAttr(this, model);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.image_view_add_follow:
                // The checks run in order: a pending request blocks the click, then a logged-out
                // user is sent to login, and only after both is a request sent.
                if (requesting) {
                    ToastUtil.showToast("网络请求中，请稍后。。。");
                    return;
                }
                if (!UserInfo.isLogin()) {
                    LoginActivity.start(this);
                    return;
                }
                // While followed is true, follow() runs and ends with followed false; while it is
                // false, unfollow() runs and ends with followed true.
                if (followed) {
                    follow();
                } else {
                    unfollow();
                }
                break;
            case R.id.view_more:
                ToastUtil.showToast("敬请期待！");
                break;
        }
    }

    /**
     * Sends deleteByUrl on concern/<publisherId>. On success it sets followed to false and shows
     * add_concern_icon; on error followed is unchanged and commonModel.error is toasted.
     */
    private void follow() {
        requesting = true;
        String followUrl = "concern/" + publisherId;
        LogUtil.e(TAG_NAME, "url: " + followUrl);
        ApiManager.retrofit
                .create(UserService.class)
                .deleteByUrl(followUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<CommonModel>() {
                    @Override
                    public void onResponse(CommonModel commonModel) {
                        handleFollow(commonModel);
                    }

                    @Override
                    public void onErrorResponse(Throwable e, CommonModel commonModel) {
                        requesting = false;
                        ToastUtil.showToast(commonModel.error);
                    }

                    public void handleFollow(CommonModel commonModel) {
                        followed = false;
                        imageViewAddFollow.setImageResource(R.drawable.add_concern_icon);
                        requesting = false;
                    }
                });
    }

    /**
     * Sends putByUrl on concern/<publisherId>; on success it sets followed to true and shows
     * cancel_follow_icon.
     */
    private void unfollow() {
        requesting = true;
        String url = "concern/" + publisherId;
        LogUtil.e(TAG_NAME, "url: " + url);
        ApiManager.retrofit
                .create(UserService.class)
                .putByUrl(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<CommonModel>() {
                    @Override
                    public void onResponse(CommonModel commonModel) {
                        handleUnfollow(commonModel);
                    }

                    @Override
                    public void onErrorResponse(Throwable e, CommonModel commonModel) {
                        requesting = false;
                        ToastUtil.showToast(commonModel.error);
                    }

                    public void handleUnfollow(CommonModel commonModel) {
                        requesting = false;
                        followed = true;
                        imageViewAddFollow.setImageResource(R.drawable.cancel_follow_icon);
                    }
                });
    }

    /**
     * Called once per load, from either the success or the error callback. It appends to
     * tabTitles, builds a new fragments list and attaches both to the pager. The whole body is one
     * try block, so an exception part way through leaves the header partly filled and is only
     * logged.
     */
    private void renderContent() {
        try {
            if (contentType == 5) {
                // handlePublisher stores whatever the response held, so a null body ends here with
                // nothing drawn.
                if (publisherModel == null) {
                    return;
                }
                ImageUtils.loadCircleImage(this, publisherModel.avatar, imageViewAvatarIcon, R.drawable.avater_default);
                imageViewAvatarIcon.setUserLevel(publisherModel.level);
                imageViewAvatarIcon.setBorderColor(UiUtil.getColor(R.color.svideo_blue));
                ImageUtils.loadBlurImage(this, publisherModel.avatar, headerBg, 10);

                // The server's flag decides both the first icon and which request the first click
                // sends.
                followed = publisherModel.followedByMe;
                if (followed) {
                    imageViewAddFollow.setImageResource(R.drawable.cancel_follow_icon);
                } else {
                    imageViewAddFollow.setImageResource(R.drawable.add_concern_icon);
                }

                textViewPublisherName.setText(publisherModel.userName);
                textViewPublisherShowId.setText("小翼号：" + publisherModel.showID);
                textViewPublisherDesc.setText(publisherModel.signature);
                setupTags(publisherModel.tags);

                textViewPublisherPraiseNum.setText(UserMsgModel.formartNum(publisherModel.incensed) + "获赞");
                textViewPublisherFollowNum.setText(UserMsgModel.formartNum(publisherModel.follow) + "关注");
                textViewPublisherFollowedNum.setText(UserMsgModel.formartNum(publisherModel.followed) + "粉丝");


                tabTitles.add("作品" + publisherModel.works);
                // The members tab appears only for a non-empty count that is not 0 after trimming:
                // " 0 " gives one tab, while "12" adds 成员12 as a second tab.
                if (!TextUtils.isEmpty(publisherModel.members) && !"0".equals(publisherModel.members.trim())) {
                    tabTitles.add("成员" + publisherModel.members);
                }

                fragments = new ArrayList<>();
                ProductionFragment tabOne = new ProductionFragment();
                tabOne.setRequestUrl(UserUrls.getUserVideosUrl(publisherId));
                // onPageSelected does not fire for the page shown first, so the first tab is
                // started here directly.
                tabOne.onVisible();
                fragments.add(tabOne);

                // A second title exists only when the members check passed, which keeps fragments
                // the same length as tabTitles.
                if (tabTitles.size() == 2) {
                    MembersFragment tabSecond = new MembersFragment();
                    tabSecond.setBaseQuery(UserUrls.getMembersUrl(publisherId));
                    fragments.add(tabSecond);
                }

            } else if (contentType == 8) {
                ImageUtils.loadCircleImage(this, eventModel.Avatar, imageViewAvatarIcon, R.drawable.avater_default);
                // Level is concatenated with an empty string so it is passed to setUserLevel as a
                // String.
                imageViewAvatarIcon.setUserLevel(eventModel.Level + "");
                imageViewAvatarIcon.setBorderColor(UiUtil.getColor(R.color.svideo_blue));
                title.setText(eventModel.Title);

                String bg = eventModel.Background;
                // The event background is blurred when present; otherwise the avatar is blurred in
                // its place.
                ImageUtils.loadBlurImage(this, TextUtils.isEmpty(bg) ? eventModel.Avatar : bg, headerBg, 10);

                textViewPublisherName.setText("发起者：" + eventModel.Name);
                textViewPublisherShowId.setText("小翼号：" + eventModel.ShowID);
                textViewPublisherDesc.setText("活动简介：" + eventModel.Description);
                // Event mode has no counts, so these labels are cleared.
                textViewPublisherPraiseNum.setText("");
                textViewPublisherFollowNum.setText("");
                textViewPublisherFollowedNum.setText("");

                // Three titles, in the same order as the now, week and all fragments below.
                tabTitles.add("最新");
                tabTitles.add("周榜");
                tabTitles.add("总榜");
                fragments = new ArrayList<>();
                ProductionFragment first = new ProductionFragment();
                first.setRequestUrl(UserUrls.getActivityMovieUrl(eventId, "now"));
                // Only the first list is refreshed now. The other two have auto refresh turned off
                // and are refreshed by onPageSelected when their page is selected.
                first.onRefrsh();
                fragments.add(first);

                ProductionFragment second = new ProductionFragment();
                second.setRequestUrl(UserUrls.getActivityMovieUrl(eventId, "week"));
                second.setAutoRefresh(false);
                fragments.add(second);

                ProductionFragment third = new ProductionFragment();
                third.setRequestUrl(UserUrls.getActivityMovieUrl(eventId, "all"));
                third.setAutoRefresh(false);
                fragments.add(third);
            }

            // The adapter reads its titles from tabTitles, so both lists must be complete before
            // this point.
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            // The tab strip builds its tabs from the adapter's titles, so it is attached after
            // setAdapter.
            tabStrip.setViewPager(viewPager);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Refreshes a fragment each time its page is selected, including on a return
                    // to an earlier tab.
                    fragments.get(position).onRefrsh();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Size the blurred background to the measured header once layout is done
            mTagFlowLayout.post(new Runnable() {
                @Override
                public void run() {
                    // The replacement params are CollapsingToolbarLayout's type, so headerBg's
                    // parent must be that layout. The background is made visible only at this
                    // point.
                    CollapsingToolbarLayout.LayoutParams lp = new CollapsingToolbarLayout.LayoutParams(headerRoot.getMeasuredWidth(),
                            headerRoot.getMeasuredHeight());
                    headerBg.setLayoutParams(lp);
                    headerBg.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            LogUtil.e(TAG_NAME, "renderContent error: " + e);
        }
    }

    private void loadEvent() {
        // The header data comes from the event's "now" list request, which uses the same URL as
        // the first tab.
        loadSubscription = ApiManager.retrofit
                .create(PublisherService.class)
                .fetchEventVideos(UserUrls.getActivityMovieUrl(eventId, "now"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<EventVideoListModel>() {
                    @Override
                    public void onResponse(EventVideoListModel eventVideoListModel) {
                        handleEvent(eventVideoListModel);
                    }

                    @Override
                    public void onErrorResponse(Throwable e, CommonModel commonModel) {
                        // Rendering after an error still builds the three tabs from the empty
                        // default eventModel.
                        ToastUtil.showToast(commonModel.error);
                        renderContent();
                    }

                    public void handleEvent(EventVideoListModel eventVideoListModel) {
                        eventModel = eventVideoListModel;
                        renderContent();
                    }
                });
    }

    /**
     * 发布者信息
     */
    private void loadPublisher() {
        // The profile path is "user/" followed by the id; for example, id 42 gives user/42.
        loadSubscription = ApiManager.retrofit
                .create(PublisherService.class)
                .fetchPublisher("user/" + publisherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<PublisherModel>() {
                    @Override
                    public void onResponse(PublisherModel publisherModel) {
                        handlePublisher(publisherModel);
                    }

                    @Override
                    public void onErrorResponse(Throwable e, CommonModel commonModel) {
                        // Still renders using the default or last stored publisherModel, so the
                        // tabs appear even without header data.
                        ToastUtil.showToast(commonModel.error);
                        renderContent();
                    }

                    public void handlePublisher(PublisherModel publisher) {
                        publisherModel = publisher;
                        renderContent();
                    }
                });
    }

    private void setupTags(String tagString) {
        try {
            if (TextUtils.isEmpty(tagString)) {
                return;
            }
            // split drops trailing empty strings but keeps inner ones: "a;b;" gives a and b, while
            // "a;;b" gives a, an empty tag and b.
            final String[] mVals = tagString.split(";");
            mTagFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) View.inflate(PublisherActivity.this, R.layout.item_tag_flowlayout, null);
                    tv.setText(s);
                    return tv;
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * A non-static inner class because getPageTitle reads the activity's tabTitles.
     * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager and calls getItem
     * only for a position that has none yet.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragmentList;

        public ViewPagerAdapter(FragmentManager fm, @NonNull List<BaseFragment> fragments) {
            super(fm);
            this.fragmentList = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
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
            // Throws IndexOutOfBoundsException if tabTitles is shorter than the fragment list.
            return tabTitles.get(position);
        }
    }
}
