/*
 * Shows a group's activities as a vertical list that loads 20 at a time from the
 * userActivityListByGroup endpoint, and opens the publisher screen for a tapped row. Becoming
 * visible starts a refresh, which resets the page counter and loads page 1. Scrolling to the end
 * of the loaded rows asks for the next page. The fields currentPage, loading and hasMore are
 * shared by the scroll listener and the request callbacks, all on the main thread, and decide when
 * another request may start. Each response is passed to the adapter along with hasMore.
 */
package com.lanvezo.duanshipin.ui.organization;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.ListUtil;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ModelUtil;
import bestv.commonlibs.util.ToastUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.net.api.ApiService;
import com.lanvezo.duanshipin.model.ActivityContentBean;
import com.lanvezo.duanshipin.model.group.ActivityListModel;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;

import java.util.ArrayList;
import java.util.List;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class ActivityListFragment extends BaseFragment {

    private String groupId;
    private List<ActivityContentBean> activities;
    private Context context;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private boolean hasMore;
    private boolean loading;
    private int currentPage;

    private ActivityListAdapter adapter;

    private Subscription loadSubscription;

    /**
     * Takes effect on the next request, because groupId is read only when a URL is built; without
     * a call it stays "0".
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public ActivityListFragment() {
        groupId = "0";
        activities = new ArrayList<>();
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        context = this.getActivity();

        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ActivityListAdapter(context);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ActivityListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int index) {
                ActivityContentBean activity = adapter.getItem(index);
                // The event screen takes the id as a string, so the numeric getID() is converted
                // with String.valueOf.
                PublisherActivity.startForEvent(context, String.valueOf(activity.getID()));
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With no rows loaded, scrolling never pages; the first page comes only from
                // onRefrsh.
                if (activities.size() == 0) {
                    return;
                }

                checkLoadMore();
            }
        });

        // hasMore is false until a response sets it, so the adapter starts out without the
        // more-to-load state.
        adapter.hasMore = hasMore;
    }

    private void checkLoadMore() {
        // findLastVisibleItemPosition also counts partly visible rows, and returns -1 when nothing
        // is shown, which makes remain size + 1 and starts no load.
        int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // remain drops below 1 only when the last visible position reaches activities.size(): with
        // 20 activities, last visible 19 gives remain 1 and nothing happens, while last visible 20
        // gives 0 and the next page loads.
        int remain = activities.size() - lastCompletelyVisibleItemPosition;
        if (remain < 1 && !loading && hasMore) {
            loadActivities();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        onRefrsh();
    }

    @Override
    public void onRefrsh() {
        // Set to 0 because loadActivities increments before building the URL, so this request asks
        // for page 1.
        currentPage = 0;
        loadActivities();
    }

    private void loadActivities() {
        // The counter advances before the request, so page numbers start at 1 and each call asks
        // for the page after the last one.
        currentPage++;
        loading = true;
        String url = "userActivityListByGroup?groupId=" + groupId + "&count=20&page=" + currentPage;

        // Cancels a request still in flight, so a late response for an older page or refresh is
        // not applied over this one.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        loadSubscription = ApiManager.retrofit.create(ApiService.class)
                .getActivityList(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object result) {
                        handleModel((ActivityListModel) result);
                    }

                    public void handleModel(ActivityListModel response) {

                        LogUtil.e("ActivityListFragment", ModelUtil.getjson(response));
                        try {
                            // Page 1 replaces the list, so a refresh drops old rows even when the
                            // new first page is empty.
                            if (currentPage == 1) {
                                activities.clear();
                            }
                            // Any non-empty page keeps hasMore true, even one shorter than 20;
                            // paging stops only when a page comes back empty.
                            if (!ListUtil.isEmpty(response.data)) {
                                for (ActivityContentBean activityContentBean : response.data) {
                                    activityContentBean.handeData();
                                }

                                activities.addAll(response.data);
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        } finally {
                            // The finally block runs even if handling threw, so loading is
                            // released and the list redrawn; the closing checkLoadMore chains the
                            // next page while the end of the list is still on screen, e.g. when
                            // one page does not fill the view.
                            loading = false;
                            adapter.hasMore = hasMore;
                            adapter.setItems(activities);
                            checkLoadMore();
                        }
                    }

                    @Override
                    public void onErrorResponse(Throwable e, CommonModel error) {

                        // Wrapped so that any exception from reading the error or showing the
                        // toast still lets the finally block reset the flags.
                        try {
                            ToastUtil.showToast(error.error);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        } finally {
                            loading = false;
                            // Any error ends paging until onRefrsh starts again from page 1.
                            hasMore = false;
                            adapter.hasMore = hasMore;
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_association_activity_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    public String getPageName() {
        return null;
    }

}
