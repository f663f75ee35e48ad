/*
 * Renders comments with the publisher's avatar, level and name, a relative time, the text, the
 * like state and nested replies, and lets the user like or unlike a comment through a network
 * call. setComments replaces the whole list, and addComment inserts a new comment either at the
 * top level or into its parent's replies; both refresh every row. Like requests go through
 * postPraise, where the shared likeInProgress flag lets only one request run at a time across all
 * rows. The result is written back into the comment entity, and the row is redrawn if it still
 * shows that comment. Container taps are passed to an OnCommentClickListener.
 */
package com.lanvezo.duanshipin.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.util.ListUtil;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ToastUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.model.CommentListModel;
import com.lanvezo.duanshipin.model.GiveHeartModel;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;
import com.lanvezo.duanshipin.view.AvaterView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    private Context context;
    /**
     * Owned list of top-level comments only. Replies live inside each entity's own sub-comment
     * list, not here.
     */
    private List<CommentListModel.CommentEntity> comments = new ArrayList<>();
    private OnCommentClickListener listener;
    // Prevents overlapping like/unlike requests
    private boolean likeInProgress = false;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    public void setComments(List<CommentListModel.CommentEntity> comments) {
        // The list is cleared first, so a null or empty argument leaves the adapter empty rather
        // than keeping the old rows.
        this.comments.clear();

        if (!ListUtil.isEmpty(comments)) {
            this.comments.addAll(comments);
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_comment_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CommentViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        final CommentListModel.CommentEntity comment = comments.get(position);

        CommentListModel.PublisherEntity publisher = comment.getPublisher();

        // A missing publisher is swapped for an empty entity, so the avatar, level and name
        // getters below run without null checks.
        if (null == publisher) {
            publisher = new CommentListModel.PublisherEntity();
        }

        ImageUtils.loadCircleImage(context, publisher.getAvatar(), holder.avatarView, 0);

        holder.avatarView.setUserLevel(publisher.getLevel());

        String name = publisher.getNick_name();

        // With no nick name, the numeric show id is shown instead.
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(publisher.getShow_id());
        }

        holder.nameView.setText(name);
        holder.contentView.setText(comment.getContent());

        // The created value is read as seconds, so the current time is converted to seconds too.
        // Integer division picks the largest fitting unit: 90 s gives 1 minute; 7200 s gives 120
        // minutes, so the hour branch shows 2; 200000 s gives 55 hours, so the day branch shows 2.
        // A created time in the future gives a negative interval, which lands in the minute
        // branch.
        long now = System.currentTimeMillis() / 1000;

        long intervalInSeconds = now - comment.getCreated();
        long intervalInMin = intervalInSeconds / 60;
        if (intervalInMin < 60) {
            holder.timeView.setText((int) intervalInMin + "分钟前");
        } else {
            long intervalInHour = intervalInSeconds / 3600;
            if (intervalInHour < 24) {
                holder.timeView.setText((int) intervalInHour + "小时前");
            } else {
                int interval = ((int) (intervalInSeconds / (3600 * 24L)));
                holder.timeView.setText(interval + "天前");
            }
        }

        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PublisherActivity.startForPublisher(context, comment.getPublisher_id());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        if (comment.isLike()) {
            holder.praiseIcon.setImageResource(R.mipmap.ic_red_heart);
        } else {
            holder.praiseIcon.setImageResource(R.mipmap.ic_solid_gray_heart);
        }

        // An id of 0 hides the like control with INVISIBLE, which keeps its space in the row so
        // the layout does not shift.
        if (comment.getId() == 0) {
            holder.praiseRoot.setVisibility(View.INVISIBLE);
        } else {
            holder.praiseRoot.setVisibility(View.VISIBLE);
        }
        holder.praiseRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (comment.getId() == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The request type follows the current state: a liked comment sends minus,
                // otherwise add. The state itself only flips once the server answers.
                boolean isLike = comment.isLike();
                postPraise(comment, holder, isLike ? "minus" : "add");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        holder.praiseCountView.setText(String.valueOf(comment.getStars()));
        // Each bind sets a fresh nested adapter for the replies. Rows without replies collapse the
        // nested list with GONE.
        if (null != comment.getSub_comments() && comment.getSub_comments().size() > 0) {
            holder.subCommentList.setVisibility(View.VISIBLE);
            holder.subCommentList.setAdapter(new CommentListAdapter(context, comment.getSub_comments()));
        } else {
            holder.subCommentList.setVisibility(View.GONE);
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Id 0 marks a comment that the toast describes as still under review, so it is
                // not handed to the listener.
                if (comment.getId() == 0) {
                    ToastUtil.showToast("这条评论还在审核中哟，暂时无法被评论");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (null != listener) {
                    listener.onCommentClick(comment);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (null != comments) {
            return comments.size();
        }

        return 0;
    }

    /**
     * A nonzero parent id means the comment is a reply. It goes to the front of the matching
     * top-level comment's replies, creating that list if absent, and the search stops at the first
     * match. If no top-level comment has that id, nothing is inserted, though the list is still
     * refreshed. Top-level comments go to the front of the main list.
     */
    public void addComment(CommentListModel.CommentEntity comment) {
        if (null == comments) {
            comments = new ArrayList<>();
        }
        if (comment.getParent_id() != 0) {
            for (CommentListModel.CommentEntity item : comments) {
                if (item.getId() == comment.getParent_id()) {
                    List<CommentListModel.CommentEntity> subComments = item.getSub_comments();
                    if (subComments == null) {
                        subComments = new ArrayList<>(5);
                        item.setSub_comments(subComments);
                    }
                    subComments.add(0, comment);
                    break;
                }
            }
        } else {
            comments.add(0, comment);
        }

        notifyDataSetChanged();
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns at once while another like request is pending, so taps on any row are dropped until
     * the current request finishes or fails.
     */
    private void postPraise(final CommentListModel.CommentEntity comment, final CommentViewHolder holder, String type) {
        if (likeInProgress) {
            return;
        }
        likeInProgress = true;
        int id = comment.getId();

        CommonSubsciber<GiveHeartModel> subscriber = new CommonSubsciber<GiveHeartModel>() {
            @Override
            public void onResponse(GiveHeartModel response) {
                // Only a response whose result flag is set changes the entity. The like state
                // flips, and the star count is taken from the server rather than counted locally.
                if (null != response && response.result.flag) {
                    comment.setLike(!comment.isLike());
                    comment.setStars(response.result.stars);
                    // The holder may have been recycled for another comment while the request ran.
                    // So the views are redrawn only if its position is valid and still holds this
                    // same entity; otherwise the next bind shows the updated entity.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && pos < comments.size() && comments.get(pos) == comment) {
                        if (comment.isLike()) {
                            holder.praiseIcon.setImageResource(R.mipmap.ic_red_heart);
                        } else {
                            holder.praiseIcon.setImageResource(R.mipmap.ic_solid_gray_heart);
                        }
                        holder.praiseCountView.setText(String.valueOf(response.result.stars));
                    }
                }
                // Cleared on every response, successful or not, so a rejected request does not
                // block later taps.
                likeInProgress = false;
            }

            @Override
            public void onErrorResponse(Throwable e, CommonModel errordata) {
                LogUtil.e(TAG, "postComment request onErrorResponse");
                // Also cleared on error, so the flag never stays set after a failed request.
                likeInProgress = false;
            }
        };

        VideoService service = ApiManager.retrofit.create(VideoService.class);
        // The request runs on the IO scheduler and the subscriber is called on the main thread,
        // which is what lets it touch views and the shared flag.
        service.giveCommentHeart(id, type).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    protected class CommentViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup container;
        private AvaterView avatarView;
        private TextView nameView;
        private TextView timeView;
        private TextView contentView;
        private TextView praiseCountView;
        private ImageView praiseIcon;
        private RecyclerView subCommentList;
        private View praiseRoot;

        public CommentViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_comment_item);
            avatarView = itemView.findViewById(R.id.iv_comment_user_head);
            nameView = itemView.findViewById(R.id.tv_comment_user_name);
            contentView = itemView.findViewById(R.id.tv_comment_content);
            timeView = itemView.findViewById(R.id.tv_comment_time);
            praiseCountView = itemView.findViewById(R.id.tv_comment_parise_sum);
            praiseIcon = itemView.findViewById(R.id.iv_comment_praise);
            subCommentList = itemView.findViewById(R.id.rv_sub_comment_list);
            praiseRoot = itemView.findViewById(R.id.iv_comment_praise_root);

            // Each row's reply list gets its vertical layout manager once, at holder creation;
            // binds only swap its adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            subCommentList.setLayoutManager(layoutManager);
        }
    }

    public interface OnCommentClickListener {
        void onCommentClick(CommentListModel.CommentEntity comment);
    }
}
