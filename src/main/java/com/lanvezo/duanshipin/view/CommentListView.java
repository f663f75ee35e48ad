/*
 * Shows a slide-up comment panel for one video on top of a parent ViewGroup. The caller constructs
 * it, calls setVideoInfo and then show. show attaches the inflated panel, animates it in and loads
 * one page of comments into a CommentAdapter. Tapping the input strip or a comment opens an
 * InputDialog aimed at the video or at that comment. A successful post comes back through the
 * static instance into addComment, which updates both the adapter and the video's cached comment
 * list. hide animates the panel out, tells the registered listener once whether comments changed,
 * and clears the static instance.
 */
package com.lanvezo.duanshipin.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.ToastUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.model.CommentListModel;
import com.lanvezo.duanshipin.model.GetCommentListModel;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.ui.home.adapter.CommentAdapter;
import com.lanvezo.duanshipin.video.utils.ScreenUtil;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;

import java.util.ArrayList;
import java.util.List;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class CommentListView implements View.OnClickListener
{
    /**
     * The most recently constructed panel, which InputDialog reaches through getInstance; it is
     * null before any construction and after hide.
     */
    private static CommentListView instance = null;
    private AlivcVideoInfo.Video video;
    private int movieId, page;
    private Context context;
    private Subscription commentsSubscription;
    /**
     * Set by addComment and never reset in this class, so a panel that received even one new
     * comment reports true on hide.
     */
    private boolean commentsChanged = false;

    /**
     * Callers must handle null, which means no panel is currently open.
     */
    public static CommentListView getInstance()
    {
        return instance;
    }

    public CommentListView(Context context, ViewGroup parentView)
    {
        this.context = context;
        this.parentView = parentView;

        // Each new panel replaces the previous one as the static instance, so posts are routed
        // only to the newest panel.
        instance = this;
        initViews();
    }

    private CommentAdapter commentAdapter;
    private TextView commentTextView;
    private RecyclerView commentList;
    private ImageView closeButton, commentsButton;
    private ViewGroup parentView;
    private View rootView;

    private void initViews()
    {
        // attachToRoot is false, so the panel is not in the hierarchy until show adds it; hide
        // removes it again.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_comment, parentView, false);
        closeButton = (ImageView) rootView.findViewById(R.id.btn_close_comment);
        commentsButton = (ImageView) rootView.findViewById(R.id.btn_comments);
        commentTextView = (TextView) rootView.findViewById(R.id.et_comment_view);
        commentList = (RecyclerView) rootView.findViewById(R.id.rv_comment_list);
        // Vertical list with auto-measure enabled, so the list can size itself from its items.
        RecyclerView.LayoutManager manager = new LinearLayoutManager(context);
        LinearLayout inputView = (LinearLayout) rootView.findViewById(R.id.btn_show_input);
        ((LinearLayoutManager) manager).setAutoMeasureEnabled(true);
        ((LinearLayoutManager) manager).setOrientation(RecyclerView.VERTICAL);
        commentList.setLayoutManager(manager);
        commentAdapter = new CommentAdapter(context);
        commentList.setAdapter(commentAdapter);

        closeButton.setOnClickListener(this);
        inputView.setOnClickListener(this);

        rootView.setOnClickListener(this);
        commentAdapter.setOnCommentClickListener(new CommentAdapter.OnCommentClickListener()
        {
            @Override
            public void onCommentClick(CommentListModel.CommentEntity entity)
            {
                showInputDialog(entity);
            }
        });
        // This replaces the listener set on rootView above, so taps on the panel background are
        // consumed here with no action; only the close button and the input strip react through
        // onClick.
        rootView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //do nothing, intercept click envent while commenting view is popup
            }
        });
    }

    /**
     * Must come before show, because show loads comments with the stored movieId and page. The
     * video must be non-null, since getVideoId is called on it.
     */
    public void setVideoInfo(AlivcVideoInfo.Video video, int page)
    {
        this.video = video;
        this.movieId = video.getVideoId();
        this.page = page;
    }

    public void show(ViewGroup.LayoutParams layoutParams)
    {
        parentView.addView(rootView, layoutParams);
        // The cast requires the up_in resource to be a translate animation.
        TranslateAnimation ta = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.up_in);
        rootView.startAnimation(ta);
        // Comments are fetched on every show, and on success they replace the adapter's contents.
        loadComments(movieId, page);
    }

    public void hide()
    {
        if(parentView != null && rootView != null)
        {
            TranslateAnimation ta = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.down_out);
            ta.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    // Removal waits for the slide-out to finish; removing the view immediately
                    // would cut the animation off.
                    parentView.removeView(rootView);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
            rootView.startAnimation(ta);
        }

        // The listener is cleared after it is called, so each registration receives at most one
        // onCommentChanged.
        if(commentChangeListener != null)
        {
            if(commentAdapter != null)
            {
                commentChangeListener.onCommentChanged(video, commentsChanged);
            }

            commentChangeListener = null;
        }

        if(commentsSubscription != null)
        {
            commentsSubscription.unsubscribe();
            commentsSubscription = null;
        }

        // After this, comments posted from a still-open InputDialog no longer reach this panel.
        instance = null;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_close_comment:
                hide();
                break;
            case R.id.btn_show_input:
                // A null target means a top-level comment on the video rather than a reply.
                showInputDialog(null);
                break;
        }
    }

    /**
     * setTarget must run before dialog.show(), because the dialog's onCreate runs during the first
     * show and reads the parent comment to build the hint. The window width is then widened to the
     * screen width, so the bottom-anchored dialog spans the display.
     */
    public void showInputDialog(CommentListModel.CommentEntity comment)
    {
        final InputDialog dialog = new InputDialog(context, R.style.dialog);
        dialog.setTarget(movieId, comment);
        dialog.show();
        final Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtil.getScreenWidth(context);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Updates two places. The adapter always receives the comment. The video's cached list is
     * changed as well: a parent_id of 0 inserts it at index 0 of the top-level list, and any other
     * value, for example 42, appends it to the sub_comments of each cached top-level comment whose
     * id is 42. If that comment has no list yet, one of capacity 5 is created. Only top-level
     * comments are searched, so a parent id that matches none of them leaves the cache unchanged.
     */
    public void addComment(CommentListModel.CommentEntity comment)
    {
        commentsChanged = true;
        if(commentAdapter != null)
        {
            commentAdapter.addComment(comment);
        }
        if(video != null)
        {
            if(video.getCommentList() == null)
            {
                video.commentList = new CommentListModel();
                video.commentList.setComments(new ArrayList<CommentListModel.CommentEntity>());
            }
            if(comment.getParent_id() == 0)
            {
                List<CommentListModel.CommentEntity> comments = video.getCommentList().getComments();
                comments.add(0, comment); //reply to video
            }
            else
            {
                for(CommentListModel.CommentEntity cm : video.getCommentList().getComments())
                {
                    if(cm.getId() == comment.getParent_id()) //reply to a parent comment
                    {
                        List<CommentListModel.CommentEntity> subComments = cm.getSub_comments();
                        if(subComments == null)
                        {
                            subComments = new ArrayList<>(5);
                            cm.setSub_comments(subComments);
                        }
                        subComments.add(comment);
                    }
                }
            }
        }
    }

    /**
     * Requests the given page with a page size of 20. On success the adapter's list is replaced by
     * the result's comments; a null response or null result leaves the list as it was. On error,
     * the error text carried in the CommonModel is shown as a toast.
     */
    private void loadComments(int movieId, int page)
    {
        commentsSubscription = ApiManager.retrofit.create(VideoService.class)
                .getComments(movieId, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber()
                {
                    @Override
                    public void onResponse(Object r)
                    {
                        handleResult((GetCommentListModel) r);
                    }

                    public void handleResult(GetCommentListModel r)
                    {
                        if(r != null && r.getResult() != null)
                        {
                            commentAdapter.setComments(r.getResult().getComments());
                        }
                    }

                    @Override
                    public void onErrorResponse(Throwable e, CommonModel r)
                    {
                        ToastUtil.showToast(r.error);
                    }
                });
    }

    /**
     * Consumed and cleared by hide.
     */
    private OnCommentChangeListener commentChangeListener;

    public interface OnCommentChangeListener
    {
        void onCommentChanged(AlivcVideoInfo.Video video, boolean commentChanged);
    }

    /**
     * Must be set before hide for the change report to be delivered.
     */
    public void setCommentChangeListener(OnCommentChangeListener commentChangeListener)
    {
        this.commentChangeListener = commentChangeListener;
    }
}
