/*
 * Drives the search screen: an initial panel with stored history tags and a hot-search list, and a
 * result panel with four tabbed fragments in a pager. Each search trigger shown here (the button,
 * the keyboard search key, a history tag, a hot-search entry, or a keyword in the launching
 * intent) sets the edit text and clicks the search button. That handler records the keyword
 * through saveKeyword and passes it to the fragment on the visible tab. Clearing the text returns
 * to the initial panel, empties every tab and reloads the history. The fragments list, the titles
 * list and currentPosition share the same tab indexes across the pager listener, the click handler
 * and the text watcher.
 */
package com.lanvezo.duanshipin.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.info.SharedPreferencesUtil;
import bestv.commonlibs.kpswitch.util.KeyboardUtil;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.InputUtil;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ToastUtil;

import com.lanvezo.duanshipin.MainApplication;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.model.VideoListModel;
import com.lanvezo.duanshipin.ui.follow.FollowFragment;
import com.lanvezo.duanshipin.ui.search.adapter.HotSearchAdapter;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;
import com.lanvezo.duanshipin.view.ViewPagerCompat;
import com.flyco.tablayout.SlidingTabLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Handles its own clicks for the back and search buttons; the search button's handler is the one
 * path that starts a search.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private EditText searchEditText;
    private TextView searchButton;
    private TagFlowLayout historyLayout;
    private RecyclerView hotSearchList;
    /**
     * Exactly one of these two panels is visible: the initial panel while the box is empty or
     * before any search, and the result panel after a search.
     */
    private LinearLayout initLayout, searchResultLayout;

    private SlidingTabLayout tabStrip;
    private ViewPagerCompat viewPager;

    private HotSearchAdapter hotAdapter;
    private Subscription recommendSubscription;


    /**
     * Parallel lists filled once in initPager, where index i of titles names the tab showing
     * fragments.get(i): 0 is the FollowFragment, then video, user and activity results; the casts
     * in onClick and afterTextChanged rely on this order.
     */
    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Index of the selected tab, updated in onPageSelected; it starts at 0 to match the pager's
     * first page.
     */
    private int currentPosition=0;

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * A non-empty searchText is typed into the box and searched right away in onCreate.
     */
    public static void start(Context context,String searchText) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("search_text", searchText);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        backButton = (ImageView) findViewById(R.id.btn_back);
        searchEditText = (EditText) findViewById(R.id.et_search_text);
        searchButton = (TextView) findViewById(R.id.btn_search);
        historyLayout = (TagFlowLayout) findViewById(R.id.tfl_search_history);
        hotSearchList = (RecyclerView) findViewById(R.id.rv_hot_search);
        initLayout = (LinearLayout) findViewById(R.id.ll_init_layout);
        initLayout.setVisibility(View.VISIBLE);
        searchResultLayout = (LinearLayout) findViewById(R.id.ll_search_result_layout);
        searchResultLayout.setVisibility(View.GONE);
        tabStrip = (SlidingTabLayout) findViewById(R.id.tabStrip);
        viewPager = (ViewPagerCompat) findViewById(R.id.view_pager);


        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        hotSearchList.setLayoutManager(manager);
        hotAdapter = new HotSearchAdapter(this);
        hotSearchList.setAdapter(hotAdapter);
        hotAdapter.setOnHotWordClickListener(new HotSearchAdapter.HotWordClickListener() {
            @Override
            public void onClick(String keyword) {
                // A hot-search tap reuses the button path, so the keyword is recorded in history
                // and sent to the current tab.
                searchEditText.setText(keyword);
                searchButton.performClick();
            }
        });

        // initPager must run before the intent's keyword is searched further down, because the
        // click handler indexes into fragments.
        initPager();
        MainApplication.setLightStatusBar(this, true);


        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied box changes the screen here; typing text never starts a search,
                // which waits for the button or the keyboard action.
                if (TextUtils.isEmpty(s.toString())) {
                    initLayout.setVisibility(View.VISIBLE);
                    searchResultLayout.setVisibility(View.GONE);

                    // Each result tab is emptied through its own clear method, so stale results
                    // are not shown when the next search opens the result panel.
                    for (BaseFragment fragment : fragments) {
                        if(fragment instanceof FollowFragment){
                            ((FollowFragment)fragment).clearList();
                        }else if(fragment instanceof SearchVideoFragment){
                            ((SearchVideoFragment)fragment).clearAdapter();
                        }else if(fragment instanceof  SearchUserFragment){
                            ((SearchUserFragment)fragment).clearUsers();
                        }else if(fragment instanceof  SearchActivityFragment){
                            ((SearchActivityFragment)fragment).clearResults();
                        }
                    }
                    // Reloading picks up keywords that saveKeyword added since the tags were last
                    // built.
                    loadSearchHistory();
                    // The first tab is also told it is hidden, balancing the onVisible call made
                    // when a search runs on that tab.
                    if(currentPosition==0){
                        ((FollowFragment)fragments.get(currentPosition)).onDisVisible();
                    }
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // The keyboard's search key acts like the button; returning true consumes it,
                    // while other actions return false and get default handling.
                    case EditorInfo.IME_ACTION_SEARCH:
                        searchButton.performClick();
                        return true;
                    default:
                        return false;
                }
            }
        });
        // Keyword passed by start(); null or empty skips the automatic search.
        String searchText = getIntent().getStringExtra("search_text");
        if(!TextUtils.isEmpty(searchText)){
            searchEditText.setText(searchText);
            searchButton.performClick();
        }
        // Recommended videos load on every creation, whether or not an initial keyword was
        // searched.
        loadRecommendVideos();
    }

    /**
     * Builds the four tabs in the fixed order that onClick's index checks expect; the lists are
     * only appended to, so this runs once, from onCreate.
     */
    private void initPager() {

        titles.add("综合");
        titles.add("视频");
        titles.add("用户");
        titles.add("活动");

        FollowFragment fragment = new FollowFragment();
        // The first tab reuses FollowFragment in MODE_HOT as the combined results page.
        fragment.setMode(FollowFragment.ListMode.MODE_HOT);
        SearchVideoFragment searchVideoFragment = new SearchVideoFragment();
        SearchUserFragment searchUserFragment = new SearchUserFragment();
        SearchActivityFragment searchActivityFragment = new SearchActivityFragment();
        fragments.add(fragment);
        fragments.add(searchVideoFragment);
        fragments.add(searchUserFragment);
        fragments.add(searchActivityFragment);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a tab records its index and asks that fragment to refresh, so it can
                // pick up a keyword entered while another tab was shown.
                currentPosition=position;
                fragments.get(position).onFragemtRefrsh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is given this same list, so the instances cast in onClick are the ones
        // handed to the pager.
        SearchResultPageAdapter pageAdapter = new SearchResultPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pageAdapter);
        viewPager.setViewTouchMode(true);
        // The tab strip reads its titles through the adapter's getPageTitle, so the adapter has to
        // be set before this call.
        tabStrip.setViewPager(viewPager);

        loadSearchHistory();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_search:
                // saveKeyword both returns the trimmed text and records it in history; input of
                // only spaces counts as empty and shows a prompt.
                if (TextUtils.isEmpty(saveKeyword())) {
                    ToastUtil.showToast(SearchActivity.this, "你想搜点什么？");
                } else {

                    // For a non-empty keyword the keyboard is hidden and the result panel replaces
                    // the initial one before the current tab is searched.
                    KeyboardUtil.hideKeyboard(searchEditText);
                    if(initLayout.getVisibility()==View.VISIBLE){
                        initLayout.setVisibility(View.GONE);
                    }
                    if(searchResultLayout.getVisibility()==View.GONE){
                        searchResultLayout.setVisibility(View.VISIBLE);
                    }

                    // Only the visible tab is searched now; the others catch up through
                    // onFragemtRefrsh when they are selected. Each saveKeyword call here reads the
                    // box again, but a keyword already in history is not added twice.
                    if(currentPosition==0){
                        FollowFragment fragment =(FollowFragment)fragments.get(currentPosition);
                        fragment.onVisible();
                        fragment.search(saveKeyword());
                    }else if(currentPosition==1){
                        // The video tab is not passed the keyword; it is only asked to refresh.
                        SearchVideoFragment fragment = (SearchVideoFragment)fragments.get(currentPosition);
                        fragment.onFragemtRefrsh();
                    }else if(currentPosition==2){
                        SearchUserFragment fragment = (SearchUserFragment)fragments.get(currentPosition);
                        fragment.loadUsers(saveKeyword());
                    }else if(currentPosition==3){
                        BaseFragment baseFragment = fragments.get(currentPosition);
                        if(baseFragment instanceof SearchActivityFragment){
                            ((SearchActivityFragment)baseFragment).searchActivities(saveKeyword());
                        }
                    }

                }

                break;
        }
    }

    /**
     * Rebuilds the history tags from the stored string, split on the same separator saveKeyword
     * writes; for example "cat<->dog" gives two tags, newest first.
     */
    private void loadSearchHistory() {
        try {
            // Any exception thrown while reading, splitting or building the tags is caught below
            // and ignored, leaving the current tags in place.
            final String[] history = SharedPreferencesUtil.getString("search_history").split("<->");
            historyLayout.setAdapter(new TagAdapter<String>(history) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) View.inflate(SearchActivity.this, R.layout.adapter_search_history, null);
                    tv.setText(s);
                    return tv;
                }

                @Override
                public int getCount() {
                    int size = super.getCount();
                    // an empty stored history splits into a single empty entry
                    if (size == 1 && TextUtils.isEmpty(getItem(0))) {
                        return 0;
                    }
                    return size;

                }
            });
            historyLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The listener captures this call's history array, so a tag's position maps to
                    // the keyword it was built from.
                    searchEditText.setText(history[position]);
                    searchButton.performClick();
                    return false;
                }
            });
        } catch (Exception ex) {

        }

    }

    /**
     * Pager adapter over the activity's fragment list; it reads each tab title from the outer
     * activity's titles list at the same index.
     */
    public class SearchResultPageAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;

        public SearchResultPageAdapter(FragmentManager fm, @NonNull List<BaseFragment> fragments) {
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


        @Override
        public CharSequence getPageTitle(int position) {

            // An empty titles list gives blank tab titles instead of an index error.
            if (titles == null || titles.size() <= 0) {
                return "";
            }

            return titles.get(position);
        }
    }

    // Returns the trimmed keyword and prepends it to the "<->"-separated search history
    public String saveKeyword() {
        String keyword = searchEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            String history = SharedPreferencesUtil.getString("search_history");
            // A keyword already in the history leaves the history unchanged, so repeating a search
            // does not move it to the front; a null history always takes the insert branch.
            if (history == null || !java.util.Arrays.asList(history.split("<->")).contains(keyword)) {
                StringBuilder builder = new StringBuilder();
                // With two or more entries the new keyword is prepended, and with four or more the
                // last one is dropped: "a<->b<->c<->d" plus "e" becomes "e<->a<->b<->c", so
                // entries written here stop at four.
                if (history != null && history.contains("<->")) {
                    String[] all = history.split("<->");
                    builder.append(keyword).append("<->");
                    if (all.length < 4) {
                        builder.append(history);
                    } else {

                        builder.append(history.substring(0, history.lastIndexOf("<->")));
                    }

                } else if (TextUtils.isEmpty(history)) {
                    // A null or empty history becomes just the keyword, with no separator.
                    builder.append(keyword);
                } else {
                    // A single stored entry has no separator yet, so one is inserted: "a" plus "e"
                    // gives "e<->a".
                    builder.append(keyword).append("<->").append(history);
                }

                SharedPreferencesUtil.putString("search_history", builder.toString());
            }
        }


        // The keyword is returned even when it was already in history, and it is empty when the
        // box holds only spaces.
        return keyword;
    }

    /**
     * Fetches a video list with arguments 1 and 12 on the IO scheduler, then fills the hot-search
     * list on the main thread; failures are only logged.
     */
    private void loadRecommendVideos() {
        // The subscription is kept so onDestroy can cancel an unfinished request.
        recommendSubscription = ApiManager.retrofit.create(VideoService.class)
                .getVideoList(1, 12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object data) {
                        handleVideoList((VideoListModel) data);
                    }

                    @Override
                    public void onErrorResponse(Throwable throwable, CommonModel model) {
                        LogUtil.e(TAG, "radiuse request error");
                    }

                    public void handleVideoList(VideoListModel model) {
                        // A null model or null data leaves the hot list as it was.
                        if (model != null && model.data != null) {
                            List<AlivcVideoInfo.Video> videoList = model.data;
                            if (videoList != null) {
                                hotAdapter.setVideos(videoList);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard each time the screen is paused.
        InputUtil.hideKeyBoard(this);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first stops a late response from reaching hotAdapter after the activity is
        // destroyed.
        if (recommendSubscription != null && !recommendSubscription.isUnsubscribed()) {
            recommendSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
