/*
 * Shows a paged, vertical list of groups. Each row has an avatar, a name and a followed-state
 * button that unfollows the group. initData sets up the RecyclerView and loads page 1. A scroll
 * listener then requests the next page as the user nears the end; the loading flag blocks
 * overlapping requests, and hasMore stops paging after an empty page or an error. The inner
 * adapter reads the fragment's groups list directly, adds one footer row after the groups, and
 * removes a row once its unfollow request succeeds.
 */
package com.lanvezo.duanshipin.ui.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.util.ToastUtil;
import bestv.commonlibs.util.UiUtil;
import bestv.commonlibs.view.holder.FootAdapter;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.net.api.ApiService;
import com.lanvezo.duanshipin.api.group.GroupApi;
import com.lanvezo.duanshipin.model.user.GroupListModel;
import com.lanvezo.duanshipin.model.user.GroupModel;
import com.lanvezo.duanshipin.ui.home.adapter.EndProductionViewHolder;
import com.lanvezo.duanshipin.ui.videoplay.GroupActivity;
import com.lanvezo.duanshipin.view.AvaterView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;

public class ConcernsGroupFragment extends BaseFragment {
    private RecyclerView recyclerView;
    /**
     * Shared by the fragment and the adapter. The first page replaces this list and later pages
     * append to it. Because the adapter reads the field on each call, a replaced list is picked up
     * at the next notify.
     */
    private List<GroupModel> groups = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private GroupAdapter adapter;
    /**
     * Checked when each row holder is created. The value 6 hides the follow button; any other
     * value, including the default 7, shows it.
     */
    public int mode = 7;

    /**
     * Starts false, so scrolling cannot request page 2 until page 1 has arrived with a non-empty
     * list.
     */
    private boolean hasMore = false;
    /**
     * Page number sent to getGroupList. The scroll listener increments it just before each
     * next-page request.
     */
    private int page =1;
    /**
     * Set while a request is in flight and cleared in both callbacks. Together with the check at
     * the top of loadGroups, this allows at most one page request at a time.
     */
    private boolean loading = false;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        super.initData();

        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new GroupAdapter(mContext);
        recyclerView.setAdapter(adapter);

        // Starting from page 1 makes handleGroups replace the list instead of appending to it.
        page =1;
        loadGroups();


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With no groups loaded there is nothing to page past, so the prefetch check is
                // skipped.
                if (groups.size() == 0) {
                    return;
                }

                // Prefetch example: with 20 groups and last visible position 17, 20 - 17 = 3 is
                // under 4, so the next page is requested. Positions count from 0, and the footer
                // sits at position 20.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (groups.size() - lastVisibleItemPosition < 4 && !loading && hasMore) {
                    page++;
                    loadGroups();
                }
            }
        });
    }

    /**
     * Fetches the current page and merges it into groups on the main thread. Returns at once if a
     * request is already running.
     */
    private void loadGroups() {
        if (loading) {
            return;
        }

        loading = true;


        ApiManager.retrofit.create(GroupApi.class).
                    getGroupList(page).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubsciber<GroupListModel>() {

                        @Override
                        public void onResponse(GroupListModel listModel) {
                            handleGroups(listModel);
                        }

                        private void handleGroups(GroupListModel listModel) {
                            if (listModel != null && listModel.Orgs != null) {
                                // Page 1 replaces the list, so a reload starts fresh. Later pages
                                // are appended in the order the server sends them.
                                if (page == 1) {
                                    groups = listModel.Orgs;
                                } else {
                                    groups.addAll(listModel.Orgs);
                                }
                                // hasMore becomes false when Orgs is null or empty, or the request
                                // fails, so no further page is requested after the last one.
                                hasMore = !listModel.Orgs.isEmpty();
                            } else {
                                hasMore= false;
                            }

                            loading = false;
                            // Notifying also rebinds the footer, which draws its state from
                            // hasMore.
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onErrorResponse(Throwable e, CommonModel errorInfo) {
                            // Clearing both flags stops any further paging after a failure. The
                            // footer is redrawn with hasMore false.
                            loading = false;
                            hasMore = false;
                            adapter.notifyDataSetChanged();
                        }
                    });
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_concerns;
    }




    /**
     * Adapter over the fragment's groups list. getItemCount adds one row, so positions 0 to
     * groups.size() - 1 are groups and the last position is the footer.
     */
    public class GroupAdapter extends FootAdapter<RecyclerView.ViewHolder> {

        private Context context;

        public GroupAdapter(Context context){
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Item rows get the group layout; any other type (the last row, TYPE_FOOT) gets the
            // load-more footer.
            if(viewType==TYPE_ITEM){
                View view = LayoutInflater.from(context).inflate(R.layout.adapter_concers_item, parent, false);
                return new GroupViewHolder(view);
            }else{
                return new EndProductionViewHolder(context);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            if(viewHolder instanceof GroupViewHolder){
                final GroupViewHolder holder = (GroupViewHolder) viewHolder;

                // position indexes groups directly, because group rows fill every position before
                // the footer.
                final GroupModel model = groups.get(position);
                ImageUtils.loadCircleImage(context, model.Icon, holder.avatarView, 0);
                holder.nameView.setText(model.Name);

                holder.avatarView.setUserLevel(""+ model.Level);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        GroupActivity.startGroup(context,""+model.ID);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

                // Every bound row is given the followed look. There is no unfollowed state to draw
                // here, because an unfollowed group is removed from the list.
                markFollowed(model, holder.followButton);

                holder.followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // The button stays disabled until the request ends. Success removes the
                        // row; failure makes it clickable again.
                        view.setClickable(false);

                        unfollow(model, holder.followButton,position);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }else{
                ((EndProductionViewHolder)viewHolder).showLoadingState(position,hasMore);
            }

        }

        @Override
        public int getItemCount() {
            // One extra row for the footer, so an empty list still shows one row.
            return groups.size() + 1;
        }

        private void markFollowed(GroupModel model, TextView btn) {
            btn.setText("已关注");
            btn.setTextColor(UiUtil.getColor(R.color.svideo_blue));
            btn.setBackgroundResource(R.drawable.guanzhu_bg);
        }


        private void unfollow(final GroupModel model, final TextView btn, final int position) {
            // The row is removed by its model, so a shift in the list before the reply arrives
            // does not remove a different row.
            String url = "organization/favoriate/" + model.ID;
            // A separate name for the group, because the callback's own parameter called model
            // hides the outer one.
            final GroupModel group = model;

            ApiManager.retrofit.create(ApiService.class).
                    requestByUrl(url).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubsciber<CommonModel>() {
                @Override
                public void onResponse(CommonModel model) {
                    handleUnfollow(model);
                }

                private void handleUnfollow(CommonModel model) {
                    // List.remove(Object) drops the first element equal to group. The whole list
                    // is then redrawn, which moves the later rows up by one.
                    groups.remove(group);
                    adapter.notifyDataSetChanged();

                    ToastUtil.showToast("已取消关注");
                }

                @Override
                public void onErrorResponse(Throwable e, CommonModel errorInfo) {
                    ToastUtil.showToast(errorInfo.error);
                    // Making the button clickable again lets the user retry. The row stays in
                    // place on failure.
                    btn.setClickable(true);
                }
            });
        }

        /**
         * Holds one group row's views. It is created only for TYPE_ITEM rows.
         */
        protected class GroupViewHolder extends RecyclerView.ViewHolder {
            private AvaterView avatarView;
            private TextView nameView;
            private TextView followButton;

            public GroupViewHolder(View itemView) {
                super(itemView);

                avatarView = itemView.findViewById(R.id.iv_user_head);
                nameView = itemView.findViewById(R.id.tv_user_name);
                followButton = itemView.findViewById(R.id.btn_follow);

                // Visibility is set once per holder, so a change to mode does not reach holders
                // that already exist.
                if (mode == 6) {
                    followButton.setVisibility(View.GONE);
                }
            }
        }
    }
}
