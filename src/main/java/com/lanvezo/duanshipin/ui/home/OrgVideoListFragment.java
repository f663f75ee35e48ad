/*
 * Shows a two-column staggered grid of videos, fetched 20 per page. The grid refreshes on
 * pull-down or when the fragment first becomes visible. loadVideos is the single fetch path.
 * pageNum decides whether results replace the list (page 1) or are appended, and the shared flags
 * loading, hasMore and hasData gate further loads. A scroll listener asks for the next page when
 * fewer than four items remain past the last visible one, and it hides or shows the location
 * button by accumulated scroll distance. Tapping a video opens a list screen seeded with the
 * current items, the tapped position and the page reached.
 */
package com.lanvezo.duanshipin.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageView;

import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.ListUtil;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.UiUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.api.video.VideoListApi;
import com.lanvezo.duanshipin.api.video.VideoListUrls;
import com.lanvezo.duanshipin.model.VideoListModel;
import com.lanvezo.duanshipin.ui.DesignatVideoListActivity;
import com.lanvezo.duanshipin.ui.home.adapter.VideoListAdapter;
import com.lanvezo.duanshipin.ui.map.NearbyMapActivity;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

public class OrgVideoListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private VideoListAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private StaggeredGridLayoutManager layoutManager;

    private final String simpleName = OrgVideoListFragment.class.getSimpleName();
    /**
     * Sum of dy since the list last came to rest; it is compared against plus or minus 30 px to
     * toggle the location button.
     */
    private int scrollOffset = 0;
    /**
     * True once a page has produced items; onVisible starts a load only while this is false.
     */
    boolean hasData = false;
    /**
     * Set while a request is in flight so the scroll listener does not start another page on top
     * of it.
     */
    boolean loading = false;
    /**
     * Cleared by an empty, null or failed response, which stops further paging until a refresh
     * sets it again.
     */
    boolean hasMore = false;
    /**
     * Page sent with the next request and read again by its callback; 1 means the response
     * replaces the adapter contents.
     */
    private int pageNum = 0;
    /**
     * Incremented for each request; a callback whose captured id no longer matches is dropped, so
     * only the latest request updates state.
     */
    private int requestId = 0;

    private ImageView locationButton;
    private LinearLayout rootView;

    private String requestUrl = VideoListUrls.getOrgVideoListUrl();

    @Override
    protected void initWidget(View v) {
        super.initWidget(v);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.srl_fefresh_view);
        recyclerView = (RecyclerView) v.findViewById(R.id.rv_vedio_list);

        rootView = v.findViewById(R.id.root_view);
        // Top padding clears the status bar plus the title bar height so the grid starts below
        // them.
        rootView.setPadding(0, UiUtil.getStatusBarHeight(mContext) + UiUtil.getDimenPixelSize(R.dimen.titlebar_high), 0, 0);

        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoListAdapter(getContext());
        adapter.setHasMore(true);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AlivcVideoInfo.Video data, int currentPostion) {

                // The click passes the whole current list, the tapped position and the page
                // reached so far, so the next screen can continue paging from there without the
                // location display.
                VideoListModel model = new VideoListModel();
                model.data = adapter.getVideos();
                model.needShowLoc = false;
                model.currentPostion = currentPostion;

                model.pageNum = pageNum;
                model.requestUrl = VideoListUrls.getOrgVideoListUrl();

                DesignatVideoListActivity.start(mContext, model);
            }
        });
        refreshLayout.setColorSchemeColors(
                0xffffff00,
                0xff00ff00,
                0xff0000ff,
                0xffff0000
        );
        // Pull-to-refresh restarts from page 1 and shows the location button again, since
        // scrolling may have hidden it.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                hasMore = true;
                pageNum = 1;
                loadVideos();
                locationButton.setVisibility(View.VISIBLE);
            }
        });

        addScrollListener();
        // Starting at 1 makes the first load replace the list rather than append to it.
        pageNum = 1;

        locationButton = v.findViewById(R.id.btn_location);
        locationButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // The button stays disabled until onVisible re-enables it, so a quick second tap
                // does not open the map screen again.
                locationButton.setClickable(false);
                NearbyMapActivity.start(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Only a fragment with no shown data loads on becoming visible; after a successful first
        // page, returning keeps the existing list.
        locationButton.setClickable(true);
        if (!hasData) {
            refreshLayout.setRefreshing(true);
            hasMore = true;
            pageNum = 1;
            loadVideos();
        }
    }

    private void addScrollListener() {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Resetting on idle applies the 30 px threshold to each separate scroll
                    // gesture rather than to a running total.
                    scrollOffset = 0;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Allocated once, sized to the span count (2 here), and refilled on every scroll
                // event.
                if (lastPositions == null) {
                    lastPositions = new int[layoutManager.getSpanCount()];
                }
                layoutManager.findLastVisibleItemPositions(lastPositions);
                int lastMax = findMaxPosition(lastPositions);

                // Example: with 40 items and a furthest visible position of 37, 40 - 37 = 3 < 4,
                // so the next page is requested if none is loading and more remain.
                if (adapter.getItemCount() - lastMax < 4) {
                    if (!loading && hasMore) {
                        // pageNum is advanced before loadVideos so the request and its callback
                        // both see the new page.
                        pageNum++;
                        loadVideos();
                    }
                }

                scrollOffset += dy;
                LogUtil.e("onScrolled", dy + ":::::" + dx);
                // Example: three events of dy -12 bring scrollOffset to -36, past -30, so the
                // button shows; scrolling down past +30 hides it.
                if (dy < 0 && scrollOffset < -30) {
                    if (locationButton.getVisibility() == View.GONE) {
                        locationButton.setVisibility(View.VISIBLE);
                    }
                } else if (dy > 0 && scrollOffset > 30) {
                    if (locationButton.getVisibility() == View.VISIBLE) {
                        locationButton.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private int[] lastPositions;

    /**
     * Each span reports its own last visible position, so the largest entry is the furthest item
     * shown. A span with nothing visible reports -1, which the maximum skips over. The array must
     * be non-empty.
     */
    private int findMaxPosition(int[] positions) {
        int maxPosition = positions[0];

        for (int pos : positions) {
            if (pos > maxPosition) {
                maxPosition = pos;
            }
        }
        return maxPosition;
    }

    /**
     * Requests page pageNum with a page size of 20 on an IO thread and handles the reply on the
     * main thread.
     */
    private void loadVideos() {
        loading = true;
        // The captured id lets a superseded request's callbacks return early, for example a page-3
        // load overtaken by a pull-to-refresh.
        final int currentRequest = ++requestId;

        ApiManager.retrofit.create(VideoListApi.class).getVideoList(20, pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<VideoListModel>() {
                    @Override
                    public void onResponse(VideoListModel response) {
                        if (currentRequest != requestId) {
                            return;
                        }
                        List<AlivcVideoInfo.Video> rs = null;
                        if (response != null && response.data != null) {
                            hasData = true;
                            rs = response.data;
                            LogUtil.e(TAG, "radiuse request success " + rs.size());
                            // A non-empty page replaces the list on page 1 and is appended
                            // otherwise. An empty page ends paging, and on page 1 it also clears
                            // hasData so the next onVisible retries.
                            if (!ListUtil.isEmpty(rs)) {
                                if (pageNum == 1) {
                                    adapter.setVideos(rs);
                                } else {
                                    adapter.addVideos(rs);
                                }

                                hasData = true;
                                hasMore = true;
                            } else {
                                if (pageNum == 1) {
                                    hasData = false;
                                }
                                hasMore = false;
                            }
                        } else {
                            if (pageNum == 1) {
                                hasData = false;
                            }
                            hasMore = false;
                        }
                        // Reached for every response of the current request, which ends the
                        // spinner, unblocks the scroll listener and tells the adapter whether more
                        // may follow.
                        refreshLayout.setRefreshing(false);
                        loading = false;
                        adapter.setHasMore(hasMore);
                    }

                    @Override
                    public void onErrorResponse(Throwable e, CommonModel response) {
                        if (currentRequest != requestId) {
                            return;
                        }
                        LogUtil.e(TAG, "radiuse request error");
                        refreshLayout.setRefreshing(false);
                        // On error, paging stops; on page 1, hasData is cleared so becoming
                        // visible again triggers a fresh load.
                        if (pageNum == 1) {
                            hasData = false;
                        }

                        loading = false;
                        hasMore = false;
                        adapter.setHasMore(hasMore);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
