/*
 * Tells single taps from double taps on a playback surface and shows a floating like icon on
 * double taps. onTouchEvent records where the finger went down, and the click listener set in the
 * constructor compares the time of each click with the previous one. Two clicks within 500 ms
 * trigger the animation at the recorded point and onDoubleClick. Otherwise a message is queued for
 * 510 ms later, and the handler calls onSingleClick only if no further click came in the meantime.
 */
package com.lanvezo.duanshipin.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvezo.duanshipin.R;

import java.util.Random;

public class SvideoPlayRootView extends FrameLayout {
    private OnDoubleClickListener doubleClickListener;
    private float touchX = 0, touchY = 0;
    /**
     * Index 0 holds the previous click and index 1 the latest, in uptime milliseconds. Clicks at
     * 1000 and 1300 differ by 300 and count as a double; a third click at 1500 differs from 1300
     * by 200, so a triple tap reports two doubles.
     */
    private long clickTimes[] = new long[2];
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 111:
                    // The delayed check compares with the latest click, not the one that queued
                    // it. After a click at T and another at T+300, the message runs near T+510,
                    // pastTime is about 210, and no single click is reported.
                    long pastTime = SystemClock.uptimeMillis() - clickTimes[1];
                    if (pastTime >= 510 && doubleClickListener != null) {
                        doubleClickListener.onSingleClick();
                    }
                    break;
            }
        }
    };

    public SvideoPlayRootView(@NonNull Context context) {
        this(context, null);
    }

    public SvideoPlayRootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SvideoPlayRootView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindClick(context);
    }

    public void setDoubleClickListener(OnDoubleClickListener doubleClickListener) {
        this.doubleClickListener = doubleClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down position is kept, and the click fires later on release, so the icon
        // appears where the finger first touched.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        // super.onTouchEvent is what turns the touch into the click handled below.
        return super.onTouchEvent(event);
    }

    private void bindClick(Context context) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickTimes[0] = clickTimes[1];
                clickTimes[1] = SystemClock.uptimeMillis();
                if (clickTimes[1] - clickTimes[0] <= 500) {
                    showLikeAnimation(context, touchX, touchY);
                    if (doubleClickListener != null) {
                        doubleClickListener.onDoubleClick(view, touchX, touchY);
                    }

                } else {
                    // Dropping any pending check keeps at most one single-click message queued.
                    handler.removeMessages(111);
                    handler.sendEmptyMessageDelayed(111, 510);

                }
            }

        });
    }

    // 点赞属性动画
    float[] rotationOffsets = new float[]{-30, -20, 0, 20, 30};

    private void showLikeAnimation(Context context, float x, float y) {
        final ImageView likeView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(300, 300);
        // Offsets by half the 300 px width and by the full height, so the icon is centered on the
        // touch x with its bottom edge at the touch y; a touch at (400, 800) gives margins 250 and
        // 500.
        layoutParams.leftMargin = (int) x - 150;
        layoutParams.topMargin = (int) y - 300;
        likeView.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_like_after));
        likeView.setLayoutParams(layoutParams);
        SvideoPlayRootView.this.addView(likeView);
        AnimatorSet set = new AnimatorSet();
        // All animators start with the set and differ only by start delay, giving one timeline.
        // From 0 to 100 ms the icon shrinks from 2x to 0.9x and fades in, and from 150 to 200 ms
        // it settles at 1x. From 400 ms it rises 600 px over 800 ms, fades out by 700 ms and grows
        // to 3x by 1100 ms. The zero-length rotation tilts it at once to a random offset.
        set
                .play(createPropertyAnimator(likeView, "scaleX", 2, 0.9f, 100, 0))
                .with(createPropertyAnimator(likeView, "scaleY", 2, 0.9f, 100, 0))
                .with(createRotationAnimator(likeView, 0, 0, rotationOffsets[new Random().nextInt(rotationOffsets.length)]))
                .with(createAlphaAnimator(likeView, 0f, 1f, 100, 0))
                .with(createPropertyAnimator(likeView, "scaleX", 0.9f, 1f, 50, 150))
                .with(createPropertyAnimator(likeView, "scaleY", 0.9f, 1f, 50, 150))
                .with(createTranslationYAnimator(likeView, 0, -600, 800, 400))
                .with(createAlphaAnimator(likeView, 1f, 0f, 300, 400))
                .with(createPropertyAnimator(likeView, "scaleX", 1f, 3f, 700, 400))
                .with(createPropertyAnimator(likeView, "scaleY", 1f, 3f, 700, 400));
        // The listener is added after start but still receives the end, which comes at 1200 ms,
        // the latest delay plus duration.
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // removeViewInLayout detaches the icon without requesting a new layout pass.
                SvideoPlayRootView.this.removeViewInLayout(likeView);
            }
        });
    }

    // 获取属性动画
    public static ObjectAnimator createPropertyAnimator(View target, String pro, float start, float end, long time, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, pro, start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(time);
        return animator;
    }

    // 获取属性动画
    public static ObjectAnimator createTranslationYAnimator(View target, float start, float end, long time, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(time);
        return animator;
    }

    // 透明度动画
    public static ObjectAnimator createAlphaAnimator(View target, float start, float end, long time, long delay) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", start, end);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setStartDelay(delay);
        alpha.setDuration(time);
        return alpha;
    }

    // get属性动画
    public static ObjectAnimator createRotationAnimator(View target, long time, long delay, float... value) {
        // With one value, the animator runs from the view's current rotation to that value.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(target, "rotation", value);
        rotate.setDuration(time);
        rotate.setStartDelay(delay);
        // Returning the input unchanged makes this interpolator linear, like the other factories.
        rotate.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float v) {
                return v;
            }
        });
        return rotate;

    }

    public interface OnDoubleClickListener {
        void onSingleClick();

        void onDoubleClick(View view, float x, float y);
    }
}
