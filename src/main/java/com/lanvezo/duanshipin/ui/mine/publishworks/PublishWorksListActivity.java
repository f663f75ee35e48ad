/*
 * Shows the first page of works returned by getUserWorks in a vertical list. onCreate inflates the
 * layout, binds the views, sets up the RecyclerView and starts one request. The request runs on an
 * IO thread and its result arrives on the main thread, where a new PublishWorksListAdapter is
 * built from the response data and attached. Only page 1 is requested, and a failed request is
 * only logged, which leaves the list with no adapter.
 */
package com.lanvezo.duanshipin.ui.mine.publishworks;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.LogUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.b.f.UserUrls;
import com.lanvezo.duanshipin.model.user.UserWorksModel;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class PublishWorksListActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    private PublishWorksListAdapter adapter;
    /**
     * Read once when the activity object is created. The page parameter is appended to it with
     * "&", so the value must already carry a query string.
     */
    private String baseUrl = UserUrls.getBrowseUrl();
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_works_list);
        // Must run after setContentView so the bound views exist; setupRecyclerView uses them
        // straight away.
        ButterKnife.bind(this);
        // Kept as a field because the anonymous subscriber later needs a Context to build the
        // adapter.
        context = this;
        setupRecyclerView();
        loadWorks();
    }

    @Override
    public String getPageName() {
        return null;
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
        });
    }

    private void loadWorks() {
        String url = baseUrl + "&page=1";
        ApiManager.retrofit.create(UserService.class)
                .getUserWorks(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object o) {
                        // The subscriber is raw, so the payload arrives as Object; any type other
                        // than UserWorksModel throws ClassCastException here.
                        UserWorksModel worksModel = (UserWorksModel) o;
                        bindWorks(worksModel);
                    }

                    @Override
                    public void onErrorResponse(Throwable e, CommonModel model) {
                        LogUtil.e("PublishWorksListActivity", "load works failed: " + e);
                    }

                    public void bindWorks(UserWorksModel worksModel) {
                        LogUtil.e("PublishWorksListActivity", "total=" + worksModel.total);
                        // Each successful response replaces the adapter instead of updating the
                        // old one.
                        adapter = new PublishWorksListAdapter(context, worksModel.data);
                        recyclerView.setAdapter(adapter);
                    }
                });
    }
}
