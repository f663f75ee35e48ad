/*
 * Shows activity search results for a keyword in a pull-to-refresh list. searchActivities stores
 * the keyword in lastKeyword, fetches the results on the IO scheduler and fills the adapter on the
 * main thread. It stops the refresh spinner on success, on a null result and on error. When its
 * tab is selected, the fragment reads the current keyword from the hosting SearchActivity and
 * searches only if it differs from the last one. Pull-to-refresh repeats the last keyword.
 */
package com.lanvezo.duanshipin.ui.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.ToastUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.model.ActivityContentBean;
import com.lanvezo.duanshipin.ui.home.adapter.EventClassAdapter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchActivityFragment extends BaseFragment{
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView videoList;

    //adapter
    private EventClassAdapter adapter;

    /**
     * Keyword of the most recent request, null until the first search; it is set before the
     * response arrives, so a failed request still counts as the last keyword.
     */
    private String lastKeyword=null;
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
        super.initWidget(root);
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.srl_fefresh_view);
        videoList = (RecyclerView) root.findViewById(R.id.rv_vedio_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        videoList.setLayoutManager(layoutManager);
        adapter = new EventClassAdapter(mContext);
        videoList.setAdapter(adapter);

        // Pull-to-refresh reruns the last search; if no keyword has been searched yet,
        // searchActivities returns at once.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                searchActivities(lastKeyword);
            }
        });

    }


    @Override
    public void onFragemtRefrsh() {

        // This only acts when hosted by SearchActivity, and saveKeyword there also records the
        // keyword in history. The equality check skips the request when this tab already holds
        // results for the same text.
        if(mContext instanceof  SearchActivity){
            String keyword = ((SearchActivity)mContext).saveKeyword();
            if(!TextUtils.isEmpty(keyword)&&!keyword.equals(lastKeyword)){
                searchActivities(keyword);
            }
        }
    }

    /**
     * Clears the shown list but keeps lastKeyword, so selecting the tab again with the same
     * keyword does not reload it.
     */
    public void clearResults(){
        if(adapter!=null){
            adapter.setContents((List<ActivityContentBean>)null);
        }
    }
    public void searchActivities(final String keyword){
        // A null or empty keyword is ignored and leaves lastKeyword unchanged.
        if(TextUtils.isEmpty(keyword)){
            return;
        }
        lastKeyword=keyword;

        // Requests with arguments 20 and 1 in the order keyword, 1, 20; the response object is
        // cast directly to a list of ActivityContentBean.
        ApiManager.retrofit.create(VideoService.class)
                .searchActivities(keyword,1,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object data) {
                        showActivities((List<ActivityContentBean>) data);
                    }

                    @Override
                    public void onErrorResponse(Throwable throwable, CommonModel model) {
                        // An exception thrown while showing the error message is printed, and the
                        // finally block always stops the spinner.
                        try{
                            ToastUtil.showToast(model.error);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }finally {
                            refreshLayout.setRefreshing(false);
                        }
                    }

                    public void showActivities(List<ActivityContentBean> activities){
                        // A null list leaves the current contents in place and only stops the
                        // spinner.
                        if(activities!=null){
                            try {
                                adapter.setContents(activities);
                            }catch (Exception e){
                                e.printStackTrace();
                            }finally {
                                refreshLayout.setRefreshing(false);
                            }

                        }else{
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });

    }
}
