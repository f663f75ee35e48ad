/*
 * Sets up a two-column, vertically scrolling staggered grid backed by a VideoListAdapter. It loads
 * no data and handles no clicks.
 */
package com.lanvezo.duanshipin.ui.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import bestv.commonlibs.BaseFragment;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.ui.home.adapter.VideoListAdapter;

public class BrowseVideoListFragment extends BaseFragment {

    private RecyclerView videoList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_browse_video_list;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        videoList = root.findViewById(R.id.rv_vedio_list);
        // Two spans give two columns. Each item's height decides which column it is placed in.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        videoList.setLayoutManager(layoutManager);
        VideoListAdapter videoListAdapter = new VideoListAdapter(getContext());
        videoList.setAdapter(videoListAdapter);
    }

    @Override
    public String getPageName() {
        return null;
    }
}
