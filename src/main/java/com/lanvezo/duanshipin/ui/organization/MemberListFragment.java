/*
 * Lists a group's members in two phases. Child organizations are paged first from
 * organizations/children/. Once that source returns nothing or fails, paging restarts at page 1
 * from organization/members/, and user members are appended after the organizations. The list is
 * shown and loaded only when joined is true; otherwise an empty view takes its place. A refresh on
 * visibility resets to the organization phase, and each finished response calls checkLoadMore,
 * which asks for the next page while the adapter's footer row is on screen. The fields page,
 * showingUsers, loading, hasMore and members are shared by the scroll listener, the callbacks and
 * the adapter.
 */
package com.lanvezo.duanshipin.ui.organization;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.util.ListUtil;
import bestv.commonlibs.util.LogUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.net.api.ApiService;
import com.lanvezo.duanshipin.model.group.MembersListModel;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;
import com.lanvezo.duanshipin.ui.videoplay.GroupActivity;
import com.lanvezo.duanshipin.view.AvaterView;

import java.util.ArrayList;
import java.util.List;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class MemberListFragment extends BaseFragment {
    private String groupId;
    private Context context;
    private static String TAG = "MemberListFragment";

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private MemberAdapter adapter;

    /**
     * Source path for the user phase; loadPage uses a literal path for the organization phase and
     * appends groupId and the paging query to either one.
     */
    private String membersPath = "organization/members/";
    private List<MembersListModel.UserBean> members = new ArrayList<>();
    /**
     * Next page to request; it is advanced only after a non-empty response, not when a request
     * starts.
     */
    private int page = 1;
    private boolean loading;
    private boolean hasMore;

    private LinearLayout emptyView;
    private boolean joined;

    /**
     * false while child organizations are being paged, true once paging has moved on to user
     * members.
     */
    private boolean showingUsers = false;
    private Subscription loadSubscription;

    /**
     * Read in initWidget and onVisible, so it only takes effect if set before the view is built
     * and shown.
     */
    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public MemberListFragment() {
        groupId = "0";
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        context = this.getActivity();

        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        emptyView = (LinearLayout) root.findViewById(R.id.linear_layout_not_join);

        if (joined) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        setupList();
    }

    @Override
    protected void initData() {
        super.initData();


    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Only when joined is the list loaded; otherwise it stays hidden and empty.
        if (joined) {
            onRefrsh();
        }
    }

    private void setupList() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With no rows loaded, scrolling never pages; the first page comes only from
                // onRefrsh.
                if (members.size() == 0) {
                    return;
                }

                checkLoadMore();
            }
        });

        adapter = new MemberAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void checkLoadMore() {
        int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // The adapter puts one footer row at position members.size(), so remain < 1 means the
        // footer is at least partly visible: with 20 members, last visible 20 gives remain 0 and a
        // load starts. When nothing is shown the position is -1, so remain is size + 1 and no load
        // starts.
        int remain = members.size() - lastCompletelyVisibleItemPosition;
        if (remain < 1 && !loading && hasMore) {
            loadPage();
        }

    }

    private void loadPage() {
        loading = true;
        // The phase picks the source; with groupId "12" and page 3 in the user phase the path is
        // organization/members/12?limit=20&page=3.
        String path = (showingUsers ? membersPath : "organizations/children/") + groupId + "?limit=20&page=" + page;
        // Kept so that onRefrsh can cancel a request still in flight.
        loadSubscription = ApiManager.retrofit.create(ApiService.class)
                .getMembers(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object result) {
                        handleResponse((MembersListModel) result);
                    }

                    public void handleResponse(MembersListModel response) {

                        try {

                            // child organizations come first; once they run out, paging restarts with the user members
                            if (!showingUsers) {
                                // Only the first organization page clears the list, so a refresh
                                // replaces old rows once and later pages append.
                                if (page == 1) {
                                    members.clear();
                                }

                                List<MembersListModel.UserBean> all = response.Orgs;
                                if (!ListUtil.isEmpty(all)) {
                                    for (MembersListModel.UserBean userBean : all) {
                                        // Marks rows from the organization source so that
                                        // bindMember picks the organization layout for them.
                                        userBean.isOrg = true;
                                    }

                                    members.addAll(response.Orgs);
                                    page++;
                                    hasMore = true;
                                } else {
                                    // An empty organization page switches to users at page 1 and
                                    // keeps hasMore true, so the checkLoadMore in finally can go
                                    // straight on to the first user page.
                                    showingUsers = true;
                                    page = 1;
                                    hasMore = true;
                                }
                            } else {
                                // User pages never clear the list, so users are appended after any
                                // organizations already loaded.
                                List<MembersListModel.UserBean> users = response.users;
                                if (ListUtil.isEmpty(users)) {
                                    hasMore = false;
                                } else {
                                    members.addAll(users);
                                    hasMore = true;
                                    page++;
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        } finally {
                            // Runs even if handling threw: loading is released, the adapter
                            // redrawn, and further pages chained while the footer is still
                            // visible.
                            loading = false;
                            adapter.notifyDataSetChanged();
                            checkLoadMore();
                        }
                    }

                    @Override
                    public void onErrorResponse(Throwable e, CommonModel error) {
                        LogUtil.e(TAG, e.toString());
                        try {
                            // A failure while loading organizations is handled like running out of
                            // them: the phase switches to users, starting from page 1.
                            if (!showingUsers) {
                                hasMore = true;
                                showingUsers = true;
                                // If the first organization page failed, rows left from an earlier
                                // load are cleared, so the list starts over with users.
                                if (page == 1) {
                                    members.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                page = 1;
                            } else {
                                // A failure in the user phase ends paging.
                                hasMore = false;
                            }
                        } catch (Exception ex) {
                        } finally {
                            loading = false;
                            checkLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onRefrsh() {
        super.onRefrsh();

        // loadPage does not cancel earlier requests, so the refresh does it here; otherwise a late
        // response from the old phase or page could be applied after the reset.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        page = 1;
        showingUsers = false;
        loadPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_organization_member;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Shows the members followed by one footer row, and the scroll-based paging depends on that
     * footer sitting at position members.size().
     */
    protected class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.organization_member_list_item, parent, false));
            } else if (viewType == 2) {
                return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.organization_member_list_end, parent, false));
            }

            // getItemViewType returns only 1 or 2, so both cases above cover every row.
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 1) {
                ((MemberViewHolder) holder).bindMember(position);
            } else if (getItemViewType(position) == 2) {
                ((FooterViewHolder) holder).bindFooter(position);
            }
        }

        @Override
        public int getItemCount() {
            if (members != null) {
                // The +1 is the footer row, so an empty list still shows the footer.
                return members.size() + 1;
            }

            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The position just past the last member is the footer (type 2); every other position
            // is a member row (type 1).
            if (position == members.size()) {
                return 2;
            } else {
                return 1;
            }
        }

        protected class MemberViewHolder extends RecyclerView.ViewHolder {
            private ImageView iconView;
            private ImageView levelView;
            private TextView nameView;
            private TextView addressView;
            private TextView phoneView;
            private TextView introView;
            private AvaterView avatarView;

            public MemberViewHolder(View root) {
                super(root);

                iconView = (ImageView) root.findViewById(R.id.image_member_icon);
                levelView = (ImageView) root.findViewById(R.id.image_member_icon_level);
                nameView = (TextView) root.findViewById(R.id.text_view_member_name);
                addressView = (TextView) root.findViewById(R.id.text_view_member_address);
                phoneView = (TextView) root.findViewById(R.id.text_view_member_phone);
                introView = (TextView) root.findViewById(R.id.text_view_member_work_time);
                avatarView = (AvaterView) root.findViewById(R.id.user_avatar);
            }

            public void bindMember(int index) {

                final MembersListModel.UserBean user = members.get(index);
                // Holders are reused for both kinds of row, so each branch sets the visibility of
                // the avatar and both icon views itself.
                if (user.isOrg) {
                    // organization
                    avatarView.setVisibility(View.GONE);
                    iconView.setVisibility(View.VISIBLE);
                    levelView.setVisibility(View.VISIBLE);

                    ImageUtils.loadImage(context, user.Icon, iconView);
                    // The level badge resource comes from AvaterView.getLevelIcon for the
                    // organization's Level.
                    levelView.setImageResource(AvaterView.getLevelIcon(user.Level));
                    nameView.setText("@" + user.Name);
                    addressView.setText("社群号：" + user.ID);
                    phoneView.setText("地址：" + user.Address);
                    introView.setText("简介：" + user.Description);
                    // The listener is replaced on each bind, so a reused view opens the group it
                    // shows now rather than an earlier one.
                    iconView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GroupActivity.startGroup(context, user.ID);
                        }
                    });
                } else {
                    // user
                    avatarView.setVisibility(View.VISIBLE);
                    iconView.setVisibility(View.GONE);
                    levelView.setVisibility(View.GONE);

                    ImageUtils.loadImage(context, user.avatar, avatarView);
                    // User rows always get level "1", not a value taken from the user.
                    avatarView.setUserLevel("1");
                    nameView.setText("@" + user.userName);
                    addressView.setText("小翼号：" + user.showId);
                    phoneView.setText("粉丝：" + user.followed);
                    introView.setText("简介：" + user.description);

                    // Replaced on each bind, like the organization listener, so the tap opens this
                    // row's user.
                    avatarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PublisherActivity.startForPublisher(context, user.userId);
                        }
                    });

                }

            }
        }

        protected class FooterViewHolder extends RecyclerView.ViewHolder {
            private TextView textView;

            public FooterViewHolder(View root) {
                super(root);
                textView = (TextView) root.findViewById(R.id.text_view);
            }

            public void bindFooter(int index) {
                // Reads the fragment's current hasMore when bound: the end-of-list text once
                // paging has stopped, the loading text otherwise.
                if (!hasMore) {
                    textView.setText("没有更多内容了～");
                } else {
                    textView.setText("正在加载");
                }
            }
        }
    }
}
