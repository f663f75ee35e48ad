/*
 * Lists the groups returned by the organization/my endpoint in a paged RecyclerView with
 * pull-to-refresh, and offers one action per row. loadGroups fetches one page at a time on an IO
 * thread and merges it into the shared groupList on the main thread. The fields page, hasMore and
 * loading decide when the scroll listener may ask for more. GroupAdapter reads groupList directly
 * and adds one footer row after the groups. A row's button either opens GroupManagerActivity for
 * groups the user administers or, after a confirm dialog, calls exitGroup, which removes the group
 * from groupList once the server reports success.
 */
package com.lanvezo.duanshipin.ui.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.router.JumpUtil;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.UiUtil;
import bestv.commonlibs.view.TitleRootView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvezo.duanshipin.MainApplication;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.api.group.GroupApi;
import com.lanvezo.duanshipin.model.user.GroupExitModel;
import com.lanvezo.duanshipin.model.user.GroupListModel;
import com.lanvezo.duanshipin.model.user.GroupModel;
import com.lanvezo.duanshipin.view.AvaterView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class GroupListActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar)
    TitleRootView toolBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private GroupAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Next page number to request. onCreate and pull-to-refresh reset it to 1, and it is
     * incremented only after a response whose Next is non-zero.
     */
    private int page;

    /**
     * True while a request is in flight, so the scroll listener does not start a second one. The
     * response and error paths of the current generation both clear it.
     */
    boolean loading = false;
    /**
     * Copied from the last response's Next. It stays false until the first page arrives, so
     * scrolling cannot trigger a load before then.
     */
    boolean hasMore = false;
    /**
     * Bumped by every loadGroups call. A callback whose captured value no longer matches is stale
     * and is ignored, so a refresh started during a page load is not mixed with the older page.
     */
    private int loadGeneration;
    @BindView(R.id.srl_fefresh_view)
    SwipeRefreshLayout mRefreshView;

    /**
     * Holds every loaded group. It stays null until the first successful response; after that,
     * later pages are appended to its Orgs list instead of replacing the object.
     */
    private GroupListModel groupList;

    /**
     * Opens this screen, passing the jump model serialized by toJosn under the "json" extra.
     */
    public static void start(Context context, CommonJumpModel commonJumpModel) {
        Intent intent = new Intent(context, GroupListActivity.class);
        intent.putExtra("json", commonJumpModel.toJosn());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        ButterKnife.bind(this);
        MainApplication.setLightStatusBar(this, true);
        page = 1;
        adapter = new GroupAdapter();
        // init must run before the adapter is attached, because onCreateViewHolder inflates with
        // the context it stores and every row uses the click listener it builds.
        adapter.init(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(adapter);
        title.setText("我的社群");
        mRefreshView.setColorSchemeColors(Color.YELLOW, Color.GREEN, Color.BLUE, Color.RED);
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, and loadGroups then clears the shown list before
                // fetching.
                page = 1;
                loadGroups();
            }
        });
        initScrollListener();
        loadGroups();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
                // Loads the next page when the last visible position is within one of the
                // adapter's end. With 10 groups the count is 11 including the footer, so seeing
                // position 10 (the footer) gives 11 - 10 = 1 and triggers a load, while position 9
                // gives 2 and does not.
                int lastPos = layoutManager.findLastVisibleItemPosition();
                Log.e("sss", "sss onScrolled hasLoadMore=" + hasMore);
                if (adapter.getItemCount() - lastPos < 2 && !loading && hasMore) {
                    loadGroups();
                }
            }
        });
    }

    private void loadGroups() {
        loading = true;
        // Captured per call so the callbacks below can tell whether a newer load has started
        // since.
        final int generation = ++loadGeneration;
        // On page 1 the old rows are dropped before the request, so the first-page response is
        // appended to an empty list instead of duplicating what is shown. The same groupList
        // object is kept.
        if (page == 1 && null != groupList && null != groupList.Orgs) {
            groupList.Orgs.clear();
            adapter.notifyDataSetChanged();
        }
        ApiManager.retrofit.create(GroupApi.class).getGroupList("organization/my", page + "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<GroupListModel>() {
                    @Override
                    public void onResponse(GroupListModel model) {
                        // A newer loadGroups call has superseded this one, so the list and the
                        // loading and refresh state are left to that newer call.
                        if (generation != loadGeneration) {
                            return;
                        }
                        // The first response becomes the list itself. Later ones, including a
                        // refreshed page 1 after the clear above, have their groups appended in
                        // order.
                        if (null == groupList) {
                            groupList = model;
                        } else {
                            for (int i = 0; i < model.Orgs.size(); i++) {
                                groupList.Orgs.add(model.Orgs.get(i));
                            }
                        }
                        LogUtil.e("sss", "sss " + "onResponse mList.next=" + model.Next);
                        // A non-zero Next means the server has more. page advances only here, so a
                        // failed request leaves page unchanged and the same page is asked for
                        // again next time.
                        if (model.Next != 0) {
                            page++;
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        adapter.notifyDataSetChanged();
                        loading = false;
                        mRefreshView.setRefreshing(false);
                    }

                    @Override
                    public void onErrorResponse(Throwable ex, CommonModel jsonObject) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        // On failure page and hasMore keep their values, so a later scroll or
                        // refresh can start a new request.
                        loading = false;
                        mRefreshView.setRefreshing(false);
                    }
                })
        ;
    }

    /**
     * position is the adapter index captured when the button was clicked. The group at that
     * index is removed from Orgs when the server confirms the leave.
     */
    private void exitGroup(final int position) {
        LogUtil.e("SSS", "sss exitGroup pos =" + position);
        // The group object is captured now and later removed as that object rather than by index,
        // so the intended row goes even if the list has shifted before the server answers.
        final GroupModel exitingGroup = groupList.Orgs.get(position);
        ApiManager.retrofit.create(GroupApi.class)
                .exitGroup("my/organization/" + exitingGroup.ID)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<GroupExitModel>() {
                    @Override
                    public void onResponse(GroupExitModel model) {
                        // Only a reply with Ok set changes the list. Other replies and errors
                        // leave it as it is.
                        if (model.Ok) {
                            Log.e("sss", "sss exitGroup pos =" + position);
                            groupList.Orgs.remove(exitingGroup);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onErrorResponse(Throwable ex, CommonModel jsonObject) {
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
     * Adapter over groupList.Orgs plus one trailing footer. It reads the activity's list directly,
     * so every change to Orgs has to be followed by notifyDataSetChanged.
     */
    public class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private View.OnClickListener itemClickListener;

        /**
         * Stores the context used for inflating rows and building dialogs, and builds one click
         * listener shared by every row's action button. The row is identified by the position that
         * onBindViewHolder stores as the button's tag.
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
                    // Admins go to the member management screen with the group's ID and name under
                    // the keys GroupManagerActivity reads. Other users get a confirm dialog that
                    // leaves the group.
                    if(groupList.Orgs.get(pos).isAdmin) {
                        Intent intent = new Intent();
                        intent.setClass(GroupListActivity.this,GroupManagerActivity.class);
                        intent.putExtra("group_id",groupList.Orgs.get(pos).ID);
                        intent.putExtra("title",groupList.Orgs.get(pos).Name);
                        startActivity(intent);
                    } else{
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(GroupAdapter.this.context);
                        alertBuilder.setMessage("确认退出社群？");//设置AlertDialog信息
                        alertBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                exitGroup(pos);
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });
                        // The dialog can only be closed through its two buttons.
                        alertBuilder.setCancelable(false);
                        alertBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });
                        alertBuilder.create().show();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // 100001 is the footer type returned by getItemViewType; every other type gets a group
            // row.
            if (100001 == viewType) {
                View view = View.inflate(context, R.layout.item_group_footer, null);
                return new FooterViewHolder(view);
            }
            View view = View.inflate(context, R.layout.item_group_list, null);
            return new GroupViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // The footer holder is left unbound; only group rows read from Orgs.
            if (viewHolder instanceof GroupViewHolder) {
                final GroupModel group = groupList.Orgs.get(i);
                // The avatar shows the group's icon and level, and tapping it opens a route
                // through JumpUtil with attr 153 and the group ID as pid.
                ImageUtils.loadImage(context, group.Icon, ((GroupViewHolder) viewHolder).avatar);
                ((GroupViewHolder) viewHolder).avatar.setUserLevel(group.Level + "");
                ((GroupViewHolder) viewHolder).avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        CommonJumpModel commonJumpModel = new CommonJumpModel();
                        commonJumpModel.attr = 153;
                        commonJumpModel.pid = group.ID + "";
                        JumpUtil.jumpByAttr(GroupListActivity.this, commonJumpModel);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                ((GroupViewHolder) viewHolder).title.setText("@" + group.Name);
                ((GroupViewHolder) viewHolder).fans.setText("粉丝:" + group.Fans + " 成员:" + group.Members);
                ((GroupViewHolder) viewHolder).userId.setText("社群号:" + group.ID);
                ((GroupViewHolder) viewHolder).groupDesc.setText(group.Description);
                //给每一项设置对应位置

                ((GroupViewHolder) viewHolder).actionButton.setTag(i);
                //点击事件
                ((GroupViewHolder) viewHolder).actionButton.setOnClickListener(itemClickListener);
                // Label, colours and background are set in both branches on every bind, because
                // recycled holders move between admin and non-admin groups.
                if(group.isAdmin) {
                    ((GroupViewHolder) viewHolder).actionButton.setText("成员管理");
                    ((GroupViewHolder) viewHolder).actionButton.setTextColor(UiUtil.getColor(R.color.white));
                    ((GroupViewHolder) viewHolder).actionButton.setBackgroundResource(R.drawable.group_manager);
                } else {
                    ((GroupViewHolder) viewHolder).actionButton.setText("退出社群");
                    ((GroupViewHolder) viewHolder).actionButton.setTextColor(UiUtil.getColor(R.color.svideo_blue));
                    ((GroupViewHolder) viewHolder).actionButton.setBackgroundResource(R.drawable.guanzhu_bg);

                }
            }
        }

        @Override
        public int getItemCount() {
            // There are zero rows before the first response, so no footer shows. After that the
            // count is the groups plus one footer; for example, 3 groups give 4 rows.
            if (null == groupList || null == groupList.Orgs) {
                return 0;
            }
            return groupList.Orgs.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // position + 1 == size + 1 holds only when position equals size, the index just past
            // the last group, which is the footer; with 3 groups, position 3 is the footer. Other
            // rows use the default type 0.
            if (null != groupList && position + 1 == groupList.Orgs.size() + 1) {
                return 100001;
            }
            return super.getItemViewType(position);
        }

        public class GroupViewHolder extends RecyclerView.ViewHolder {
            public AvaterView avatar;
            public TextView title, groupDesc;
            public TextView userId;
            public TextView fans;
            public TextView actionButton;

            public GroupViewHolder(View itemView) {
                super(itemView);
                avatar = (AvaterView) itemView.findViewById(R.id.icon);
                title = (TextView) itemView.findViewById(R.id.title);
                userId = (TextView) itemView.findViewById(R.id.userId);
                fans = (TextView) itemView.findViewById(R.id.fans);
                groupDesc = (TextView) itemView.findViewById(R.id.group_desc);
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
