/*
 * Shows the users that match a search keyword in a pull-to-refresh vertical list, and lets each
 * row follow or unfollow that user. A search starts when the fragment becomes visible, when the
 * user pulls to refresh, or when the host SearchActivity reports a new saved keyword; all three
 * paths go through loadUsers. loadUsers stores the keyword, sends it with the current location,
 * and on the main thread copies the result into the users list and the adapter. The follow button
 * sends a PUT or DELETE to concern/ plus the user id. When that request succeeds, the button's
 * look and the entity's relationship flag are changed so the next tap does the opposite.
 */
package com.lanvezo.duanshipin.ui.search;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.StringTool;
import bestv.commonlibs.util.ToastUtil;
import bestv.commonlibs.util.UiUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.model.SearchUserModel;
import com.lanvezo.duanshipin.ui.search.adapter.SearchUserAdapter;
import com.lanvezo.duanshipin.ui.splash.LocationUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchUserFragment extends BaseFragment {

    /**
     * The list, the refresh view and the adapter are only assigned in initWidget, so the request
     * callbacks and clearUsers depend on the views having been created first.
     */
    private RecyclerView recyclerView;
    private SearchUserAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * This page counter is reset to 1 on refresh and setup, but the user search request does not
     * send it.
     */
    private int pageNum = 0;
    /**
     * The last keyword that was actually searched; it starts empty, so loadUsers returns early
     * until a real keyword arrives.
     */
    private String keyword = "";
    /**
     * A local copy of the latest result; it is cleared and refilled on each successful response.
     */
    private List<SearchUserModel.UsersEntity> users = new ArrayList<>(10);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected void initWidget(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_fefresh_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_vedio_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchUserAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // The button is disabled for the duration of the request so repeated taps cannot send a
        // second request. Each success or error callback turns it back on.
        adapter.setOnFollowClickListener(new SearchUserAdapter.FollowClickListener() {
            @Override
            public void onClick(SearchUserModel.UsersEntity entity, TextView follow) {
                follow.setClickable(false);
                // A relationship of 0 means the user is not followed yet, so the tap follows; any
                // other value unfollows.
                if (entity.getRelationship() == 0) {
                    follow(entity, follow);
                } else {
                    unfollow(entity, follow);
                }
            }
        });


        refreshLayout.setColorSchemeColors(Color.YELLOW, Color.GREEN, Color.BLUE, Color.RED);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset before the reload, and the stored keyword is searched again.
                pageNum = 1;
                loadUsers(keyword);
            }
        });
        setupScrollListener();
        pageNum = 1;

    }

    @Override
    public void onFragemtRefrsh() {
        // Only when the fragment is hosted by SearchActivity can it read the keyword typed there.
        if (mContext instanceof SearchActivity) {
            String saveKeyword = ((SearchActivity) mContext).saveKeyword();
            // The search is skipped when the saved keyword is empty or equals the one already
            // shown, so switching back to this tab with an unchanged keyword sends no new request.
            if (!TextUtils.isEmpty(saveKeyword) && !saveKeyword.equals(keyword)) {
                loadUsers(saveKeyword);
            }
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // This repeats the last keyword on every visibility change; with the initial empty keyword
        // it does nothing.
        loadUsers(keyword);
    }

    /**
     * The same users list is passed back to the adapter after it is emptied, so the adapter shows
     * no rows.
     */
    public void clearUsers() {
        if (users != null) {
            users.clear();
        }
        if (adapter != null) {
            adapter.setUsers(users);
        }
    }

    public void loadUsers(String keyword) {
        // An empty or null keyword neither clears the list nor changes the stored keyword.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Short numeric keywords are not searched; the list is just emptied
        try {
            // For example, "12345" is numeric with 5 characters, so the list is emptied. "123456"
            // has 6 characters and is searched. The keyword field is not updated on the skip path.
            if (StringTool.isNumer(keyword) && keyword.length() < 6) {
                adapter.setUsers(new ArrayList<SearchUserModel.UsersEntity>());
                return;
            }
        } catch (Exception e) {

        }

        this.keyword = keyword;
        // The coordinates are read from LocationUtil's static fields at the moment of the call, so
        // a search uses whatever location was recorded last.
        double latitude = LocationUtil.latitude;
        double longitude = LocationUtil.longitude;
        ApiManager.retrofit.create(VideoService.class)
                .searchUsers(keyword, latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object t) {
                        handleSearchResult((SearchUserModel) t);
                    }

                    void handleSearchResult(SearchUserModel model) {
                        // A null model leaves the current rows in place, but the refresh spinner
                        // is still stopped.
                        if (model != null) {
                            users.clear();
                            if (model.getUsers() != null) {
                                users.addAll(model.getUsers());
                            }
                            // The adapter gets the response's own list, which may be null, rather
                            // than the local copy.
                            adapter.setUsers(model.getUsers());
                        }
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onErrorResponse(Throwable throwable, CommonModel errorInfo) {
                        LogUtil.e(TAG, "postComment request onErrorResponse");
                        ToastUtil.showToast(errorInfo.error);
                        refreshLayout.setRefreshing(false);
                    }

                });
    }


    private void follow(final SearchUserModel.UsersEntity entity, final TextView view) {
        ApiManager.retrofit.create(UserService.class)
                .putByUrl("concern/" + entity.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object t) {
                        handleFollowSuccess((CommonModel) t);
                    }

                    // The success path does not read the response body. Any successful reply is
                    // treated as "followed": the button shows 已关注 in blue, and relationship
                    // becomes 1.
                    void handleFollowSuccess(CommonModel model) {
                        view.setClickable(true);
                        view.setText("已关注");
                        view.setTextColor(UiUtil.getColor(R.color.svideo_blue));
                        view.setBackgroundResource(R.drawable.guanzhu_bg);
                        entity.setRelationship(1);
                    }

                    @Override
                    public void onErrorResponse(Throwable throwable, CommonModel errorInfo) {
                        // On failure only clickability is restored, so the button and the entity
                        // keep their old state.
                        ToastUtil.showToast(errorInfo.error);
                        view.setClickable(true);
                    }

                });
    }

    private void unfollow(final SearchUserModel.UsersEntity entity, final TextView view) {
        ApiManager.retrofit.create(UserService.class)
                .deleteByUrl("concern/" + entity.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object t) {
                        handleUnfollowSuccess((CommonModel) t);
                    }

                    // After a successful unfollow the button shows 未关注 in white with the add
                    // background, and relationship goes back to 0.
                    void handleUnfollowSuccess(CommonModel model) {
                        view.setClickable(true);
                        view.setText("未关注");
                        view.setTextColor(UiUtil.getColor(R.color.white));
                        view.setBackgroundResource(R.drawable.guanzhu_add_bg);
                        entity.setRelationship(0);
                    }

                    @Override
                    public void onErrorResponse(Throwable throwable, CommonModel errorInfo) {
                        ToastUtil.showToast(errorInfo.error);
                        view.setClickable(true);
                    }

                });
    }

    private void setupScrollListener() {
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // The time of the last near-end hit. Hits within 2000 ms of the previous one are
            // ignored.
            private long lastLoadTime = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // This branch only runs when the list uses a StaggeredGridLayoutManager.
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) layoutManager;
                        int lastItem = staggeredManager.getSpanCount();
                        int[] lastPositions = new int[lastItem];
                        staggeredManager.findLastVisibleItemPositions(lastPositions);
                        for (int i = 0; i < lastPositions.length; i++) {
                            // A span counts as near the end when its last visible position falls
                            // within the final spanCount items. For example, with 2 spans and 20
                            // items, a position of 18 or more counts.
                            if (lastPositions[i] >= staggeredManager.getItemCount() - lastItem
                                    && System.currentTimeMillis() - lastLoadTime > 2000) {
                                lastLoadTime = System.currentTimeMillis();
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
