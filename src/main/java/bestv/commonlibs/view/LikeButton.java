package bestv.commonlibs.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.lanvezo.svideo.R;

/**
 * 点赞按钮：红心/灰心，点赞时带缩放动画
 */
public class LikeButton extends AppCompatImageView {
    private boolean liked = false;

    public LikeButton(Context context) {
        super(context);
        setLikedWithoutAnimator(false);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLikedWithoutAnimator(false);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLikedWithoutAnimator(false);
    }

    public void setLiked(boolean liked) {
        setLikedWithoutAnimator(liked);
        if (liked) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.3f, 1f),
                    ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.3f, 1f));
            set.setDuration(300);
            set.start();
        }
    }

    public void setLikedWithoutAnimator(boolean liked) {
        this.liked = liked;
        setImageResource(liked ? R.mipmap.ic_red_heart : R.mipmap.ic_gray_heart);
    }
}
