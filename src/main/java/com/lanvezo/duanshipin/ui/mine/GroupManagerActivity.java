/*
 * Shows the members of one group in a paged, pull-to-refresh list where each member can be
 * removed; the group's ID and name arrive as the group_id and title extras. loadMembers fetches a
 * page on an IO thread and merges it into the shared members model on the main thread. page,
 * hasMore and loading decide when the scroll listener may ask for more, and loadGeneration drops
 * replies that a newer load has replaced. MemberAdapter reads members directly and adds one footer
 * row. Confirming the dialog from a row's button calls removeMember, which shows a loading dialog,
 * asks the server to remove that user and drops the member from the list on success.
 */
package com.lanvezo.duanshipin.ui.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.dialog.LoadingDialog;
import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.router.JumpUtil;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ToastUtil;
import bestv.commonlibs.view.TitleRootView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvezo.duanshipin.MainApplication;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.api.group.GroupApi;
import com.lanvezo.duanshipin.model.user.GroupExitModel;
import com.lanvezo.duanshipin.model.user.GroupMembersModel;
import com.lanvezo.duanshipin.view.AvaterView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class GroupManagerActivity extends BaseActivity {
    /**
     * Set to this activity in onCreate; removeMember uses it to show the loading dialog.
     */
    private Context context;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tool_bar)
    TitleRootView toolBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private MemberAdapter memberAdapter;
    private LinearLayoutManager layoutManager;

    private int page;
    /**
     * The group whose members are shown; 0 when the group_id extra is absent.
     */
    private int groupId;

    /**
     * True while a page request is in flight, which keeps the scroll listener from starting
     * another.
     */
    boolean loading = false;
    /**
     * Recomputed from Total after each response; false until the first page arrives.
     */
    boolean hasMore = false;
    /**
     * Incremented by each loadMembers call. Callbacks holding an older value are ignored, so a
     * pull-to-refresh during a page load is not mixed with the older page.
     */
    private int loadGeneration;
    @BindView(R.id.srl_fefresh_view)
    SwipeRefreshLayout mRefreshView;

    /**
     * Null until the first response; later pages are appended to its users list.
     */
    private GroupMembersModel members;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manager);
        ButterKnife.bind(this);
        context = this;
        MainApplication.setLightStatusBar(this, true);
        // These keys match the extras GroupListActivity sets when an admin taps a group's button.
        groupId = getIntent().getIntExtra("group_id",0);
        String title = getIntent().getStringExtra("title");
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        memberAdapter = new MemberAdapter();
        // Must run before setAdapter, because view holders are inflated with the context init
        // stores.
        memberAdapter.init(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(memberAdapter);
        mTitle.setText(title);
        page = 1;
        mRefreshView.setColorSchemeColors(Color.YELLOW, Color.GREEN, Color.BLUE, Color.RED);
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, which makes loadMembers clear the list first.
                page = 1;
                loadMembers();
            }
        });
        initScrollListener();
        loadMembers();
    }

    private void loadMembers() {
        loading = true;
        final int generation = ++loadGeneration;
        // Clearing on page 1 keeps a refreshed first page from being appended after the old rows.
        // The members object itself is kept.
        if (page == 1 && null != members && null != members.users) {
            members.users.clear();
            memberAdapter.notifyDataSetChanged();
        }
        ApiManager.retrofit.create(GroupApi.class).getGroupMembers("organization/members/"+groupId, page + "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<GroupMembersModel>() {
                    @Override
                    public void onResponse(GroupMembersModel mlist) {
                        // A newer loadMembers call has superseded this one, so its data and state
                        // changes are skipped.
                        if (generation != loadGeneration) {
                            return;
                        }
                        LogUtil.e("sss", "sss mList=" + mlist);
                        // The first response becomes the model itself; later pages have their
                        // users appended in order.
                        if (null == members) {
                            members = mlist;
                        } else {
                            for (int i = 0; i < mlist.users.size(); i++) {
                                members.users.add(mlist.users.get(i));
                            }
                        }
                        memberAdapter.notifyDataSetChanged();
                        // More pages exist while the server's Total exceeds the rows held so far.
                        // For example, Total 45 with 40 loaded moves on to the next page, while 45
                        // loaded stops. Unlike GroupListActivity, this compares counts instead of
                        // reading a next marker.
                        if(mlist.Total>members.users.size()) {
                            page++;
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        loading = false;
                        mRefreshView.setRefreshing(false);
                    }

                    @Override
                    public void onErrorResponse(Throwable ex, CommonModel jsonObject) {
                        // Stale failures are ignored so they cannot stop the spinner or clear
                        // loading for a newer request.
                        if (generation != loadGeneration) {
                            return;
                        }
                        mRefreshView.setRefreshing(false);
                        loading = false;
                    }
                })
        ;
    }

    private void initScrollListener() {
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastPos = layoutManager.findLastVisibleItemPosition();
                // Requests the next page once the last visible position is within one of the
                // adapter's end. With the footer, that means the footer is on screen; for example,
                // 20 members give 21 rows, and position 20 triggers a load.
                if (memberAdapter.getItemCount() - lastPos < 2 && !loading && hasMore) {
                    loadMembers();
                }
            }

        });
    }

    /**
     * position is the adapter index from the row's tag. The member at that index supplies the uid
     * for the request, and that member is removed when the server confirms.
     */
    private void removeMember(final int position) {
        LogUtil.e("sss", "sss deleteMember pos =" + position);
        // Captured at confirm time and later removed as an object rather than by index, so the
        // intended member goes even if rows have shifted while waiting.
        final GroupMembersModel.GroupMember member = members.users.get(position);
        String uid = member.userId;
        // Shown before the request and dismissed on the success, refusal and error paths.
        LoadingDialog.show(context);
        ApiManager.retrofit.create(GroupApi.class)
                .removeGroupMember("organization/user/"+uid+"/"+groupId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<GroupExitModel>() {
                    @Override
                    public void onResponse(GroupExitModel model) {
                        LogUtil.e("sss", "sss onResponse pos =" + position);
                        // On Ok the member leaves the list. Otherwise the server's error text is
                        // shown as a toast and the list is unchanged.
                        if (model.Ok) {
                            members.users.remove(member);
                            memberAdapter.notifyDataSetChanged();
                            LoadingDialog.dismiss();
                        } else {
                            ToastUtil.showToast(model.error);
                        }
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onErrorResponse(Throwable ex, CommonModel jsonObject) {
                        // A failed request shows the error field of jsonObject as a toast and
                        // leaves the list unchanged.
                        LoadingDialog.dismiss();
                        ToastUtil.showToast(jsonObject.error);
                    }
                })
        ;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Adapter over members.users plus one footer row. It reads the activity's list directly, so
     * every change to users has to be followed by notifyDataSetChanged.
     */
    public class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private View.OnClickListener itemClickListener;

        /**
         * Builds one listener shared by all action buttons. It reads the row position from the
         * button's tag, set in onBindViewHolder, and asks for confirmation before calling
         * removeMember.
         */
        public void init(Context context) {
            this.context = context;

            itemClickListener = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(final View v) {
                    //被点击的item的位置下标
                    final int pos = (int) v.getTag();
                    //根据 tag 获取被点击 item
                    LogUtil.e("sss", "sss pos=" + pos);
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(MemberAdapter.this.context);
                    alertBuilder.setMessage("确定要移除该成员吗？");//设置AlertDialog信息
                    alertBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            removeMember(pos);
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    });
                    // Only the two buttons close the dialog.
                    alertBuilder.setCancelable(false);
                    alertBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    });
                    alertBuilder.create().show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // 100001 is the footer type from getItemViewType; every other type gets a member row.
            if (100001 == viewType) {
                View view = View.inflate(context, R.layout.item_group_footer, null);
                return new FooterViewHolder(view);
            }
            View view = View.inflate(context, R.layout.item_group_member_list, null);
            return new MemberViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // Only member rows are bound; the footer holder shows its layout as it is.
            if (viewHolder instanceof MemberViewHolder) {
                final GroupMembersModel.GroupMember groupMember = members.users.get(i);
                // The avatar shows the member's picture, and tapping it opens a route through
                // JumpUtil with attr 2167057 and the member's userId as pid.
                ImageUtils.loadImage(context, groupMember.avatar, ((MemberViewHolder) viewHolder).avatar);
                ((MemberViewHolder) viewHolder).name.setText(groupMember.userName);
                //给每一项设置对应位置
                ((MemberViewHolder) viewHolder).actionButton.setTag(i);
                //点击事件
                ((MemberViewHolder) viewHolder).actionButton.setOnClickListener(itemClickListener);
                ((MemberViewHolder) viewHolder).avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        CommonJumpModel commonJumpModel = new CommonJumpModel();
                        commonJumpModel.attr = 2167057;
                        commonJumpModel.pid = "" + groupMember.userId;
                        JumpUtil.jumpByAttr(GroupManagerActivity.this, commonJumpModel);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // There are zero rows before the first response. After that it is the members plus one
            // footer; for example, 20 members give 21 rows.
            if (null == members || null == members.users) {
                return 0;
            }
            return members.users.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // True only when position equals the member count, the index after the last member;
            // with 20 members, position 20 is the footer. Other rows use the default type 0.
            if (null != members && position + 1 == members.users.size() + 1) {
                return 100001;
            }
            return super.getItemViewType(position);
        }

        public class MemberViewHolder extends RecyclerView.ViewHolder {
            public AvaterView avatar;
            public TextView name;
            public TextView actionButton;

            public MemberViewHolder(View itemView) {
                super(itemView);
                avatar = (AvaterView) itemView.findViewById(R.id.icon);
                name = (TextView) itemView.findViewById(R.id.name);
                actionButton = (TextView) itemView.findViewById(R.id.btn_group_control);
            }
        }

        public class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
