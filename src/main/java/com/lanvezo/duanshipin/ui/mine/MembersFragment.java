/*
 * Shows a paged three-column grid of members, each cell with an avatar and a name, followed by a
 * full-width footer row saying whether more is loading. Each page is requested by appending
 * "&page=N" to baseQuery, so setBaseQuery has to be called before the first refresh. onRefrsh
 * restarts from page 1, and the scroll listener asks for the next page as the last visible
 * position nears the end of users. loading prevents overlapping requests, and hasMore stops paging
 * once a page comes back empty or fails.
 */
package com.lanvezo.duanshipin.ui.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.util.ListUtil;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.UiUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.model.user.MembersModel;
import com.lanvezo.duanshipin.ui.publisher.PublisherMemberActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 成员列表页面
 */


public class MembersFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private MembersFragment.MembersAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Last page requested; loadPage increments it before the request, so 0 means nothing has been
     * loaded yet.
     */
    private int page = 0;//分页页码
    /**
     * Shared by the adapter and the span lookup: positions below its size are members, and the
     * position equal to its size is the footer.
     */
    private List<MembersModel.UsersBean> users = new ArrayList<>();
    private boolean loading = false;
    private boolean hasMore = true;
    private int refreshGeneration = 0;
    boolean fetching = false;
    private String logTag = "ProductionFragment";
    private String baseQuery = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_product;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        recyclerView = root.findViewById(R.id.recycler_view);
        layoutManager = new GridLayoutManager(mContext, 3);
        // Members take one of three spans and the footer takes all three, matching
        // getItemViewType. With an empty list, position 0 is the footer and fills the whole row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < users.size()) {
                    return 1;
                }
                return 3;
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
                // Scrolling starts no paging until a first page has filled the list, so the first
                // load has to come from onRefrsh.
                if (users.size() == 0) {
                    return;
                }
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Example: with 30 users and last visible position 27, 30 − 27 = 3 is below 4, so
                // the next page loads. Seeing the footer (position 30) gives 0.
                if (users.size() - lastVisibleItem < 4) {
                    if (!loading && hasMore) {
                        loadPage();
                    }
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MembersFragment.MembersAdapter();
        recyclerView.setAdapter(adapter);
    }


    public void setBaseQuery(String baseQuery) {
        this.baseQuery = baseQuery;
    }




    /**
     * Page 1 replaces the list and later pages append to it; an empty page ends paging. On error
     * the page number is rolled back and paging stops. In every case the adapter redraws, so the
     * footer text follows hasMore.
     */
    private void loadPage() {
        fetching = true;
        loading = true;
        page++;
        LogUtil.e(logTag, "getDataFromNet:::" + isVisible());
        // For page 2 the request string is baseQuery followed by "&page=2".
        String query = this.baseQuery + "&page=" + page;
        final int generation = refreshGeneration;
        ApiManager.retrofit.create(UserService.class)
                .getMembers(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object response) {
                        MembersModel membersModel = (MembersModel) response;
                        handleResponse(membersModel);
                    }
                    public void handleResponse(MembersModel membersModel) {
                        if (generation != refreshGeneration) {
                            return;
                        }
                        loading = false;
                        List<MembersModel.UsersBean> list = membersModel.users;
                        if (page == 1) {
                            if (ListUtil.isEmpty(list)) {
                                hasMore = false;
                                users.clear();
                            } else {
                                users.clear();
                                users.addAll(list);
                            }
                        } else {
                            if (ListUtil.isEmpty(list)) {
                                hasMore = false;
                            } else {
                                users.addAll(list);
                            }
                        }
                        adapter.refreshData();
                    }

                    @Override
                    public void onErrorResponse(Throwable ex, CommonModel commonModel) {
                        if (generation != refreshGeneration) {
                            return;
                        }
                        loading = false;
                        hasMore = false;
                        page--;
                        adapter.refreshData();
                    }
                });
    }


    /**
     * Resets to page 0 so that loadPage requests page 1 and its response replaces the list.
     */
    @Override
    public void onRefrsh() {
        super.onRefrsh();
        refreshGeneration++;
        hasMore = true;
        page = 0;
        loadPage();
    }

    /**
     * Two view types: member cells for positions inside users and one footer after them.
     */
    public class MembersAdapter extends RecyclerView.Adapter {
        private int itemViewType = 1;
        private int endViewType = 2;

        public void refreshData() {
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == itemViewType) {
                View view = View.inflate(parent.getContext(), R.layout.item_production_fragment, null);
                return new ItemViewHolder(view);
            } else {
                View view = View.inflate(parent.getContext(), R.layout.item_end_production_fragment, null);
                return new EndViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (position < users.size()) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.bind(position);
            } else {
                EndViewHolder endViewHolder = (EndViewHolder) holder;
                endViewHolder.bind(position);
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position >= users.size()) {
                return endViewType;
            }
            return itemViewType;
        }

        @Override
        public int getItemCount() {
            // One extra row for the footer, present even when the list is empty.
            return users.size() + 1;
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            private final ImageView praiseView;
            private final ImageView contentView;
            private final TextView nameView;
            public ItemViewHolder(View itemView) {
                super(itemView);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // Cell width is a third of the screen width, and height keeps a 360:490 ratio; a
                // 1080 px wide screen gives 360 × 490.
                int height = UiUtil.getScreenWidth() / 3;
                params.width = height;
                params.height = (int) (height * 490.0 / 360);
                itemView.setLayoutParams(params);
                praiseView = itemView.findViewById(R.id.image_praise);
                contentView = itemView.findViewById(R.id.image_content);
                // Member cells hide the praise image and show the name label.
                praiseView.setVisibility(View.INVISIBLE);
                nameView=itemView.findViewById(R.id.member_name);
                nameView.setVisibility(View.VISIBLE);
            }

            public void bind(int position) {
                MembersModel.UsersBean user = users.get(position);
                ImageUtils.loadImage(MembersFragment.this, user.avatar, contentView);
                nameView.setText(user.name);
                // Tapping the avatar opens that member's publisher page by user id. The listener
                // is replaced on every bind, so a recycled holder opens the member it currently
                // shows.
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        PublisherMemberActivity.start(mContext, user.id);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

            }

        }

        public class EndViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public EndViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.text);
            }

            public void bind(int position) {
                // Footer text follows hasMore, so it switches to the end message once a page
                // returns empty or a request fails.
                if (hasMore) {
                    textView.setText("加载中。。。");
                } else {
                    textView.setText("没有更多内容了～");
                }
            }
        }
    }



    @Override
    public String getPageName() {
        return null;
    }


}
