/*
 * Shows a single comment thread: the first entry of the list is the top-level comment and every
 * later entry is a reply. When there is more than one entry, an extra fold row is added that hides
 * or shows the replies. The `folded` flag decides the row count, where the fold row sits, and the
 * fold row's text. Like buttons on comment rows call `requestLike`, which sends a network request.
 * One `requesting` flag, shared by all rows, allows only one like request at a time.
 */
package com.lanvezo.duanshipin.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
import bestv.commonlibs.util.LogUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.model.CommentListModel;
import com.lanvezo.duanshipin.model.GiveHeartModel;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.ui.publisher.PublisherActivity;
import com.lanvezo.duanshipin.view.AvaterView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

/**
 * 评论列表的Adapter
 */
public class CommentListAdapter extends RecyclerView.Adapter {
    /**
     * Number of comment rows kept visible while folded. The fold row sits directly after them.
     */
    private final int DEFAULT_COUNT_COMMENT = 1;
    private List<CommentListModel.CommentEntity> comments;//评论数据源
    private Context context;
    /**
     * Read by getItemCount, getItemViewType and FoldViewHolder.bind, so any change to it needs a
     * full refresh of the list.
     */
    private boolean folded = true;//是否收起所有二级评论
    private final int TYPE_FOLD = 0;//收起item
    private final int TYPE_COMMENT = 1;//评论item

    public CommentListAdapter(Context context, List<CommentListModel.CommentEntity> comments) {
        this.context = context;
        this.comments = comments;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOLD) {
            return new FoldViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_comment_fold, parent, false));
        } else {
            return new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_comment_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }
        // The fold row has no entry in comments. Only the comment branch indexes the list, and in
        // both modes comment positions map straight onto list indexes, because the fold row comes
        // after them.
        if (getItemViewType(position) == TYPE_FOLD) {
            FoldViewHolder foldHolder = (FoldViewHolder) holder;
            foldHolder.bind(comments.size() - 1);//第一个为一级评论，其余为二级评论，所以减一
            foldHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    folded = !folded;
                    // A full refresh is needed because the row count jumps between 2 and size+1,
                    // and the fold row moves between position 1 and the last position.
                    notifyDataSetChanged();
                }
            });
        } else {
            CommentListModel.CommentEntity entity = comments.get(position);
            CommentViewHolder commentHolder = (CommentViewHolder) holder;
            commentHolder.bind(entity);
        }
    }

    @Override
    public int getItemCount() {
        if (comments != null) {
            // Example with 4 comments: folded gives 2 rows (comment 0 and the fold row), unfolded
            // gives 5 rows (all four comments, then the fold row). With 0 or 1 comments there is
            // no fold row, so the count is the list size.
            if (comments.size() > DEFAULT_COUNT_COMMENT) {
                if (folded) {//收起二级评论，只显示收起item
                    return DEFAULT_COUNT_COMMENT + 1;
                } else {
                    return comments.size() + 1;
                }
            } else {
                return comments.size();
            }
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 4 comments: folded puts the fold row at position 1, unfolded puts it at
        // position 4. With one comment or none, neither position falls inside getItemCount, so
        // every row is a comment.
        if ((folded && DEFAULT_COUNT_COMMENT == position) ||//收起状态下，第二条显示收起item
                (!folded && comments.size() == position)) {//展开状态下，最后一条显示收起item
            return TYPE_FOLD;
        } else {
            return TYPE_COMMENT;
        }
    }

    /**
     * Binds one comment row: publisher avatar and name, content, relative post time, like icon,
     * like count, and the like click.
     */
    protected class CommentViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView contentText;
        private TextView timeText;
        private TextView starsText;
        private ImageView praiseIcon;
        private View praiseLayout;
        private AvaterView avatarView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_comment_user_head);
            nameText = itemView.findViewById(R.id.tv_comment_user_name);
            contentText = itemView.findViewById(R.id.tv_comment_content);
            timeText = itemView.findViewById(R.id.tv_comment_time);
            starsText = itemView.findViewById(R.id.tv_comment_parise_sum);
            praiseIcon = itemView.findViewById(R.id.iv_comment_praise);
            praiseLayout = itemView.findViewById(R.id.iv_comment_praise_root);
        }

        public void bind(final CommentListModel.CommentEntity comment) {
            CommentListModel.PublisherEntity entity = comment.getPublisher();
            if (entity == null) {
                entity = new CommentListModel.PublisherEntity();//防止空指针
            }
            ImageUtils.loadCircleImage(context, entity.getAvatar(), avatarView, 0);
            avatarView.setUserLevel(entity.getLevel());
            String name = entity.getNick_name();
            // Falls back to the numeric show id when there is no nickname.
            if (TextUtils.isEmpty(name)) {
                name = String.valueOf(entity.getShow_id());
            }
            nameText.setText(name);
            contentText.setText(comment.getContent());
            // The current time is taken in seconds, so getCreated is treated as a Unix timestamp
            // in seconds.
            long now = System.currentTimeMillis() / 1000;
            long gapSec = now - comment.getCreated();
            long gapMin = gapSec / 60;
            // Example: a comment created 7,200 s ago gives gapMin 120, so it falls to hours, and
            // gapHour 2 shows "2小时前". At 90,000 s, gapHour is 25, so it shows days: 90,000/86,400
            // = 1, giving "1天前".
            if (gapMin < 60) {
                timeText.setText((int) gapMin + "分钟前");
            } else {
                long gapHour = gapSec / 60 / 60;
                if (gapHour < 24) {
                    timeText.setText((int) gapHour + "小时前");
                } else {
                    int gapDay = (int) (gapSec / 60 / 60 / 24);
                    timeText.setText(gapDay + "天前");
                }
            }
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublisherActivity.startForPublisher(context, comment.getPublisher_id());
                }
            });

            if (comment.isLike()) {
                praiseIcon.setImageResource(R.mipmap.ic_red_heart);
            } else {
                praiseIcon.setImageResource(R.mipmap.ic_solid_gray_heart);
            }
            // INVISIBLE, not GONE, so the row keeps the space of the like area while it is hidden.
            if (comment.getId() == 0) {
                praiseLayout.setVisibility(View.INVISIBLE);
            } else {
                praiseLayout.setVisibility(View.VISIBLE);
            }
            praiseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (comment.getId() == 0) {
                        return;//未发布到服务器前的评论不进行点赞操作
                    }
                    boolean liked = comment.isLike();
                    // The request type comes from the current state. A liked comment sends "minus"
                    // and an unliked one sends "add".
                    requestLike(comment, CommentViewHolder.this, liked ? "minus" : "add");
                }
            });
            starsText.setText(String.valueOf(comment.getStars()));
        }
    }

    /**
     * Sends the like or unlike request on an io thread and handles the reply on the main thread.
     * Only a successful reply changes the comment entity and the holder's views.
     */
    private void requestLike(final CommentListModel.CommentEntity comment, final CommentViewHolder holder, String type) {
        // Adapter-wide guard, so a tap on any row is ignored while a like request from any row is
        // still pending.
        if (requesting) {
            return;
        }
        requesting = true;
        int commentId = comment.getId();
        ApiManager.retrofit.create(VideoService.class).giveRedComment(commentId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object value) {
                        onLikeResult((GiveHeartModel) value);
                    }

                    public void onLikeResult(GiveHeartModel value) {
                        // A null reply or a false flag leaves the like state, icon and count as
                        // they were.
                        if (value != null && value.result.flag) {
                            // The icon is picked from the state before the toggle, which is why
                            // this runs before setLike.
                            if (comment.isLike()) {
                                holder.praiseIcon.setImageResource(R.mipmap.ic_solid_gray_heart);
                            } else {
                                holder.praiseIcon.setImageResource(R.mipmap.ic_red_heart);
                            }
                            comment.setLike(!comment.isLike());
                            // The count is taken from the server reply, not adjusted locally by
                            // one.
                            comment.setStars(value.result.stars);
                            holder.starsText.setText(String.valueOf(value.result.stars));
                        }
                        // Cleared after every reply, successful or not, so later taps are accepted
                        // again.
                        requesting = false;
                    }

                    @Override
                    public void onErrorResponse(Throwable t, CommonModel value) {
                        LogUtil.e(TAG, "postComment request onErrorResponse");
                        // Without clearing here, a single failed request would block like taps on
                        // every row.
                        requesting = false;
                    }
                });
    }

    /**
     * Set in requestLike before the request and cleared in both reply callbacks.
     */
    private boolean requesting = false;//是否正在请求网络

    /**
     * Binds the single fold row that toggles reply visibility.
     */
    protected class FoldViewHolder extends RecyclerView.ViewHolder {
        private TextView foldText;
        private ImageView foldArrow;

        public FoldViewHolder(View itemView) {
            super(itemView);
            foldText = itemView.findViewById(R.id.tv_fold_content);
            foldArrow = itemView.findViewById(R.id.iv_fold_flag);
        }

        public void bind(int size) {
            if (folded) {
                foldArrow.setImageResource(R.mipmap.ic_down_arrow);
                // Example: with 4 comments, size is 3 and the text reads "展开3条回复".
                foldText.setText(String.format("展开%d条回复", size));
            } else {
                foldArrow.setImageResource(R.mipmap.ic_up_arrow);
                foldText.setText("收起");
            }
        }
    }
}
