/*
 * Shows a paged list of followed users, loads further pages as the user nears the bottom, and lets
 * each row follow or unfollow its user. loadConcerns fetches the page named by page off the main
 * thread and handles the reply on the main thread. Page 1 replaces users and later pages are
 * appended to it. The loading flag keeps one request in flight, and hasMore stops paging once a
 * page comes back empty. The inner adapter reads users, hasMore and showType directly from the
 * fragment and adds a footer row after the users.
 */
package com.lanvezo.duanshipin.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ToastUtil;
import bestv.commonlibs.util.UiUtil;
import bestv.commonlibs.view.holder.FootAdapter;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.b.f.UserUrls;
import com.lanvezo.duanshipin.model.ConcernsModel;
import com.lanvezo.duanshipin.ui.home.adapter.EndProductionViewHolder;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;
import com.lanvezo.duanshipin.view.InputDialog;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class ConcernsFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ConcernsAdapter adapter;
    /**
     * The adapter reads this list by index on every bind; a page-1 reply replaces the list object
     * itself, so no other reference to it should be kept.
     */
    private List<ConcernsModel.UserEntity> users = new ArrayList<>();

    // 6：支持选择关注的人 7：Normal
    public int showType = 7;

    public void setShowType(int type) {
        this.showType = type;
    }

    /**
     * Becomes true once a page with at least one user arrives. It goes back to false on an empty
     * page, a missing list or an error, after which scrolling requests no more pages.
     */
    private boolean hasMore = false;
    /**
     * Page numbering starts at 1. The number is raised before the next request is sent, so the
     * reply handler knows which page it received.
     */
    private int page = 1;
    /**
     * Set before each request and cleared on every reply or error. onScrolled fires many times
     * while the list moves, and this flag keeps it from starting overlapping requests.
     */
    private boolean loading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_concerns;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        super.initData();
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ConcernsAdapter(mContext);
        recyclerView.setAdapter(adapter);

        // Starts at 1 so the first reply replaces users rather than being appended.
        page = 1;

        loadConcerns();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Does nothing while no users have arrived, because the first page comes from
                // initData and not from scrolling.
                if (users.size() == 0) {
                    return;
                }
                int last_position = layoutManager.findLastVisibleItemPosition();
                // Asks for the next page when fewer than four users lie past the last visible row.
                // With 20 users and position 17 visible, 20 - 17 = 3, so page goes from 1 to 2;
                // reaching the footer at position 20 gives 0 and also triggers a load.
                if (users.size() - last_position < 4 && ! loading && hasMore) {
                    page = page + 1;
                    loadConcerns();
                }
            }
        });
    }

    private void loadConcerns() {
        if (loading) {
            return;
        }
        loading = true;
        // The page number is sent as text through UserUrls.concernsUrl. The request runs on the io
        // scheduler and both callbacks run on the main thread, where changing users and the
        // adapter is allowed.
        ApiManager.retrofit.create(UserService.class).getConcerns(UserUrls.concernsUrl(page + ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<ConcernsModel>() {
                    @Override
                    public void onResponse(ConcernsModel model) {
                        handleUsers(model);
                    }

                    public void handleUsers(ConcernsModel model) {
                        if (model != null && model.getUsers() != null) {
                            // page already holds the number that was requested, so only the first
                            // page replaces the list and every later page extends it. A reply with
                            // no model or no user list is treated as the end of the data.
                            if (page == 1) {
                                users = model.getUsers();
                            } else {
                                users.addAll(model.getUsers());
                            }
                            // An empty page is the only end marker, so a short but non-empty page
                            // still lets one more request go out.
                            hasMore = !model.getUsers().isEmpty();
                        } else {
                            hasMore = false;
                        }
                        // Cleared before notifying, so a scroll during the redraw can start the
                        // next page.
                        loading = false;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onErrorResponse(Throwable throwable, CommonModel cm) {
                        LogUtil.e(TAG, "radiuse request error");
                        // After an error hasMore stays false, so scrolling does not retry, and
                        // page keeps the number that failed.
                        loading = false;
                        hasMore = false;
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Shows one row per user plus a trailing footer. It reads the fragment's users, hasMore and
     * showType directly, so these must change on the main thread before the adapter is notified.
     */
    public class ConcernsAdapter extends FootAdapter<RecyclerView.ViewHolder> {

        private Context context;

        public ConcernsAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // FootAdapter supplies the view type; any type other than TYPE_ITEM gets the footer
            // holder, which shows the loading or end state.
            if (viewType == TYPE_ITEM) {
                View view = LayoutInflater.from(context).inflate(R.layout.adapter_concers_item, parent, false);
                holder = new ConcernViewHolder(view);
            } else {
                // 加载更多
                holder = new EndProductionViewHolder(context);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ConcernViewHolder) {
                final ConcernViewHolder concernHolder = (ConcernViewHolder) holder;
                // Only user rows reach this branch, so position stays below users.size().
                final ConcernsModel.UserEntity user = users.get(position);
                ImageUtils.loadCircleImage(context, user.getAvatar(), concernHolder.avatarView, 0);
                concernHolder.nameView.setText(user.getUserName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In selection mode the tapped name is inserted as a mention into the
                        // shared InputDialog instance, and the hosting activity closes. Any
                        // exception, such as a context that is not an Activity, is swallowed, so
                        // the tap is ignored and the screen stays open.
                        if (showType == 6) {
                            if (user != null) {
                                try {
                                    InputDialog dialog = InputDialog.getInstance();
                                    dialog.insertMention(user.getUserName());
                                    ((Activity) context).finish();
                                } catch (Exception e) {}
                            }
                            return;
                        }
                        // 转到个人主页
                        PublisherActivity.startForPublisher(context, user.getUserId());
                    }
                });

                // notifyDataSetChanged rebinds the rows and runs this again, which is how the
                // label changes after a follow or unfollow succeeds.
                bindFollowState(user, concernHolder.followButton);

                concernHolder.followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The button is disabled until the request answers, so quick repeated taps
                        // cannot send a second request for the same row. Both callbacks make it
                        // clickable again.
                        view.setClickable(false);
                        // The current flag chooses the request: a followed user gets unfollow, any
                        // other user gets follow.
                        if (user.isConcern()) {
                            unfollow(user, concernHolder.followButton);
                        } else {
                            follow(user, concernHolder.followButton);
                        }
                    }
                });
            } else {
                // 其他情况，即为加载更多处理
                EndProductionViewHolder viewHolder = (EndProductionViewHolder) holder;
                // Gives the footer hasMore so it can show whether more pages may still come.
                viewHolder.showLoadingState(position, hasMore);
            }
        }

        @Override
        public int getItemCount() {
            // The extra row is the footer, so an empty list still shows one row.
            return users.size() + 1;
        }

        protected class ConcernViewHolder extends RecyclerView.ViewHolder {
            private ImageView avatarView;
            private TextView nameView;
            private TextView followButton;

            public ConcernViewHolder(View itemView) {
                super(itemView);
                avatarView = (ImageView) itemView.findViewById(R.id.iv_user_head);
                nameView = (TextView) itemView.findViewById(R.id.tv_user_name);
                followButton = (TextView) itemView.findViewById(R.id.btn_follow);
                // The mode is read when the holder is created, so changing showType later leaves
                // holders that already exist unchanged.
                if (showType == 6) {
                    followButton.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Posts to "concern/" followed by the user id. On success the local flag is set and the
         * list is redrawn; on error the server's message from cm.error is shown as a toast. In
         * both cases the button becomes clickable again.
         */
        private void follow(final ConcernsModel.UserEntity user, final TextView followButton) {
            ApiManager.retrofit.create(UserService.class).postConcern("concern/" + user.getUserId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubsciber<CommonModel>() {
                        @Override
                        public void onResponse(CommonModel model) {
                            handleFollowed(model);
                        }

                        public void handleFollowed(CommonModel model) {
                            followButton.setClickable(true);
                            // Only the concern flag changes locally; friends keeps its old value,
                            // and bindFollowState reads both.
                            user.setConcern(true);
                            ConcernsAdapter.this.notifyDataSetChanged();
                        }

                        @Override
                        public void onErrorResponse(Throwable throwable, CommonModel cm) {
                            ToastUtil.showToast(cm.error);
                            followButton.setClickable(true);
                        }
                    });
        }

        private void bindFollowState(final ConcernsModel.UserEntity user, final TextView followButton) {
            // Chooses one of three states: followed with friends equal to 1 gets the mutual label,
            // followed alone gets the followed label, and every other user gets the add label in
            // white on the add background.
            if (user.isConcern() && user.getFriends() == 1) {
                followButton.setText("互相关注");
                followButton.setTextColor(UiUtil.getColor(R.color.svideo_blue));
                followButton.setBackgroundResource(R.drawable.guanzhu_bg);
            } else if (user.isConcern()) {
                followButton.setText("已关注");
                followButton.setTextColor(UiUtil.getColor(R.color.svideo_blue));
                followButton.setBackgroundResource(R.drawable.guanzhu_bg);
            } else {
                followButton.setText("+关注");
                followButton.setTextColor(UiUtil.getColor(R.color.white));
                followButton.setBackgroundResource(R.drawable.guanzhu_add_bg);
            }
        }

        /**
         * Works like follow but sends a delete request to the same path and clears the flag on
         * success.
         */
        private void unfollow(final ConcernsModel.UserEntity user, final TextView followButton) {
            ApiManager.retrofit.create(UserService.class).deleteConcern("concern/" + user.getUserId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((new CommonSubsciber<CommonModel>() {
                        @Override
                        public void onResponse(CommonModel model) {
                            handleFollowed(model);
                        }

                        public void handleFollowed(CommonModel model) {
                            followButton.setClickable(true);
                            user.setConcern(false);
                            ConcernsAdapter.this.notifyDataSetChanged();
                        }

                        @Override
                        public void onErrorResponse(Throwable throwable, CommonModel cm) {
                            ToastUtil.showToast(cm.error);
                            followButton.setClickable(true);
                        }
                    }));
        }
    }

    @Override
    public String getPageName() {
        // Returns null, so this fragment reports no page name.
        return null;
    }
}
