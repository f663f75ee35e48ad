/*
 * Binds short-video items to full-page list rows and sends every tap on a row to one listener.
 * createVideoViewHolder inflates the row layout, and the holder looks up all of its child views
 * once. bindVideoViewHolder lets the base adapter bind first, then fills the holder from the Video
 * at that position and replaces each click handler. Each handler reads the VideoActionListener
 * when the tap happens, so a listener set after binding still gets events. The holder also hands
 * its thumbnail and root view to the base class, so the list view can hide the cover and host the
 * shared player surface.
 */
package com.lanvezo.duanshipin.video.view.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.view.LikeButton;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;
import com.lanvezo.duanshipin.video.view.videolist.BaseVideoListAdapter;
import com.lanvezo.duanshipin.view.LoveView;

/**
 * 描述: 短视频列表的Adapter
 */
public class VideoAdapter extends BaseVideoListAdapter<VideoAdapter.VideoViewHolder>
{

  /**
   * Log tag shared by the adapter and its holder.
   */
  public static final String TAG = "a";
  /**
   * The single receiver for all row actions; while it is null, every tap is ignored.
   */
  private VideoActionListener listener;

  public VideoAdapter(Context context) {
    super(context);
  }

  @NonNull
  @Override
  public VideoViewHolder createVideoViewHolder(@NonNull ViewGroup viewGroup, int viewType)
  {
    // The parent is passed only to supply layout params; attachToRoot is false because the
    // RecyclerView adds the row itself.
    View itemView = LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.item_view_pager, viewGroup, false);
    return new VideoViewHolder(itemView);
  }

  @Override
  public void bindVideoViewHolder(@NonNull VideoViewHolder videoViewHolder, int i)
  {
    // The base adapter binds before the row fields are filled; the cast below requires every item
    // to be an AlivcVideoInfo.Video.
    super.bindVideoViewHolder(videoViewHolder, i);
    LogUtil.e(TAG, "onBindViewHolder:" + i);
    // The holder is passed to itself so the like and love callbacks can give the listener the
    // exact row that was tapped.
    videoViewHolder.bindVideo((AlivcVideoInfo.Video) getItems().get(i), i, videoViewHolder);
  }

  public void removeItem(int index)
  {
    // index must be within the item list. notifyDataSetChanged rebinds the visible rows, so their
    // delete handlers pick up the shifted positions. For example, the row that was at 5 is rebound
    // with 4.
    getItems().remove(index);
    notifyItemRemoved(index);
    notifyDataSetChanged();
  }

  /**
   * Caches the row's child views, found once per inflated row. thumbView stays private and is
   * reached only through getCoverView.
   */
  public final class VideoViewHolder extends BaseVideoViewHolder
  {
    public FrameLayout    playerContainer;
    public ImageView      headView;
    public ImageView      deleteView;
    public LikeButton            likeButton;
    public TextView      praiseCountView;
    public ImageView      commentIcon;
    public TextView      commentCountView;
    public ImageView      shareIcon;
    public TextView      shareCountView;
    public ImageView      voiceBrandIcon;
    public LoveView      loveView;
    public ViewGroup         rootView;
    public TextView userNameView;
    public TextView videoNameView;
    public TextView musicNameView;
    public TextView locationView;
    public ImageView headStatusView;
    private ImageView   thumbView;

    VideoViewHolder(@NonNull View itemView)
    {
      super(itemView);

      Log.d(TAG, "new PlayerManager");

      thumbView = (ImageView) itemView.findViewById(R.id.img_thumb);
      rootView = (ViewGroup) itemView.findViewById(R.id.root_view);
      playerContainer = (FrameLayout) itemView.findViewById(R.id.player_view);
      headView = (ImageView) itemView.findViewById(R.id.btn_user_head);
      deleteView = (ImageView) itemView.findViewById(R.id.btn_delete_video);
      likeButton = (LikeButton) itemView.findViewById(R.id.like);
      praiseCountView = (TextView) itemView.findViewById(R.id.tv_parise_sum);
      commentIcon = (ImageView) itemView.findViewById(R.id.btn_comments);
      commentCountView = (TextView) itemView.findViewById(R.id.tv_comment_sum);
      shareIcon = (ImageView) itemView.findViewById(R.id.iv_share);
      shareCountView = (TextView) itemView.findViewById(R.id.tv_share_sum);
      voiceBrandIcon = (ImageView) itemView.findViewById(R.id.iv_voice_brand);

      loveView = (LoveView) itemView.findViewById(R.id.loveview);
      userNameView = (TextView) itemView.findViewById(R.id.user_name);
      videoNameView = (TextView) itemView.findViewById(R.id.video_name);
      musicNameView = (TextView) itemView.findViewById(R.id.music_name);
      locationView = (TextView)itemView.findViewById(R.id.loc_name);
      headStatusView = (ImageView)itemView.findViewById(R.id.btn_user_head_status);

    }

    /**
     * A null video leaves the row showing whatever it was last bound to. Every click handler is
     * replaced on each bind, so the closures capture this video and position, and a recycled row
     * never reports an earlier item.
     */
    public void bindVideo(final AlivcVideoInfo.Video video, final int position,final VideoViewHolder holder)
    {
      if (video == null) {
        return;
      }
      // The avatar URL falls back to an empty string when there is no user or no URL, and it is
      // still passed to loadCircleImage.
      String imgUrl = "";
      if (video != null && video.getPostUser() != null && !TextUtils.isEmpty(video.getPostUser().getAvatar())) {
        imgUrl = video.getPostUser().getAvatar();
      }
      ImageUtils.loadCircleImage(context, imgUrl, headView, 0);
      // Counts are shown as raw numbers; 1200 displays as "1200".
      praiseCountView.setText(String.valueOf(video.getPraiseCount()));
      commentCountView.setText(String.valueOf(video.getCommentCount()));
      shareCountView.setText(String.valueOf(video.getShareCount()));
      String userName = "";
      if (video != null && video.getPostUser() != null && !TextUtils.isEmpty(
              video.getPostUser().getName())) {
        userName = video.getPostUser().getName();
      }

      // The delete button appears only when a user is logged in and that user's id equals the
      // video's author id; otherwise it is removed from the layout.
      if(UserInfo.isLogin() && UserInfo.getUserMsgModel().id.equals(video.getPublisherId()))
      {
        deleteView.setVisibility(View.VISIBLE);
      }else
      {
        deleteView.setVisibility(View.GONE);
      }

      // A head status of exactly 1 hides the badge, and any other value, 0 included, shows it.
      // INVISIBLE keeps the badge's space in the layout.
      if(video.getFollow() == 1)
      {
        headStatusView.setVisibility(View.INVISIBLE);
      }else
      {
        headStatusView.setVisibility(View.VISIBLE);
      }
      // The "@" prefix is always added, so a missing name shows as just "@".
      userNameView.setText("@"+userName);
      videoNameView.setText(video.getTitle());

      // When original sound info exists, its name is used. Otherwise the label falls back to the
      // uploader: with no sound info and the user name "Tom", the text becomes "原声：Tom创作的原声"; with
      // no name either, it is just "原声：".
      String orgiSound = "";
      AlivcVideoInfo.OriginalSoundInfo soundInfo = video.getOriginalSound();
      if(soundInfo != null)
      {
        orgiSound = "原声：" +soundInfo.getName();
      }
      if(TextUtils.isEmpty(orgiSound))
      {
        if(!TextUtils.isEmpty(userName))
        {
          orgiSound = "原声："+userName + "创作的原声";
        }else
        {
          orgiSound = "原声：" ;
        }
      }
      musicNameView.setText(orgiSound);

      // A missing location shows as empty text rather than keeping a recycled row's old location.
      String loc = video.getAddress();
      if(TextUtils.isEmpty(loc))
      {
        loc = "" ;
      }
      locationView.setText(loc);


      // The like state is restored without animation, so scrolling onto a recycled row does not
      // replay the like effect.
      if(video.like)
      {
        likeButton.setLikedWithoutAnimator(true);
      }else
      {
        likeButton.setLikedWithoutAnimator(false);
      }

      shareIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
          if(listener != null)
          {
            listener.onShareClick(video);
          }
        }
      });

      deleteView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
          if(listener != null)
          {
            listener.onDeleteClick(video,position);
          }
        }
      });

      headView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
          if(listener != null)
          {
            listener.onAuthorClick(video);
          }
        }
      });

      commentIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
          if(listener != null)
          {
            listener.onCommentClick(video);
          }
        }
      });

      // The holder goes with the like event so the listener can update this row's button and
      // count.
      likeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
          if(listener != null)
          {
            listener.onLikeClick(video,holder);
          }
        }
      });

      voiceBrandIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
          if(listener != null)
          {
            listener.onVoiceBrandClick(video);
          }
        }
      });

      // LoveView reports a double tap through onLove and a single tap through onClick, and each
      // maps to its own listener method.
      loveView.setOnClickListener(new LoveView.OnLoveListener()
      {
        @Override
        public void onLove()
        {
          if(listener != null)
          {
            listener.onDoubleTapLove(video,holder);
          }
        }

        @Override
        public void onClick()
        {
         if(listener != null)
         {
           listener.onLoveViewClick(video,holder);
         }
        }
      });

    }


    /**
     * This is the cover image that the list view hides on the first video frame and shows again
     * when the page is released.
     */
    @Override
    public ImageView getCoverView()
    {
      return thumbView;
    }

    /**
     * The list view inserts the shared player layer into this container at index 0, beneath the
     * row's other children.
     */
    @Override
    public ViewGroup getPlayerContainer()
    {
      return rootView;
    }
  }

  /**
   * Every callback receives the Video that was bound when the tap happened. Delete also receives
   * the adapter position from that bind, and the like and love callbacks receive the row's holder.
   */
  public interface VideoActionListener
  {
    void onLikeClick(AlivcVideoInfo.Video info,final VideoViewHolder holder);

    void onCommentClick(AlivcVideoInfo.Video info);

    void onDeleteClick(AlivcVideoInfo.Video info,int position);

    void onAuthorClick(AlivcVideoInfo.Video info);

    void onShareClick(AlivcVideoInfo.Video info);

    void onVoiceBrandClick(AlivcVideoInfo.Video info);

    void onLoveViewClick(AlivcVideoInfo.Video info,final VideoViewHolder holder);

    void onDoubleTapLove(AlivcVideoInfo.Video info,final VideoViewHolder holder);
  }

  /**
   * Replaces any earlier listener; passing null stops forwarding.
   */
  public void setOnVideoActionListener(VideoActionListener listener) {
    this.listener = listener;
  }
}
