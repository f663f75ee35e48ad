/*
 * Shows a horizontal strip of activity tags above a vertical list of activity contents. Both lists
 * load the first time the fragment becomes visible and again on every pull-to-refresh. Tapping a
 * tag opens ActivityByClassActivity for that tag. Tapping a content item opens PublisherActivity
 * for that event. Requests run on the IO scheduler and return to the main thread. Only the
 * contents request stops the refresh spinner.
 */
package com.lanvezo.duanshipin.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.ToastUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.model.ActivityContentBean;
import com.lanvezo.duanshipin.model.ActivityTagBean;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.ui.home.adapter.ActivityTagAdapter;
import com.lanvezo.duanshipin.ui.home.adapter.EventClassAdapter;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class EventFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView categoryList;
    private RecyclerView eventList;
    private EventClassAdapter contentAdapter;
    private List<Integer> selectedIds = new ArrayList<>(10);
    private SwipeRefreshLayout refreshLayout;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget(View root) {
        refreshLayout = root.findViewById(R.id.srl_refresh);
        categoryList = root.findViewById(R.id.rv_event_class_list);
        eventList = root.findViewById(R.id.rv_event_list);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both lists reload, but the spinner stops only when the contents request succeeds
                // or fails. The tags request has no effect on it.
                loadTags();
                loadContents();
            }
        });
        eventList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Refresh is enabled only when the first attached child's top is at or below the
                // list's top edge, and an empty list counts as 0. For example, a child top of -30
                // disables refresh, so a downward swipe scrolls the list instead.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                refreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(mContext);
        categoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryList.setLayoutManager(categoryLayoutManager);

        eventList.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Disabling nested scrolling stops the list from passing its scroll to a parent. Making it
        // not focusable keeps it from taking focus when laid out.
        eventList.setNestedScrollingEnabled(false);
        eventList.setHasFixedSize(true);
        eventList.setFocusable(false);
        LinearLayoutManager eventManager = new LinearLayoutManager(mContext);
        eventManager.setOrientation(LinearLayoutManager.VERTICAL);
        eventList.setLayoutManager(eventManager);
        contentAdapter = new EventClassAdapter(mContext);
        eventList.setAdapter(contentAdapter);
        // The position indexes the adapter. The bean's numeric ID is converted to a string for the
        // publisher screen.
        contentAdapter.setOnEventClassClickListener(new EventClassAdapter.OnEventClassClickListener() {
            @Override
            public void onClick(int position) {
                ActivityContentBean bean = contentAdapter.getItem(position);
                PublisherActivity.startForEvent(mContext, String.valueOf(bean.getID()));
            }
        });
    }
    /**
     * Set as soon as the first requests are sent, not when they succeed. A failed first load is
     * therefore retried only by pull-to-refresh.
     */
    boolean loaded = false;
    @Override
    public void onVisible() {
        super.onVisible();
        if(!loaded) {

            loadTags();
            loadContents();
            loaded = true;
        }
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {

        }
        // Every click routed here is reported to the analytics tracking helper after the switch
        // runs.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The result is cast to a list of ActivityTagBean before display. A failure only shows a
     * toast, and the tag strip keeps whatever adapter it already had.
     */
    private void loadTags() {
        ApiManager.retrofit.create(VideoService.class)
                .getUserActivityTags(1,50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object data) {
                        List<ActivityTagBean> contents = (List<ActivityTagBean>) data;
                        showTags(contents);
                    }

                    @Override
                    public void onErrorResponse(Throwable e, CommonModel error) {
                        try {
                            ToastUtil.showToast(error.error);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    private void showTags(List<ActivityTagBean> tags) {
        try {
            if (tags != null) {
                // A new adapter replaces the old one on each successful load. The click listener
                // captures this adapter, so positions map into the tags that were just loaded.
                ActivityTagAdapter adapter = new ActivityTagAdapter(mContext, tags);
                adapter.setOnTagClickListener(new ActivityTagAdapter.OnTagClickListener() {
                    @Override
                    public void onClick(int position) {
                        ActivityTagBean tag = adapter.getItem(position);
                        // The tag's name becomes the title on the next screen, and its numeric ID
                        // is passed as a string.
                        ActivityByClassActivity.launch(mContext,tag.getItemName(),String.valueOf(tag.getID()));
                    }
                });
                categoryList.setAdapter(adapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadContents() {
        ApiManager.retrofit.create(VideoService.class)
                .getActivityPage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object data) {
                        List<ActivityContentBean> contents = (List<ActivityContentBean>) data;
                        showContents(contents);
                    }

                    @Override
                    public void onErrorResponse(Throwable e, CommonModel error) {
                        try {
                            ToastUtil.showToast(error.error);
                            // Without this line, a failed refresh would leave the spinner running,
                            // since showContents is never reached.
                            refreshLayout.setRefreshing(false);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    private void showContents(List<ActivityContentBean> contents) {
        try {
            if (contents != null) {
                contentAdapter.setContents(contents);
            }
            // The spinner stops even when the list is null, because this runs outside the null
            // check.
            refreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
