/*
 * Shows video search results in a vertical pull-to-refresh list, and tapping a video opens a
 * comment panel laid over the fragment. Pull-to-refresh only hides the spinner. The scroll
 * listener detects when the end of a staggered grid comes into view after scrolling stops, and
 * throttles this with a timestamp it keeps itself.
 */
package com.lanvezo.duanshipin.ui.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import bestv.commonlibs.BaseFragment;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.ui.search.adapter.GeneralSearchAdapter;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;
import com.lanvezo.duanshipin.view.CommentListView;

public class SearchGeneralFragment extends BaseFragment {
    /**
     * Container that the comment panel is attached to when a video is tapped.
     */
    private FrameLayout rootLayout;
    private RecyclerView videoList;

    private SwipeRefreshLayout refreshLayout;
    private GeneralSearchAdapter adapter;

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
        rootLayout=(FrameLayout)root.findViewById(R.id.rl_root_layout);
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.srl_fefresh_view);
        videoList = (RecyclerView) root.findViewById(R.id.rv_vedio_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        videoList.setLayoutManager(layoutManager);
        adapter = new GeneralSearchAdapter(mContext, videoList);
        videoList.setAdapter(adapter);


        // Refreshing loads nothing here; the spinner is hidden as soon as it appears.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(false);
            }
        });
        adapter.setVideoClickListener(new GeneralSearchAdapter.VideoClickListener() {
            @Override
            public void onVideoClick(AlivcVideoInfo.Video video) {
                showCommentPanel(video);
            }
        });

        initScrollListener();

    }

    /**
     * Creates a new CommentListView on each tap, binds it to the video with the value 1, and shows
     * it filling rootLayout, anchored to the bottom.
     */
    private void showCommentPanel(AlivcVideoInfo.Video video) {
        CommentListView view = new CommentListView(mContext, rootLayout);
        view.setVideoInfo(video, 1);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        view.show(params);
    }

    private void initScrollListener() {
        videoList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Time of the last trigger in milliseconds; because it starts at 0, the first
            // qualifying idle scroll always passes the 2000 ms check.
            private long lastLoadTime = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks run only once scrolling stops, and only for a StaggeredGridLayoutManager,
                // where each column reports its own last visible position.
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        int spanCount = gridLayoutManager.getSpanCount();
                        int[] lastVisibleItemPositions = new int[spanCount];
                        gridLayoutManager.findLastVisibleItemPositions(lastVisibleItemPositions);
                        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
                            // A column counts as at the end when its last visible position falls
                            // within the final spanCount items: with 2 spans and 10 items,
                            // positions 8 and 9 qualify.
                            if (lastVisibleItemPositions[i] >= gridLayoutManager.getItemCount() - spanCount) {
                                // At most one trigger per 2000 ms: if several columns are at the
                                // end in one pass, only the first updates lastLoadTime, because
                                // the others then see less than 2000 ms elapsed.
                                if ((System.currentTimeMillis() - lastLoadTime) > 2000) {
                                    lastLoadTime = System.currentTimeMillis();

                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }
}
