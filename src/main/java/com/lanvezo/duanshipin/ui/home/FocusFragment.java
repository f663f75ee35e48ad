/*
 * Shows a paged feed of videos from followed users in a two-column staggered grid. The first page
 * loads the first time the fragment becomes visible with no data, and again on pull-to-refresh.
 * Later pages load when scrolling brings the end of the list within reach. Each request takes a
 * new requestId, and responses from older requests are ignored. Tapping a video opens
 * DesignatVideoListActivity with the loaded videos, the tapped position, the current page and the
 * focus-list URL.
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

public class FocusFragment extends BaseFragment{

    private RecyclerView videoList;
    private VideoListAdapter videoAdapter;
    private SwipeRefreshLayout refreshLayout;
    private int[] lastVisiblePositions;
    private StaggeredGridLayoutManager layoutManager;
    private LinearLayout rootView;


    @Override
    public String getPageName() {
        return null;
    }
    /**
     * hasData becomes true on any non-empty page and goes false after an empty or failed first
     * page. loading blocks overlapping page loads, and hasMore allows scroll paging.
     */
    boolean hasData = false;
    boolean loading = false;
    boolean hasMore = false;
    private int pageNum = 1;
    /**
     * Incremented by each loadVideos call. Only the response whose captured value still equals it
     * is applied.
     */
    private int requestId = 0;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        videoList = root.findViewById(R.id.rv_vedio_list);
        refreshLayout = root.findViewById(R.id.srl_fefresh_view);
        rootView = root.findViewById(R.id.root_view);
        // The top padding is the status bar height plus the title bar height, which pushes the
        // feed below both.
        rootView.setPadding(0, UiUtil.getStatusBarHeight(mContext) + UiUtil.getDimenPixelSize(R.dimen.titlebar_high),0,0);
        layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        videoList.setLayoutManager(layoutManager);
        videoAdapter = new VideoListAdapter(getContext());
        videoList.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AlivcVideoInfo.Video tag, int position) {
                // The model carries the URL and page number along with the videos, so the next
                // screen receives the same feed state this one holds.
                VideoListModel model = new VideoListModel();
                model.data = videoAdapter.getVideos();
                model.needShowLoc = false;
                model.currentPostion = position;
                model.pageNum = pageNum;
                model.requestUrl = VideoUrls.getFocusListUrl();
                DesignatVideoListActivity.start(mContext,model);
            }
        });
        refreshLayout.setColorSchemeColors(Color.YELLOW, Color.GREEN, Color.BLUE, Color.RED);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes showVideos replace the list instead of appending. The
                // new requestId makes any older in-flight response be ignored.
                hasMore = true;
                pageNum = 1;
                loadVideos();
            }
        });
        videoList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (lastVisiblePositions == null) {
                    // The array is allocated once, sized to the span count (2 here), and refilled
                    // on every scroll.
                    lastVisiblePositions = new int[layoutManager.getSpanCount()];
                }
                layoutManager.findLastVisibleItemPositions(lastVisiblePositions);
                int lastPosition = findMaxPosition(lastVisiblePositions);

                // Example: the spans end at positions 17 and 18 with 20 items, so 20 - 18 = 2,
                // which is under 4. If no load is running and more pages exist, the page number is
                // incremented and the next page is requested.
                if (videoAdapter.getItemCount() - lastPosition < 4
                        && !loading && hasMore) {
                    pageNum ++;
                    loadVideos();
                }
            }
        });
    }
    /**
     * Returns the largest entry. It reads positions[0], so the array needs at least one span.
     */
    private int findMaxPosition(int[] positions) {
        int bottomPosition = positions[0];
        for (int position : positions) {
            if (position > bottomPosition) {
                bottomPosition = position;
            }
        }
        return bottomPosition;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_focus;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Because hasData stays false after an empty or failed first page, each time the fragment
        // becomes visible it shows the spinner and tries page 1 again.
        if(!hasData) {
            refreshLayout.setRefreshing(true);
            hasMore = true;
            pageNum = 1;
            loadVideos();
        }
    }

    private void loadVideos() {
        // A stale response returns before resetting loading. That is harmless, because the newer
        // request will reset loading when it is applied.
        loading = true;
        final int currentRequest = ++requestId;
        ApiManager.retrofit.create(VideoService.class)
                .getFocusList(pageNum,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object data) {
                        if (currentRequest != requestId) {
                            return;
                        }
                        VideoListModel videos = (VideoListModel) data;
                        showVideos(videos);
                    }

                    @Override
                    public void onErrorResponse(Throwable e, CommonModel error) {
                        if (currentRequest != requestId) {
                            return;
                        }
                        // A failed first page clears hasData so the next onVisible retries.
                        // Setting hasMore to false stops scroll paging until a refresh sets it to
                        // true again.
                        LogUtil.e(TAG,"radiuse request error");
                        refreshLayout.setRefreshing(false);
                        if(pageNum == 1) {
                            hasData = false;
                        }
                        loading = false;
                        hasMore = false;
                        videoAdapter.setHasMore(hasMore);
                    }
                });
    }

    /**
     * Page 1 replaces the adapter's list and later pages append to it. Any non-empty page keeps
     * hasMore true. An empty page, a null model or null data sets it to false, so paging continues
     * until the server returns nothing. For example, an empty page 3 stops paging and the adapter
     * is told there is no more.
     */
    private void showVideos(VideoListModel videos) {

        if(videos != null && videos.data != null) {
            List<AlivcVideoInfo.Video> videoList = videos.data;
            if(!ListUtil.isEmpty(videoList)) {
                if(pageNum == 1) {
                    videoAdapter.setVideos(videoList);
                }else {
                   videoAdapter.addVideos(videoList);
                }
                hasData = true;
                hasMore = true;
            }else {
                if(pageNum == 1) {
                    hasData = false;
                }
                hasMore = false;

            }
        }else {
            if(pageNum == 1) {
                hasData = false;
            }
            hasMore = false;
        }
        refreshLayout.setRefreshing(false);
        loading = false;
        videoAdapter.setHasMore(hasMore);
    }

}
