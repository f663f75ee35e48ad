/*
 * Sets up a horizontal ranking list backed by a RankingAdapter and a two-column staggered grid of
 * hot videos backed by a HotVideoAdapter. Before the views are built, initData reads an integer
 * "flag" from the fragment arguments. Neither list receives data in this code.
 */
package com.lanvezo.duanshipin.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import bestv.commonlibs.BaseFragment;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.ui.home.adapter.HotVideoAdapter;
import com.lanvezo.duanshipin.ui.home.adapter.RankingAdapter;

public class EventInnerFragment extends BaseFragment {

    private RecyclerView rankingList;
    private RecyclerView hotVideoList;
    private HotVideoAdapter hotVideoAdapter;
    private int flag = 0;
    private LinearLayout rankingLayout;
    private LinearLayout hostVideoLayout;

    @Override
    public String getPageName() {
        return null;
    }


    @Override
    protected void initData() {
        Bundle args = getArguments();
        // With no arguments, flag keeps its default of 0. Bundle.getInt also returns 0 when the
        // key is missing.
        if(args != null) {
            flag = args.getInt("flag");
        }
    }

    @Override
    protected void initWidget(View root) {
        rankingLayout = root.findViewById(R.id.ll_ranking_list);
        rankingList = root.findViewById(R.id.rv_ranking_list);
        hostVideoLayout = root.findViewById(R.id.ll_host_video_list);
        hotVideoList = root.findViewById(R.id.rv_hot_video_list);

        // Horizontal orientation makes the ranking items scroll sideways in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rankingList.setLayoutManager(layoutManager);
        RankingAdapter rankingListAdapter = new RankingAdapter(mContext);
        rankingList.setAdapter(rankingListAdapter);

        // Two vertical spans place hot videos in two columns of uneven height.
        StaggeredGridLayoutManager hotVideoLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        hotVideoList.setLayoutManager(hotVideoLayoutManager);
        hotVideoAdapter = new HotVideoAdapter(mContext);
        hotVideoList.setAdapter(hotVideoAdapter);


    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_inner;
    }
}
