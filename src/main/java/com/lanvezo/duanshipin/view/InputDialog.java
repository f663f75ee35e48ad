/*
 * Bottom-anchored dialog for writing a comment on a video or a reply to one comment. The caller
 * constructs it, sets the target with setTarget or setTargetWithListener, then calls show. The
 * first show runs onCreate, which builds a reply hint from the parent comment, and the keyboard is
 * opened 50 ms later. Send posts the text with the movie id and an optional parent id. On success
 * it builds a local CommentEntity from the current user's profile and hands it to the open
 * CommentListView through its static instance, and to the posted listener if one is set.
 */
package com.lanvezo.duanshipin.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.kpswitch.util.KeyboardUtil;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.model.UserMsgModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ToastUtil;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.model.CommentListModel;
import com.lanvezo.duanshipin.model.CommentResultModel;
import com.lanvezo.duanshipin.api.VideoService;
import com.lanvezo.duanshipin.ui.mine.ConcernsActivity;
import com.lanvezo.duanshipin.ui.mine.LoginActivity;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;

import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class InputDialog extends Dialog implements View.OnClickListener
{
    private KeybordEditTextView inputView;
    private CommentListModel.CommentEntity parentComment;
    /**
     * The last constructed dialog, exposed through getInstance.
     */
    private static InputDialog instance;
    private int movieId;
    private AlivcVideoInfo.Video video;

    public InputDialog(@NonNull Context context, int themeResId)
    {
        super(context, themeResId);
        this.context = context;
        final Window dialogWindow = getWindow();
        if(dialogWindow != null)
        {
            // Set in the constructor, so the window sits at the bottom of the screen from the
            // first show.
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        instance = this;
    }

    public static InputDialog getInstance()
    {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_input);
        // A touch outside the window cancels the dialog.
        setCanceledOnTouchOutside(true);
        inputView = (KeybordEditTextView) findViewById(R.id.et_input_view);
        ImageView iv_AtFriend = (ImageView) findViewById(R.id.iv_at_friend);
        TextView btn_Send = (TextView) findViewById(R.id.btn_send);

        // When Back releases the keyboard, the listener closes the whole dialog, not only the
        // keyboard.
        inputView.setOnKeyBoardHideListener(new KeybordEditTextView.OnKeyBoardHideListener()
        {
            @Override
            public void onKeyBoardHidden(int keyCode, KeyEvent event)
            {
                dismiss();
            }
        });

        iv_AtFriend.setOnClickListener(this);
        btn_Send.setOnClickListener(this);
        //设置编辑框的hint
        if(parentComment != null)
        {
            // The hint is shown only when replying. An empty nickname falls back to the numeric
            // show_id: a publisher with no nickname and show_id 1234 gives a hint addressed to
            // @1234.
            CommentListModel.PublisherEntity publisher = parentComment.getPublisher();
            if(publisher != null)
            {
                String nickName = publisher.getNick_name();
                nickName = TextUtils.isEmpty(nickName) ? String.valueOf(publisher.getShow_id()) : nickName;
                inputView.setHint(new StringBuilder("回复@").append(nickName).append(":").toString());
            }
        }
    }

    //插入一个@的人
    public void insertMention(String mention)
    {
        // Appends at the end of the text, regardless of the cursor position. inputView is assigned
        // in onCreate, so the dialog must have been shown once before this is called.
        inputView.getText().append("@" + mention);
    }

    @Override
    public void show()
    {
        super.show();

        // The no-argument Handler posts to the calling thread's looper, so the keyboard is
        // requested 50 ms after the window is shown.
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                KeyboardUtil.showKeyboard(inputView);
            }

        }, 50L);
    }

    @Override
    public void dismiss()
    {
        // Hides the keyboard first and closes the window 50 ms later. Calling
        // InputDialog.super.dismiss avoids re-entering this override, which would loop.
        KeyboardUtil.hideKeyboard(inputView);
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                InputDialog.super.dismiss();
            }
        }, 50);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_at_friend:
                ConcernsActivity.launchForSelection(context);
                break;
            case R.id.btn_send:
                String content = inputView.getText().toString();
                // Empty text shows a toast and keeps the dialog open without sending anything.
                if(TextUtils.isEmpty(content))
                {
                    ToastUtil.showToast("请说点什么");
                    return;
                }
                // The dialog closes right after the request is sent. The response callbacks still
                // read this dialog's fields, such as parentComment, video and the listener.
                postComment(movieId, content);
                dismiss();
                break;
        }
    }

    /**
     * Leaves video and the posted listener unset, so a success reaches only CommentListView.
     */
    public void setTarget(int movieId, CommentListModel.CommentEntity comment)
    {
        this.movieId = movieId;
        this.parentComment = comment;
    }

    /**
     * The video must be non-null, because the movie id is read from it here.
     */
    public void setTargetWithListener(AlivcVideoInfo.Video video, CommentListModel.CommentEntity comment, OnCommentPostedListener listener)
    {
        this.movieId = video.getVideoId();
        this.parentComment = comment;
        this.video = video;
        this.commentPostedListener = listener;
    }

    private Context context;

    private void postComment(int movieId, String content)
    {
        // A movie id of 0 or empty text sends no request and gives no feedback.
        if(movieId == 0 || TextUtils.isEmpty(content))
        {
            return;
        }

        // When logged out, the login screen is started with the dialog's context and nothing is
        // sent.
        if(!UserInfo.isLogin())
        {
            //request login by current user
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }

        // The TreeMap keeps the keys in sorted order: content, movie_id, and parent_id when
        // present.
        TreeMap<String, String> contentMap = new TreeMap<>();
        contentMap.put("content", content);
        contentMap.put("movie_id", String.valueOf(movieId));

        if(parentComment != null) //reply comment is existed
        {
            // parent_id is present only for replies; its absence marks a top-level comment.
            contentMap.put("parent_id", String.valueOf(parentComment.getId()));
        }

        ApiManager.retrofit.create(VideoService.class)
                .postComment("v/add_comment", ApiManager.getJsonRequesrBody(contentMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber()
                {
                    @Override
                    public void onResponse(Object r)
                    {
                        LogUtil.e(TAG, "postComment request onResponse");
                        handlePostResult((CommentResultModel) r);
                    }

                    public void handlePostResult(CommentResultModel r)
                    {
                        if(r != null && r.isResult())
                        {
                            ToastUtil.showToast("评论成功");
                            // The success response carries only a boolean, so the entity shown
                            // locally is built on the client. Its id is 0, and its created time is
                            // the current milliseconds divided by 1000, cast to int.
                            CommentListModel.CommentEntity comment = new CommentListModel.CommentEntity();
                            comment.setContent(content);
                            comment.setCreated((int)(System.currentTimeMillis()/1000));
                            comment.setId(0);
                            comment.setPublisher_id(UserInfo.getUserId());

                            CommentListModel.PublisherEntity publisher = new CommentListModel.PublisherEntity();
                            UserMsgModel userMsg = UserInfo.getUserMsgModel();
                            if(userMsg != null)
                            {
                                publisher.setAvatar(userMsg.avatar);
                                // The nickname falls back to showID when the user name is empty,
                                // the same fallback the hint uses.
                                if(TextUtils.isEmpty(userMsg.userName))
                                {
                                    publisher.setNick_name(userMsg.showID);
                                }
                                else
                                {
                                    publisher.setNick_name(userMsg.userName);
                                }

                                try
                                {
                                    // A non-numeric showID leaves show_id unset and prints the
                                    // stack trace; the publisher is still attached.
                                    int userId = Integer.parseInt(userMsg.showID);
                                    publisher.setShow_id(userId);
                                }
                                catch (NumberFormatException e)
                                {
                                    e.printStackTrace();
                                }

                                // The publisher is attached only when a profile model exists;
                                // otherwise the comment has none.
                                comment.setPublisher(publisher);
                            }

                            // parent_id mirrors the request, so CommentListView.addComment can
                            // route the comment: 0 goes to the top level and anything else goes
                            // under the matching comment.
                            if(parentComment != null)
                            {
                                comment.setParent_id(parentComment.getId());
                            }
                            else
                            {
                                comment.setParent_id(0);
                            }

                            // Non-null only while a comment panel is open; after its hide the
                            // comment is not added anywhere in the list UI.
                            CommentListView clv = CommentListView.getInstance();
                            if(clv != null)
                            {
                                clv.addComment(comment);
                            }

                            if(commentPostedListener != null)
                            {
                                // video is null here when the target was set with setTarget.
                                commentPostedListener.onCommentPosted(video, comment);
                            }
                        }
                        else
                        {
                            ToastUtil.showToast("评论失败！");
                        }
                    }

                    @Override
                    public void onErrorResponse(Throwable e, CommonModel r)
                    {
                        LogUtil.e(TAG, "postComment request onErrorResponse");
                        ToastUtil.showToast(r.error);
                    }
                });
    }

    public OnCommentPostedListener commentPostedListener;

    public interface OnCommentPostedListener
    {
        void onCommentPosted(AlivcVideoInfo.Video video, CommentListModel.CommentEntity comment);
    }
}
