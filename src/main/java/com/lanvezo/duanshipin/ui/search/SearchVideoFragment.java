/*
 * Shows a two-column staggered grid of videos that match a search keyword, loaded 20 at a time
 * with pull-to-refresh and automatic loading of the next page. search is the only request path;
 * refresh, a new keyword from SearchActivity, and scrolling near the end all set pageNum and then
 * call it. The shared fields requestId, loading, hasMore and hasData decide whether a response
 * replaces or extends the grid, whether a later response is ignored, and whether more pages may be
 * requested. Tapping a video opens a full list screen with the loaded videos and enough paging
 * state to continue the same search.
 */
package com.lanvezo.duanshipin.ui.search;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ToastUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.model.SearchVideoModel;
import com.lanvezo.duanshipin.model.VideoListModel;
import com.lanvezo.duanshipin.ui.DesignatVideoListActivity;
import com.lanvezo.duanshipin.ui.home.adapter.VideoListAdapter;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchVideoFragment extends BaseFragment {

    private StaggeredGridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private VideoListAdapter adapter;
    private int pageNum = 0;
    /**
     * A counter that each search increments; a callback only acts if its captured value still
     * matches, so late responses to older searches are dropped.
     */
    private int requestId = 0;
    private String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_fefresh_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_vedio_list);
        layoutManager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoListAdapter(getContext());
        recyclerView.setAdapter(adapter);


        // The detail screen is given the adapter's current videos, the tapped position, the
        // current page, and a request path built from the keyword, so it can continue paging the
        // same results.
        adapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AlivcVideoInfo.Video model, int positon) {
                VideoListModel searchVideoModel = new VideoListModel();
                searchVideoModel.data = adapter.getVideos();
                searchVideoModel.needShowLoc = false;
                searchVideoModel.currentPostion =positon;
                searchVideoModel.pageNum =pageNum;
                searchVideoModel.requestUrl ="v/search?counts=20&title="+keyword;
                DesignatVideoListActivity.start(mContext,searchVideoModel);
            }
        });

        refreshLayout.setColorSchemeColors(Color.YELLOW, Color.GREEN, Color.BLUE, Color.RED);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // hasMore is reset to allow paging again, and pageNum 1 makes the response replace
                // the grid rather than extend it.
                hasMore =true;
                pageNum = 1;
                search(keyword);

            }
        });
        setupScrollListener();
        pageNum = 1;


    }

    @Override
    public void onFragemtRefrsh() {
        if (mContext instanceof SearchActivity) {
            String saveKeyword = ((SearchActivity) mContext).saveKeyword();
            if (!TextUtils.isEmpty(saveKeyword) && !saveKeyword.equals(keyword)) {
                // The spinner is started here because this path is not triggered by a pull
                // gesture.
                refreshLayout.setRefreshing(true);
                pageNum = 1;
                hasMore =true;
                search(saveKeyword);
            }
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    public void clearAdapter(){
        if(adapter!=null){
            // The cast gives the null argument a declared type for the setVideos call.
            adapter.setVideos((List)null);
        }
    }

    public void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        loading = true;
        // For example, if search A gets id 3 and search B then gets 4, A's response is ignored
        // when it arrives.
        final int currentRequest = ++requestId;
        this.keyword = keyword;
        ApiManager.retrofit.create(VideoService.class)
                .searchVideos(pageNum,20,keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object t) {
                        handleSearchResult((SearchVideoModel) t);
                    }

                    void handleSearchResult(SearchVideoModel model) {
                        if (currentRequest != requestId) {
                            return;
                        }
                        if (model != null && model.getData()!=null) {
                            // pageNum is read when the response arrives, not when the request was
                            // sent. Page 1 replaces the adapter's videos, and any later page is
                            // appended.
                            if (pageNum > 1) {
                                adapter.addVideos(model.getData());
                            } else {
                                adapter.setVideos(model.getData());
                            }
                            hasData = true;
                            // Any non-null data list keeps paging enabled, even an empty one.
                            // Paging only stops on null data or an error.
                            hasMore =true;
                        }else {
                            if (pageNum == 1) {
                                hasData = false;
                            }
                            hasMore = false;
                        }
                        refreshLayout.setRefreshing(false);
                        loading = false;
                        // The adapter is told whether another page may follow after both success
                        // and error.
                        adapter.setHasMore(hasMore);

                    }

                    @Override
                    public void onErrorResponse(Throwable throwable, CommonModel errorInfo) {
                        if (currentRequest != requestId) {
                            return;
                        }
                        LogUtil.e(TAG, "postComment request onErrorResponse");
                        ToastUtil.showToast(errorInfo.error);
                        refreshLayout.setRefreshing(false);
                        loading =false;
                        hasMore = false;
                        if (pageNum == 1) {
                            hasData = false;
                        }
                        adapter.setHasMore(hasMore);
                    }

                });
    }

    boolean hasData = false;
    /**
     * While true, onScrolled will not start another page, so only one page request runs at a time.
     */
    boolean loading = false;
    boolean hasMore = false;
    private int[] lastPositions;

    private void setupScrollListener() {
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Loads the next page once fewer than 4 items remain below the last visible one
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (lastPositions == null) {
                    // The array is allocated once, sized to the span count (2 here), and reused on
                    // every scroll event.
                    lastPositions = new int[layoutManager.getSpanCount()];
                }
                layoutManager.findLastVisibleItemPositions(lastPositions);
                int lastPostion = findMaxValue(lastPositions);
                // For example, with 20 items and last visible positions {15, 17}, the largest is
                // 17 and 20 − 17 = 3, which is below 4, so page pageNum+1 is requested.
                if (adapter.getItemCount() - lastPostion < 4 &&
                         !loading && hasMore) {
                    pageNum++;
                    search(keyword);
                }
            }
        });
    }

    private int findMaxValue(int[] positions) {
        // This relies on a non-empty array, which the span count of 2 provides. It returns the
        // furthest last-visible position across the columns.
        int max = positions[0];
        for (int i : positions) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

}
