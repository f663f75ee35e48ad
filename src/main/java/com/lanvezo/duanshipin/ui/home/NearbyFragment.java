/*
 * Shows a two-column staggered grid of videos that loads page by page from a URL, with
 * pull-to-refresh and preloading while scrolling. A load starts in three cases: on the first
 * visibility while no data is held, on refresh, or when scrolling comes within four items of the
 * end. Each case sets page and calls loadVideos, which appends "&page=N", runs the request on the
 * io scheduler and handles the result on the main thread. The shared flags hasData, loading and
 * hasMore gate further loads, and requestId lets only the newest request change state. Tapping an
 * item opens a list screen that carries the loaded videos, the position, the page and the URL.
 */
package com.lanvezo.duanshipin.ui.home;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.ListUtil;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.UiUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.api.VideoUrls;
import com.lanvezo.duanshipin.model.VideoListModel;
import com.lanvezo.duanshipin.ui.DesignatVideoListActivity;
import com.lanvezo.duanshipin.ui.home.adapter.VideoListAdapter;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

public class NearbyFragment extends BaseFragment {

    private final String TAG = NearbyFragment.class.getSimpleName();
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private VideoListAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;

    /**
     * Stays false until a non-null response arrives, and goes back to false after an empty or
     * failed page-1 load, so onVisible tries again.
     */
    boolean hasData = false;
    /**
     * Blocks scroll-triggered loads while a request is pending.
     */
    boolean loading = false;
    /**
     * Starts false, so scrolling cannot page until onVisible or a refresh sets it. Once an empty
     * or failed response sets it to false, paging stops until the next refresh.
     */
    boolean hasMore = false;
    /**
     * One-based page number sent with each request; 1 means the response replaces the list.
     */
    private int page = 1;
    /**
     * Bumped on each request; callbacks compare it with their own captured value.
     */
    private int requestId = 0;
    /**
     * setRequestUrl replaces this value, and the next loadVideos uses the new one.
     */
    private String requestUrl = VideoUrls.getRadiusUrl10();
    private LinearLayout rootView;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    protected void initWidget(View parentView) {

        super.initWidget(parentView);

        refreshLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.srl_fefresh_view);
        recyclerView = (RecyclerView) parentView.findViewById(R.id.rv_vedio_list);
        rootView = (LinearLayout) parentView.findViewById(R.id.root_view);
        // The top padding equals the status bar height plus titlebar_high, so the list starts
        // below both.
        int height = UiUtil.getStatusBarHeight(mContext) + UiUtil.getDimenPixelSize(R.dimen.titlebar_high);
        rootView.setPadding(0, height, 0, 0);

        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoListAdapter(getContext());
        adapter.setShowDistance(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AlivcVideoInfo.Video video, int currentPostion) {

                // Hands over the adapter's current list and the page number of the latest request,
                // so the opened screen can continue from the same URL and page.
                VideoListModel videoListModel = new VideoListModel();
                videoListModel.data = adapter.getVideos();
                videoListModel.needShowLoc = false;
                videoListModel.currentPostion = currentPostion;
                videoListModel.pageNum = page;
                videoListModel.requestUrl = requestUrl;
                DesignatVideoListActivity.start(mContext, videoListModel);
            }
        });

        //下拉刷新
        refreshLayout.setColorSchemeColors(Color.YELLOW, Color.GREEN, Color.BLUE, Color.RED);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets to page 1 and turns paging back on; the page-1 response then
                // replaces the adapter's list.
                hasMore = true;
                page = 1;
                loadVideos();
            }
        });

        // 监听recycleView滑动事件
        setupScrollListener();
        page = 1;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Loads only while hasData is false, so showing the page again does not reload data it
        // already has.
        if (!hasData) {
            refreshLayout.setRefreshing(true);
            hasMore = true;
            page = 1;
            loadVideos();
        }

    }

    private void setupScrollListener() {
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            // Allocated on the first scroll event and sized by the span count (2), then reused for
            // later events.
            int[] lastPositions;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取最后一个可见的item position
                if (lastPositions == null) {
                    lastPositions = new int[layoutManager.getSpanCount()];
                }
                layoutManager.findLastVisibleItemPositions(lastPositions);
                int lastVisiblePosition = findLastMaxPosition(lastPositions);

                //此处是预先加载更多，而不是滑到最底端加载更多
                final int PRELOAD_COUNT = 4;

                int itemCount = adapter.getItemCount();
                // Preloading example: with itemCount 20 and last visible position 17, 20 − 17 = 3
                // < 4, so if no load is pending and hasMore is true, the next page is requested.
                if (itemCount - lastVisiblePosition < PRELOAD_COUNT && !loading) {
                    if (hasMore) {
                        page++;
                        loadVideos();
                    }
                }
            }
        });
    }


    //找到瀑布流最后可见item最大的position
    private int findLastMaxPosition(int[] lastPositions) {
        // Takes the largest last-visible position across the columns; the array must hold at least
        // one entry, which the span count of 2 provides.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max)
                max = value;
        }
        return max;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    private void loadVideos() {
        loading = true;
        // The captured value lets older callbacks detect they are stale. For example, if a refresh
        // starts while page 3 is in flight, the page-3 response sees currentRequest != requestId
        // and returns without touching state.
        final int currentRequest = ++requestId;
        // This local variable shadows the field. Since "&page=" is appended directly, the stored
        // URL is expected to carry a query string already.
        String requestUrl = this.requestUrl + "&page=" + page;
        ApiManager.retrofit.create(VideoService.class)
                .getVideoList(requestUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object object) {
                        handleResponse((VideoListModel) object);
                    }

                    public void handleResponse(VideoListModel model) {
                        // Drops responses from any request that is no longer the newest.
                        if (currentRequest != requestId) {
                            return;
                        }

                        if (model != null && model.data != null) {
                            hasData = true;
                            List<AlivcVideoInfo.Video> list = model.data;
                            LogUtil.e(TAG, "radiuse request success " + list.size());
                            if (!ListUtil.isEmpty(list)) {
                                // Page 1 replaces the list, and later pages append to it.
                                if (page == 1) {
                                    adapter.setVideos(list);
                                } else {
                                    adapter.addVideos(list);
                                }
                                hasData = true;
                                hasMore = true;
                            } else {
                                // An empty page ends paging. On page 1 it also clears hasData, so
                                // the next onVisible retries.
                                if (page == 1) {
                                    hasData = false;
                                }
                                hasMore = false;
                            }
                        } else {
                            if (page == 1) {
                                hasData = false;
                            }
                            hasMore = false;
                        }
                        // Every current response clears the spinner and the loading flag, and
                        // tells the adapter whether more pages follow.
                        refreshLayout.setRefreshing(false);
                        loading = false;
                        adapter.setHasMore(hasMore);

                    }

                    @Override
                    public void onErrorResponse(Throwable throwable, CommonModel model) {
                        // Stale errors are ignored the same way. A current error ends paging until
                        // a refresh.
                        if (currentRequest != requestId) {
                            return;
                        }
                        LogUtil.e(TAG, "radiuse request error");
                        refreshLayout.setRefreshing(false);
                        if (page == 1) {
                            hasData = false;
                        }
                        loading = false;
                        hasMore = false;
                        adapter.setHasMore(hasMore);
                    }
                });
    }
}
