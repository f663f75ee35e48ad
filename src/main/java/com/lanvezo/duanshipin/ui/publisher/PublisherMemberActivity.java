/*
 * Shows one publisher's profile, identified by the PUBLISHER_ID intent extra. onCreate binds the
 * layout and reads the id, and a non-empty id starts a background fetch of the publisher. When the
 * response or an error arrives on the main thread, setupViews fills the header, builds a single
 * works tab in the pager and sizes the blurred header background once layout has run. The pending
 * request is held so that onDestroy can cancel it.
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
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.b.d.PublisherService;
import com.lanvezo.duanshipin.b.f.UserUrls;
import com.lanvezo.duanshipin.model.event.EventVideoListModel;
import com.lanvezo.duanshipin.model.publisher.PublisherModel;
import com.lanvezo.duanshipin.ui.mine.ProductionFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PublisherMemberActivity extends BaseActivity {
    private Context activityContext;
    /**
     * Read once from the intent and reused for both the request path and the works list URL.
     */
    private String publisherId;
    @BindView(R.id.text_view_publisher_name)
    TextView textViewPublisherName;
    @BindView(R.id.text_view_publisher_show_id)
    TextView textViewPublisherShowId;
    @BindView(R.id.header_bg)
    ImageView headerBg;
    @BindView(R.id.header_root)
    LinearLayout headerRoot;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tabStrip)
    SlidingTabLayout tabStrip;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;

    private String logTag = "PublisherActivity";
    /**
     * Tab labels, indexed like fragments; the inner pager adapter reads them by position.
     */
    private List<String> titles = new ArrayList<>();
    boolean hasLoaded = false;
    private EventVideoListModel eventVideoList = new EventVideoListModel();
    /**
     * Starts as an empty model and is replaced by the fetched one on success. On error it is left
     * as is, and setupViews still runs with it.
     */
    private PublisherModel publisher = new PublisherModel();
    /**
     * Kept so that onDestroy can cancel a fetch that has not finished.
     */
    private Subscription publisherSubscription;


    /**
     * Entry point for callers; it stores the id under the same extra key that readPublisherId
     * checks.
     */
    public static void start(Context context, String publiserId) {
        Intent intent = new Intent(context, PublisherMemberActivity.class);
        intent.putExtra("PUBLISHER_ID", publiserId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members_publisher);
        // Binding has to follow setContentView because it looks views up in the inflated layout,
        // and it has to precede readPublisherId so that setupViews finds them.
        ButterKnife.bind(this);

        activityContext = this;

        readPublisherId();
    }


    private void readPublisherId() {
        Intent intent = getIntent();
        // Without the extra, the screen stays open with no request and no data.
        if (!intent.hasExtra("PUBLISHER_ID")) return;

        publisherId = intent.getStringExtra("PUBLISHER_ID");

        LogUtil.e(logTag, "publisherId = " + publisherId);

        // A null or empty id shows a toast and closes the screen instead of requesting the bare
        // path user/.
        if (TextUtils.isEmpty(publisherId)) {
            ToastUtil.showToast("发布者id为空");
            this.finish();
        } else {

            loadPublisher();

        }
    }

    /**
     * Only the back view is bound here. The tracking call runs for every click, after finish has
     * been requested.
     */
    @OnClick({R.id.back})
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps a late response from reaching setupViews after the activity is gone.
        if (publisherSubscription != null && !publisherSubscription.isUnsubscribed()) {
            publisherSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private List<BaseFragment> fragments;

    /**
     * Runs on the main thread from both fetch callbacks. Exceptions thrown inside are caught and
     * discarded.
     */
    private void setupViews() {
        try {
            if (publisher == null) {
                return;
            }
            // The avatar itself, blurred, serves as the header background.
            ImageUtils.loadBlurImage(this, publisher.avatar, headerBg, 10);

            // Name and description are wrapped in hyphens, so a name Ann shows as -Ann-.
            textViewPublisherName.setText("-" + publisher.userName + "-");
            textViewPublisherShowId.setText("-" + publisher.description + "-");

            // The single tab's title is the label with the works count appended, so a count of 12
            // ends in 12.
            titles.add("作品" + publisher.works);


            fragments = new ArrayList<>();
            ProductionFragment fragmentProduction = new ProductionFragment();
            // This publisher's videos are listed from a URL built from the same id used for the
            // profile request.
            fragmentProduction.setRequestUrl(UserUrls.getUserVideosUrl(publisherId));
            fragmentProduction.onVisible();
            fragments.add(fragmentProduction);
            // One fragment means one page. titles and fragments must stay the same length, because
            // the adapter indexes both by position.
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            // setViewPager has to follow setAdapter, since the tab strip builds its tabs from the
            // adapter's pages and titles.
            tabStrip.setViewPager(viewPager);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Each newly selected page is asked to refresh its content.
                    fragments.get(position).onRefrsh();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Posting defers the sizing until headerRoot has been measured; run directly, its
            // measured size could still be zero.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    // The background is sized to cover the header exactly and only then made
                    // visible, so it never appears at its own size.
                    CollapsingToolbarLayout.LayoutParams linearParams = new CollapsingToolbarLayout.LayoutParams(headerRoot.getMeasuredWidth(), headerRoot.getMeasuredHeight());
                    headerBg.setLayoutParams(linearParams);
                    headerBg.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception ex) {

        }
    }

    private void loadPublisher() {
        // The request runs on the io scheduler and its callbacks arrive on the main thread, where
        // views may be touched.
        publisherSubscription = ApiManager.retrofit.create(PublisherService.class).fetchPublisher("user/" + publisherId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubsciber() {
            public void onPublisherLoaded(PublisherModel publisher) {
                PublisherMemberActivity.this.publisher = publisher;
                setupViews();
            }

            @Override
            public void onResponse(Object o) {
                // The response is cast to PublisherModel; any other type would throw here.
                onPublisherLoaded((PublisherModel) o);
            }

            // On failure the error text is toasted, and the header is still built from whatever
            // publisher model is current.
            @Override
            public void onErrorResponse(Throwable e, CommonModel error) {
                ToastUtil.showToast(error.error);
                setupViews();
            }
        });
    }


    /**
     * Declared as an inner class rather than a static one, so getPageTitle can read the activity's
     * titles list.
     */
    public  class ViewPagerAdapter extends FragmentPagerAdapter {


        private List<BaseFragment> fragmentList;

        public ViewPagerAdapter(FragmentManager fm, @NonNull List<BaseFragment> fragments) {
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

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the activity's list, so position must be below that list's size.
            return titles.get(position);
        }
    }
}
