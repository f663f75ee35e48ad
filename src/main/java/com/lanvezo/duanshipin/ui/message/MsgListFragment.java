/*
 * Shows one category of messages, picked by sourceType, as a paged RecyclerView list with one
 * footer row. loadMessages fetches a page at the current offset, and handleMessages either
 * replaces or appends to dataList, moves offset forward and notifies MsgAdapter. A scroll
 * listener, plus a check after every non-empty page, pulls the next page as the end of the list
 * nears. The loading flag lets only one page request run at a time, and hasMore stops paging after
 * an empty page or an error. MsgViewHolder fixes which views are visible when it is created and
 * fills them in bind. Rows can toggle follow state and mark messages as read on the server.
 */
package com.lanvezo.duanshipin.ui.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.router.JumpUtil;
import bestv.commonlibs.util.DateUtil;
import bestv.commonlibs.util.ListUtil;
import bestv.commonlibs.util.ModelUtil;
import bestv.commonlibs.util.ToastUtil;
import bestv.commonlibs.util.UiUtil;
import bestv.commonlibs.view.holder.FootAdapter;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.b.f.UserUrls;
import com.lanvezo.duanshipin.model.MsgLiteModel;
import com.lanvezo.duanshipin.ui.home.adapter.EndProductionViewHolder;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;
import com.lanvezo.duanshipin.view.AvaterView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class MsgListFragment extends BaseFragment {
    private String tag = MsgListFragment.class.getSimpleName();

    private RecyclerView recyclerView;
    private List<MsgLiteModel.DataBean> dataList;
    private MsgAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Chooses the list URL, which views a row shows and which bind branch runs. It stays
     * TYPE_FOLLOWED unless setJumpModel or setSourceType changes it, and it is read when holders
     * are created, so set it before the first load.
     */
    private int sourceType = MsgTypeNames.TYPE_FOLLOWED;
    /**
     * When true, onResume reloads from offset 0 every time the fragment resumes; when false, only
     * refresh() starts the first load.
     */
    private boolean autoRefresh = true;
    /**
     * Read only for TYPE_AT_REPORTER, whose pid selects the items URL instead of the groups URL.
     */
    private CommonJumpModel jumpModel;

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    /**
     * attr is read straight from the model, so it must not be null. A model built by the row click
     * handlers below (attr TYPE_AT_REPORTER, pid = message id) switches this fragment to the
     * per-item list.
     */
    public void setJumpModel(CommonJumpModel jumpModel) {
        this.jumpModel = jumpModel;
        this.sourceType = jumpModel.attr;
    }

    public void setSourceType(int type) {
        sourceType = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_concerns;
    }

    @Override
    protected void initWidget(View rootView) {
        super.initWidget(rootView);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }


    @Override
    public void initData() {
        dataList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MsgAdapter();
        recyclerView.setAdapter(adapter);
        // Runs on every scroll movement. With no rows yet it does nothing, because the first page
        // is started by onResume or refresh, not by scrolling.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if(dataList.size() == 0){
                    return;
                }

                loadMoreIfNeeded();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);



            }


        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(autoRefresh) {
            // Resetting offset makes handleMessages replace dataList instead of appending to it.
            offset = 0;

            loadMessages();
        }
    }

    /**
     * Set true by each non-empty page and false by an empty page or an error. The footer reads it
     * to choose its state, and loadMoreIfNeeded won't fetch while it is false.
     */
    boolean hasMore = false;
    private void loadMoreIfNeeded() {
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        // Example: with 20 rows and last visible position 17, 20 - 17 = 3 is below 4, so the next
        // page is requested; at position 15 the gap is 5 and nothing happens. Before layout,
        // findLastVisibleItemPosition returns -1, so the gap is size + 1.
        if(dataList.size() - lastPosition < 4) {
            if(!loading && hasMore) {
                loadMessages();
            }
        }
    }

    /**
     * Reloads from the first page. If a request is already running, offset is still reset, but
     * loadMessages returns without a request while loading is set.
     */
    public void refresh() {
        offset = 0;

        loadMessages();
    }

    /**
     * Number of messages already held, sent as a string to the server as the paging start; 0 marks
     * a load whose page replaces the list.
     */
    private int offset = 0;
    /**
     * Guards against overlapping page requests. It is cleared only in the response and error
     * callbacks.
     */
    private boolean loading = false;
    private void loadMessages() {
        if(loading) {
            return;
        }
        loading = true;

        // Builds the groups URL from the server name of sourceType, which typeToName gives.
        String url = UserUrls.getGroupsUrl(MsgTypeNames.typeToName(sourceType), offset + "");

        // TYPE_AT_REPORTER has no name of its own in typeToName, so for it the groups URL is
        // replaced by the items URL keyed on jumpModel.pid.
        if(sourceType == MsgTypeNames.TYPE_AT_REPORTER) {
            if(jumpModel == null) {
                return;
            }
            url = UserUrls.getItemsUrl(jumpModel.pid, offset + "");
        }

        // The request runs on the io scheduler, and callbacks come on the main thread, so they can
        // touch views and dataList directly.
        ApiManager.retrofit.create(UserService.class).getMsgLite(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object data) {
                        MsgLiteModel msgLiteModel = (MsgLiteModel) data;
                        handleMessages(msgLiteModel);
                    }

                    @Override
                    public void onErrorResponse(Throwable e, CommonModel data) {
                        // Rows already held are kept. hasMore false stops scroll-triggered paging,
                        // and the notify lets the footer show its end state.
                        hasMore = false;
                        loading = false;
                        adapter.notifyDataSetChanged();
                    }

                    void handleMessages(MsgLiteModel model) {
                        if(!ListUtil.isEmpty(model.data)){
                            List<MsgLiteModel.DataBean> msgList = model.data;
                            if(offset == 0) {
                                // dataList becomes the response's own list object, so later pages
                                // are added into that same list.
                                dataList = msgList;
                            } else {
                                dataList.addAll(msgList);
                            }
                            // Example: a first page of 20 sets offset to 20, the next request
                            // sends "20", and appending 15 more makes offset 35.
                            offset = dataList.size();
                            hasMore = true;

                            // For TYPE_FOLLOWED, each loaded message is marked read as soon as its
                            // page arrives. The other types mark a message read only when its row
                            // is clicked.
                            if(sourceType == MsgTypeNames.TYPE_FOLLOWED) {
                                List<String> ids = new ArrayList<>();
                                for(MsgLiteModel.DataBean dataBean : msgList) {
                                    ids.add(dataBean.id);
                                }
                                markAsRead(ids);
                            }
                        } else {
                            // An empty page at offset 0 clears the list; at a later offset the
                            // rows already held stay and only paging stops.
                            if(offset == 0) {
                                dataList = new ArrayList<>();
                            }
                            hasMore = false;
                        }

                        loading = false;
                        adapter.notifyDataSetChanged();
                        // Checking again after each page keeps fetching while fewer than 4 rows
                        // lie beyond the last visible one, for example when the first page doesn't
                        // fill the screen.
                        loadMoreIfNeeded();
                    }
                });
    }

    /**
     * Binds message rows through MsgViewHolder and one footer through EndProductionViewHolder,
     * both reading this fragment's dataList and hasMore.
     */
    private class MsgAdapter extends FootAdapter {

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // TYPE_ITEM is a message row, anything else is the footer
            if(viewType == TYPE_ITEM) {
                View itemView = View.inflate(mContext, R.layout.item_praise_discuss, null);

                return new MsgViewHolder(itemView);
            } else {
                return new EndProductionViewHolder(mContext);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if(holder instanceof MsgViewHolder) {
                ((MsgViewHolder) holder).bind(position);
            } else {
                ((EndProductionViewHolder) holder).showLoadingState(position, hasMore);
            }
        }

        @Override
        public int getItemCount() {
            // One row beyond the messages is the footer, so 20 messages give 21 rows, and an empty
            // list still shows the footer.
            return dataList.size() + 1;
        }
    }

    /**
     * Row for one message. Its field set is shared by every type, and only which fields are
     * visible differs.
     */
    private class MsgViewHolder extends RecyclerView.ViewHolder {
        private AvaterView avatar;
        private ImageView videoImage;
        private TextView nameText;
        private TextView infoText;
        private TextView dateText;
        private TextView followButton;

        public MsgViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.user_avatar);
            videoImage = itemView.findViewById(R.id.img_video);
            nameText = itemView.findViewById(R.id.user_name);
            infoText = itemView.findViewById(R.id.data_info);
            dateText = itemView.findViewById(R.id.date);
            followButton = itemView.findViewById(R.id.user_follow);

            // Visibility is set once per holder from the current sourceType. bind then only fills
            // content, except for TYPE_AT_REPORTER, which sets avatar and thumbnail visibility
            // again for each message.
            switch (sourceType) {
                case MsgTypeNames.TYPE_FOLLOWED:
                    videoImage.setVisibility(View.GONE);
                    avatar.setVisibility(View.VISIBLE);
                    followButton.setVisibility(View.VISIBLE);
                    break;
                case MsgTypeNames.TYPE_COMMENTED:
                case MsgTypeNames.TYPE_STAR:
                    // Star and comment rows hide the name and show the video thumbnail in place of
                    // the avatar.
                    nameText.setVisibility(View.GONE);
                    videoImage.setVisibility(View.VISIBLE);
                    avatar.setVisibility(View.GONE);
                    followButton.setVisibility(View.GONE);
                    break;
                case MsgTypeNames.TYPE_SYSTEM:
                    videoImage.setVisibility(View.GONE);
                    avatar.setVisibility(View.GONE);
                    followButton.setVisibility(View.GONE);
                    break;
                case MsgTypeNames.TYPE_AT_REPORTER:
                    videoImage.setVisibility(View.VISIBLE);
                    avatar.setVisibility(View.VISIBLE);
                    followButton.setVisibility(View.GONE);
                    break;
            }
        }

        public void bind(final int position) {

            try {
                final MsgLiteModel.DataBean msg = dataList.get(position);

                // Most types show updatedAt; the TYPE_AT_REPORTER branch formats createdAt
                // instead.
                String date = DateUtil.getTime_M_d(msg.updatedAt);

                switch (sourceType) {
                    case MsgTypeNames.TYPE_FOLLOWED:
                        infoText.setText(msg.topic);
                        MsgLiteModel.UserBean userBean = msg.user;
                        // A missing user is replaced by an empty UserBean so the field reads below
                        // don't throw.
                        if (userBean == null) {
                            userBean = new MsgLiteModel.UserBean();
                        }
                        bestv.commonlibs.net.util.ImageUtils.loadImage(mContext, userBean.avatar, avatar);
                        avatar.setUserLevel(userBean.level);
                        nameText.setText("@" + userBean.name);

                        dateText.setText(date);
                        // Only the exact string "1" counts as followed; any other value, null
                        // included, shows the follow style. toggleFollow makes the same test.
                        if ("1".equals(userBean.followed)) {
                            followButton.setText("已关注");
                            followButton.setTextColor(UiUtil.getColor(R.color.svideo_blue));
                            followButton.setBackgroundResource(R.drawable.guanzhu_bg);
                        } else {
                            followButton.setText("+关注");
                            followButton.setTextColor(UiUtil.getColor(R.color.white));
                            followButton.setBackgroundResource(R.drawable.guanzhu_add_bg);
                        }

                        // The listener captures this row's msg, so a successful request updates
                        // that message's user and this button.
                        followButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                toggleFollow(msg, followButton);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });

                        // Copied out so the click opens the publisher page of the user bound at
                        // this moment.
                        final String userId = userBean.id;
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                PublisherActivity.startForPublisher(mContext, userId);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        break;
                    case MsgTypeNames.TYPE_SYSTEM:
                        nameText.setText("@系统管理员");
                        infoText.setText(msg.topic);
                        dateText.setText(date);
                        // Opens the per-item list through the same attr/pid pair that setJumpModel
                        // reads, then marks this one message read. With an empty id, neither
                        // happens.
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                String itemId = msg.id;
                                if(!TextUtils.isEmpty(itemId)) {
                                    CommonJumpModel model = new CommonJumpModel();
                                    model.attr = MsgTypeNames.TYPE_AT_REPORTER;
                                    model.pid = itemId;
                                    JumpUtil.jumpByAttr(mContext, model);

                                    List<String> ids = new ArrayList<>();
                                    ids.add(itemId);
                                    markAsRead(ids);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        break;
                    case MsgTypeNames.TYPE_AT_REPORTER:
                        MsgLiteModel.UserBean userBean2 = msg.user;
                        if (userBean2 == null) {
                            userBean2 = new MsgLiteModel.UserBean();
                            // A message with no user whose from is "System" gets the system name;
                            // other messages without a user keep the empty bean's name.
                            if("System".equals(msg.from)) {
                                userBean2.name = "系统管理员";
                            }
                        }

                        // This type shows summary and createdAt, where the others show topic and
                        // updatedAt.
                        String topic = msg.summary;
                        String date2 = DateUtil.getTime_M_d(msg.createdAt);


                        // Each message decides for itself whether the avatar and thumbnail show,
                        // so entries missing either hide that view.
                        if(TextUtils.isEmpty(userBean2.avatar)) {
                            avatar.setVisibility(View.GONE);
                        } else {
                            avatar.setVisibility(View.VISIBLE);
                            bestv.commonlibs.net.util.ImageUtils.loadImage(mContext, userBean2.avatar, avatar);
                            avatar.setUserLevel(userBean2.level);
                        }
                        nameText.setText("@" + userBean2.name);
                        infoText.setText(topic);
                        dateText.setText(date2);

                        if(TextUtils.isEmpty(msg.image)) {
                            videoImage.setVisibility(View.GONE);
                        } else {
                            bestv.commonlibs.net.util.ImageUtils.loadImage(mContext, msg.image, videoImage);
                            videoImage.setVisibility(View.VISIBLE);
                        }

                        break;
                    case MsgTypeNames.TYPE_STAR:
                    case MsgTypeNames.TYPE_COMMENTED:
                        infoText.setText(msg.topic);
                        dateText.setText(date);
                        bestv.commonlibs.net.util.ImageUtils.loadImage(mContext, msg.image, videoImage);

                        // Clicks behave as for system rows: open the per-item list for this id,
                        // then mark it read.
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                String itemId = msg.id;
                                if(!TextUtils.isEmpty(itemId)) {
                                    CommonJumpModel model = new CommonJumpModel();
                                    model.attr = MsgTypeNames.TYPE_AT_REPORTER;
                                    model.pid = itemId;
                                    JumpUtil.jumpByAttr(mContext, model);

                                    List<String> ids = new ArrayList<>();
                                    ids.add(itemId);
                                    markAsRead(ids);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });

                        break;
                }
            } catch (Exception ex) {

            }
        }

    }

    /**
     * Integer codes for message categories. They only need to be distinct from one another and
     * from any attr value passed in through setJumpModel.
     */
    public static class MsgTypeNames {
        public static final int TYPE_FOLLOWED = 666;
        public static final int TYPE_STAR = 777;
        public static final int TYPE_COMMENTED = 888;
        public static final int TYPE_SYSTEM = 999;
        public static final int TYPE_AT_REPORTER = 5555555;

        /**
         * Maps a code to the name used in the groups and mark-read URLs. Any unknown code,
         * TYPE_AT_REPORTER included, falls back to "FOLLOWED".
         */
        public static String typeToName(int type) {
            switch (type) {
                case TYPE_FOLLOWED:
                    return "FOLLOWED";
                case TYPE_STAR:
                    return "STAR";
                case TYPE_COMMENTED:
                    return "COMMENTED";
                case TYPE_SYSTEM:
                    return "SYSTEM";
                default:
                    return "FOLLOWED";
            }
        }
    }

    /**
     * Sends no request when the user is missing or its id is empty. If followed is "1" it
     * unfollows; otherwise it follows.
     */
    private void toggleFollow(MsgLiteModel.DataBean msg, TextView followBtn) {
        if(msg.user == null) {
            return;
        }
        String userId = msg.user.id;
        if(TextUtils.isEmpty(userId)) {
            return;
        }

        if("1".equals(msg.user.followed)) {
            unfollowUser(msg, followBtn);
        } else {
            followUser(msg, followBtn);
        }
    }

    private void followUser(final MsgLiteModel.DataBean msg, final TextView followBtn) {
        String userId = msg.user.id;
        // The button stays unclickable until a response arrives, so repeated taps can't send
        // duplicate requests; both callbacks make it clickable again.
        followBtn.setClickable(false);

        CommonSubsciber subscriber = new CommonSubsciber() {
            @Override
            public void onResponse(Object data) {
                CommonModel commonModel = (CommonModel) data;
                handleFollowed(commonModel);
            }

            void handleFollowed(CommonModel commonModel) {
                followBtn.setClickable(true);
                followBtn.setText("已关注");
                followBtn.setTextColor(UiUtil.getColor(R.color.svideo_blue));
                followBtn.setBackgroundResource(R.drawable.guanzhu_bg);
                // Writing the new state into the model makes later binds of this row, and the next
                // toggleFollow test, see it.
                msg.user.followed = "1";
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(Throwable e, CommonModel data) {
                // On failure the follow state and button look stay unchanged; only the server's
                // error text is shown.
                ToastUtil.showToast(data.error);
                followBtn.setClickable(true);
            }
        };

        // Follow and unfollow use the same "concern/<id>" path: putByUrl here, deleteByUrl in
        // unfollowUser.
        String subUrl = "concern/" + userId;
        ApiManager.retrofit.create(UserService.class).putByUrl(subUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Mirror of followUser: sends the delete request, then on success sets followed to "0" and
     * restores the follow style.
     */
    private void unfollowUser(final MsgLiteModel.DataBean msg, final TextView followBtn) {
        String userId = msg.user.id;
        followBtn.setClickable(false);

        CommonSubsciber subscriber = new CommonSubsciber() {
            @Override
            public void onResponse(Object data) {
                CommonModel commonModel = (CommonModel) data;
                handleUnfollowed(commonModel);
            }

            void handleUnfollowed(CommonModel commonModel) {
                followBtn.setClickable(true);
                followBtn.setText("+关注");
                followBtn.setTextColor(UiUtil.getColor(R.color.white));
                followBtn.setBackgroundResource(R.drawable.guanzhu_add_bg);
                msg.user.followed = "0";
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(Throwable e, CommonModel data) {
                ToastUtil.showToast(data.error);
                followBtn.setClickable(true);
            }
        };

        String subUrl = "concern/" + userId;
        ApiManager.retrofit.create(UserService.class).deleteByUrl(subUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void markAsRead(List<String> ids) {
        // The ids are sent as a JSON body, serialized by ModelUtil.getjson, to the multi URL of
        // the current type's name.
        RequestBody body = RequestBody.create(ApiManager.Media_JSON, ModelUtil.getjson(ids));
        String url = UserUrls.getMultiUrl(MsgTypeNames.typeToName(sourceType));

        // The request's result is consumed without changing the list or showing anything.
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object data) {
                CommonModel commonModel = (CommonModel) data;
                handleMarkResult(commonModel);
            }

            void handleMarkResult(CommonModel commonModel) {

            }
        };

        ApiManager.retrofit.create(UserService.class).postByUrl(url, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public String getPageName() {
        return null;
    }
}
