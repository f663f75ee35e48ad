/*
 * RelativeLayout that sees every touch before its children and treats two ACTION_DOWN events less
 * than 200 ms apart as a double tap. On a double tap it notifies the OnLoveListener and adds a
 * heart image at the touch point, which pops in, drifts upward, fades out and then removes itself.
 * Every event is still passed on through super.dispatchTouchEvent, so children keep receiving
 * their touches.
 */
package com.lanvezo.duanshipin.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvezo.duanshipin.R;

import java.util.Random;

public class LoveView extends RelativeLayout
{
    private Context context;
    private OnLoveListener listener;
    /**
     * Tilt angles in degrees; one is picked at random for each heart.
     */
    float rotationAngles[] = new float[]{-30f, -20f, 0, 20, 30};// 角度数组
    /**
     * lastTapTime starts at 0, so the first tap's interval is far above 200 ms and cannot count as
     * a double tap.
     */
    private long lastTapTime = 0, doubleTapInterval = 200; //double click level
    private float touchX = 0, touchY = 0;

    public LoveView(Context context)
    {
        super(context);
        setContext(context);
    }

    public LoveView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        setContext(context);
    }

    public LoveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    private void setContext(Context context)
    {
        this.context = context;
    }

    boolean touched = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        touched = true;
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            touchX = event.getX();
            touchY = event.getY();
            long now = System.currentTimeMillis();
            long interval = now - lastTapTime;
            lastTapTime = now;

            // Downs at 1000 ms and 1150 ms give an interval of 150 < 200, which is a double tap.
            // Because lastTapTime is updated on every down, a third down at 1300 ms also
            // qualifies, so a rapid triple tap fires twice.
            if(interval < doubleTapInterval) //double clicked
            {
                if(listener != null)
                {
                    listener.onLove();
                }

                final ImageView loveView = new ImageView(context);
                // The image is 300×300 px. A left margin of x−150 centres it horizontally on the
                // finger, and a top margin of y−300 puts its bottom edge at the finger.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(300, 300);
                lp.leftMargin = (int)event.getX()-150;
                lp.topMargin = (int)event.getY()-300;
                loveView.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_like_after));
                loveView.setLayoutParams(lp);
                addView(loveView);
                AnimatorSet set = new AnimatorSet();
                // Timeline: from 0 to 100 ms the heart scales from 2 to 0.9 and fades in; from 150
                // to 200 ms it settles to 1. From 400 ms it fades out over 300 ms, grows to 3 by
                // 1100 ms and rises 600 px by 1200 ms. The rotation animator has a duration of 0,
                // so the heart keeps one fixed tilt.
                set.play(createFloatAnimator(loveView, "scaleX", 2, 0.9f, 100, 0))
                        .with(createFloatAnimator(loveView, "scaleY", 2, 0.9f, 100, 0))
                        .with(createRotationAnimator(loveView, 0, 0, rotationAngles[new Random().nextInt(rotationAngles.length)]))
                        .with(createAlphaAnimator(loveView, 0, 1, 100, 0))
                        .with(createFloatAnimator(loveView, "scaleX", 0.9f, 1, 50, 150))
                        .with(createFloatAnimator(loveView, "scaleY", 0.9f, 1, 50, 150))
                        .with(createTranslationYAnimator(loveView, 0, -600, 800, 400))
                        .with(createAlphaAnimator(loveView, 1, 0, 300, 400))
                        .with(createFloatAnimator(loveView, "scaleX", 1, 3, 700, 400))
                        .with(createFloatAnimator(loveView, "scaleY", 1, 3, 700, 400));

                set.start();
                set.addListener(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        super.onAnimationEnd(animation);
                        // Removing the heart when the set ends keeps finished hearts from piling
                        // up in the layout.
                        removeViewInLayout(loveView);
                    }
                });
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Shared factory: a linear float animation of a named property with the given start delay and
     * duration.
     */
    public static ObjectAnimator createFloatAnimator(View target, String propertyName, float start, float end, long duration, long delay)
    {
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, propertyName, start, end);
        anim.setInterpolator(new LinearInterpolator());
        anim.setStartDelay(delay);
        anim.setDuration(duration);
        return anim;
    }

    /**
     * translationY animation
     */
    public static ObjectAnimator createTranslationYAnimator(View target, float start, float end, long duration, long delay)
    {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator createAlphaAnimator(View target, float start, float end, long duration, long delay)
    {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * The interpolator returns its input unchanged, which is linear timing, like the other
     * factories.
     */
    public static ObjectAnimator createRotationAnimator(View target, long duration, long delay, float... values)
    {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", values);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.setInterpolator(new TimeInterpolator()
        {
            @Override
            public float getInterpolation(float input)
            {
                return input;
            }
        });

        return animator;
    }

    /**
     * Shares the name of View's setOnClickListener but takes an OnLoveListener; only onLove is
     * called in this class.
     */
    public void setOnClickListener(OnLoveListener listener)
    {
        this.listener = listener;
    }

    public LoveView.OnLoveListener getOnClickListener()
    {
        return listener;
    }

    public interface OnLoveListener
    {
        void onLove();
        void onClick();
    }
}
