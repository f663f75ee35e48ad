/*
 * Shows user search results as rows with avatar, level, name, account id, fan count, introduction
 * and a follow button styled by relationship. When there are no users, it shows a single
 * end-of-list footer instead. Both the row count and the view type depend only on whether the
 * users list is empty: any users give one user row each and no footer, and no users give exactly
 * one footer row. Tapping a row opens PublisherActivity for that user. Tapping the follow button
 * hands the user and the button to a FollowClickListener, which is left to handle the follow
 * action and restyling.
 */
package com.lanvezo.duanshipin.ui.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.util.UiUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.model.SearchUserModel;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;
import com.lanvezo.duanshipin.view.AvaterView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SearchUserAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Set in the constructor: typeUser is 1 and typeFooter is 2, so the two types never collide.
     */
    private final int typeUser;
    private final int typeFooter;
    /**
     * Null until setUsers receives a non-null list.
     */
    private List<SearchUserModel.UsersEntity> users = null;
    private FollowClickListener listener;

    public SearchUserAdapter(Context context) {
        typeUser = 1;
        typeFooter = typeUser + 1;
        this.context = context;
    }

    public void setUsers(List<SearchUserModel.UsersEntity> users) {

        // A previous list object other than the new one is emptied in place, so any other holder
        // of that list sees it cleared.
        if(this.users != null && this.users != users) {
            this.users.clear();
        }
        // A null argument keeps the old list, which is now empty, so the adapter falls back to the
        // single footer row.
        if(users != null) {
            this.users = users;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type other than typeUser inflates the footer.
        if(viewType == typeUser) {
            return new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_search_user, parent, false));
        } else {
            // The footer is inflated without a parent, so it has no layout params until bindFooter
            // sets them.
            return new FooterViewHolder(View.inflate(parent.getContext(), R.layout.item_end_production_fragment, null));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder == null) {
            return;
        }
        int type = getItemViewType(position);
        if(type == typeUser) {
            // Reached only when users is non-empty, so the position indexes users directly.
            SearchUserModel.UsersEntity user = users.get(position);
            UserViewHolder userHolder = (UserViewHolder) holder;
            userHolder.avatar.setUserLevel(user.getLevel() + "");
            ImageUtils.loadCircleImage(context, user.getAvatar(), userHolder.avatar, R.drawable.head_bg_oval);
            userHolder.nameView.setText(user.getName());
            userHolder.accountView.setText("小翼号:" + user.getShowID());
            userHolder.fansView.setText("粉丝:" + user.getFollowed());
            userHolder.introView.setText(user.getDescription());
            userHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Opens the publisher page with the user's id converted to a string.
                    PublisherActivity.startForPublisher(userHolder.root.getContext(), user.getId() + "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Only relationship values 0, 1 and 2 restyle the button's text, color and background.
            if(user.getRelationship() == 0) {
                //不互相关注,无关系
                userHolder.followButton.setText("+关注");
                userHolder.followButton.setTextColor(UiUtil.getColor(R.color.white));
                userHolder.followButton.setBackgroundResource(R.drawable.guanzhu_add_bg);
            } else if(1 == user.getRelationship()) {
                //单方关注
                userHolder.followButton.setText("已关注");
                userHolder.followButton.setTextColor(UiUtil.getColor(R.color.svideo_blue));
                userHolder.followButton.setBackgroundResource(R.drawable.guanzhu_bg);
            } else if(2 == user.getRelationship()){
                //互相关注
                userHolder.followButton.setText("互相关注");
                userHolder.followButton.setTextColor(UiUtil.getColor(R.color.svideo_blue));
                userHolder.followButton.setBackgroundResource(R.drawable.guanzhu_bg);
            }
            // The listener receives both the user and this button. The adapter itself sends no
            // follow request.
            userHolder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onClick(user, userHolder.followButton);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            ((FooterViewHolder) holder).bindFooter(position);
        }
    }

    @Override
    public int getItemCount() {
        int size = 0;
        // Example: three users give 3 rows and no footer, while a null or empty list gives 1
        // footer row.
        if(users != null && users.size() > 0) {
            size += users.size();
        } else {
            size += 1;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on emptiness, never on position, which matches the one-row footer
        // case in getItemCount.
        if(users == null || users.size() == 0) {
            return typeFooter;
        }
        return typeUser;
    }

    private class UserViewHolder extends RecyclerView.ViewHolder {

        private View root;
        private AvaterView avatar;
        private TextView nameView;
        private TextView accountView;
        private TextView fansView;
        private TextView introView;
        private TextView followButton;

        public UserViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            avatar = (AvaterView) itemView.findViewById(R.id.iv_user_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_user_name);
            accountView = (TextView) itemView.findViewById(R.id.tv_user_accunt);
            fansView = (TextView) itemView.findViewById(R.id.tv_fans_sum);
            introView = (TextView) itemView.findViewById(R.id.tv_user_intro);
            followButton = (TextView) itemView.findViewById(R.id.btn_follow);
        }
    }

    /**
     * Shown alone, and only when the user list is null or empty.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public TextView footerText;
        public View root;

        public FooterViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            footerText = (TextView) itemView.findViewById(R.id.text);
            // The transparent background and the item_end_color text color are applied once, when
            // the holder is created.
            footerText.setBackgroundColor(Color.TRANSPARENT);
            footerText.setTextColor(UiUtil.getColor(R.color.item_end_color));
        }

        public void bindFooter(int position){
            // Full-span StaggeredGridLayoutManager params make the footer cover every column when
            // that layout manager is in use. The position argument is not read.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            root.setLayoutParams(layoutParams);
            footerText.setText("没有更多内容了～");
        }
    }

    public void setOnFollowClickListener(FollowClickListener l) {
        listener = l;
    }

    public interface FollowClickListener {
        void onClick(SearchUserModel.UsersEntity user, TextView button);
    }
}
