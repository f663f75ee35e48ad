/*
 * Shows organization search results in a pull-to-refresh list and loads further pages as the user
 * scrolls. Each request sends the keyword, the page number and the last stored coordinates, and
 * the reply replaces the list for page 1 or appends to it for later pages. The refresh listener,
 * the scroll listener and the reply callbacks share page, loading and canLoadMore. loading blocks
 * overlapping requests, and canLoadMore stops paging once a page comes back empty or fails.
 */
package com.lanvezo.duanshipin.ui.search;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import bestv.commonlibs.BaseChildFragment;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ToastUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.api.video.VideoListApi;
import com.lanvezo.duanshipin.model.SearchOrganizationsModel;
import com.lanvezo.duanshipin.ui.search.adapter.SearchOrganizationAdapter;
import com.lanvezo.duanshipin.ui.splash.LocationUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchOrganizationsFragment extends BaseChildFragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private SearchOrganizationAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Pages start at 1; initWidget, pull-to-refresh and a new keyword reset this to 1, and the
     * scroll listener increments it.
     */
    private int page = 0;
    /**
     * Holds the last keyword sent; pull-to-refresh and scrolling reuse it, and onFragemtRefrsh
     * compares against it.
     */
    private String keyword = "";
    boolean hasResults = false;
    boolean loading = false;
    boolean canLoadMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void initWidget(View root) {
        swipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.srl_fefresh_view);
        recyclerView = (RecyclerView) root.findViewById(R.id.rv_vedio_list);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchOrganizationAdapter(getContext());
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeColors(Color.YELLOW, Color.GREEN, Color.BLUE, Color.RED);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh turns paging back on after an empty or failed page switched it
                // off, then restarts from page 1 with the stored keyword.
                canLoadMore = true;
                adapter.setLoadMoreEnabled(true);
                page = 1;
                search(keyword, false);
            }
        });
        initScrollListener();
        page = 1;

    }

    @Override
    public void onFragemtRefrsh() {
        if (mContext instanceof SearchActivity){
            String newKey = ((SearchActivity) mContext).saveKeyword();
            // Only a non-empty keyword that differs from the last one starts a search, so the same
            // query again keeps the current results.
            if (!TextUtils.isEmpty(newKey) && !newKey.equals(keyword)){
                swipeRefreshLayout.setRefreshing(true);
                page = 1;
                canLoadMore = true;
                search(newKey, false);
            }
        }
    }

    public void search(String key, boolean isLoading) {
        if (TextUtils.isEmpty(key)) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // When isLoading is true the request is forced back to page 1, whatever the scroll
        // listener set.
        if(isLoading) {
            page=1;
        }
        // Set before the request so the scroll listener cannot start a second load until the reply
        // or error clears it.
        loading = true;
        keyword = key;
        // Coordinates are read from LocationUtil's static fields at request time.
        double longitude = LocationUtil.longitude;
        double latitude = LocationUtil.latitude;

        ApiManager.retrofit
                .create(VideoListApi.class)
                .searchOrganizations(keyword, 1000, longitude, latitude,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object obj) {
                        showResult((SearchOrganizationsModel) obj);
                    }

                    public void showResult(SearchOrganizationsModel dataList) {
                        if (dataList != null && dataList.getOrgs() != null && !dataList.getOrgs().isEmpty()) {
                            // For example, a reply for page 3 is appended to the rows already
                            // shown, while a reply for page 1 replaces them.
                            if (page > 1) {
                                adapter.appendData(dataList.getOrgs());
                            } else {
                                adapter.setData(dataList.getOrgs());
                            }
                            hasResults = true;
                            canLoadMore = true;
                        } else {
                            // An empty page 1 means no matches, so the list is cleared; an empty
                            // later page keeps the earlier rows and only turns paging off.
                            if (page == 1) {
                                hasResults = false;
                                adapter.setData(dataList == null ? null : dataList.getOrgs());
                            }
                            canLoadMore = false;
                            adapter.setLoadMoreEnabled(false);
                            adapter.notifyDataSetChanged();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        loading = false;
                    }

                    @Override
                    public void onErrorResponse(Throwable throwable, CommonModel error) {
                        LogUtil.e(TAG, "postComment request onErrorResponse");
                        ToastUtil.showToast(error.error);
                        swipeRefreshLayout.setRefreshing(false);
                        loading = false;
                        canLoadMore = false;
                        adapter.setLoadMoreEnabled(false);
                        adapter.notifyDataSetChanged();
                        // Only a failed first page clears the list; after a failed later page the
                        // earlier results stay visible, and paging stays off until the next
                        // refresh.
                        if (page == 1) {
                            hasResults = false;
                            adapter.setData(null);
                        }
                    }
                });
    }

    private void initScrollListener() {
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;
            private long lastLoadTime = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Loads the next page when the last fully visible row is the final item: with 20
                // items and last visible index 19, 20 - 19 = 1 triggers it; at index 18 the gap is
                // 2 and nothing happens.
                if (adapter.getItemCount() - lastVisiblePosition <= 1 && !loading && canLoadMore) {
                    page++;
                    search(keyword, false);//调用该方法前提是已有加载的数据，keyword不为空
                }
            }
        });
    }

}
