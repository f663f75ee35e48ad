package bestv.commonlibs.behavior;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * AppBarLayout 完全展开后继续下拉时放大头部（AppBarLayout 的第一个子 View），松手回弹；
 * 放大进度通过 onProgressChangeListener 通知
 */
public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {
    private static final float TARGET_HEIGHT = 500;
    private static final float MAX_SCALE = 0.3f;

    private View mTargetView;
    private int mParentHeight;
    private int mTargetViewHeight;
    private float mTotalDy;
    private float mLastScale = 1f;
    private int mLastBottom;
    private boolean isRecovering = false;

    private onProgressChangeListener mProgressChangeListener;

    public AppBarLayoutOverScrollViewBehavior() {
    }

    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, abl, layoutDirection);
        if (mTargetView == null && abl.getChildCount() > 0) {
            mTargetView = abl.getChildAt(0);
            mParentHeight = abl.getHeight();
            mTargetViewHeight = mTargetView.getHeight();
        }
        return handled;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target,
                                  int dx, int dy, @NonNull int[] consumed, int type) {
        if (!isRecovering && mTargetView != null && mParentHeight > 0
                && ((dy < 0 && child.getBottom() >= mParentHeight) || (dy > 0 && child.getBottom() > mParentHeight))) {
            scale(child, dy);
            consumed[1] = dy;
            return;
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        recovery(abl);
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    private void scale(AppBarLayout abl, int dy) {
        mTotalDy = Math.max(0, Math.min(mTotalDy - dy, TARGET_HEIGHT));
        mLastScale = 1f + MAX_SCALE * mTotalDy / TARGET_HEIGHT;
        mTargetView.setScaleX(mLastScale);
        mTargetView.setScaleY(mLastScale);
        mLastBottom = mParentHeight + (int) (mTargetViewHeight / 2f * (mLastScale - 1));
        abl.setBottom(mLastBottom);
        if (mProgressChangeListener != null) {
            mProgressChangeListener.onProgressChange((mLastScale - 1) / MAX_SCALE, false);
        }
    }

    private void recovery(final AppBarLayout abl) {
        if (isRecovering || mTotalDy <= 0) {
            return;
        }
        isRecovering = true;
        mTotalDy = 0;
        final float startScale = mLastScale;
        final int startBottom = mLastBottom;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                mLastScale = startScale - (startScale - 1f) * fraction;
                mTargetView.setScaleX(mLastScale);
                mTargetView.setScaleY(mLastScale);
                abl.setBottom((int) (startBottom - (startBottom - mParentHeight) * fraction));
                if (mProgressChangeListener != null) {
                    mProgressChangeListener.onProgressChange((mLastScale - 1) / MAX_SCALE, true);
                }
                if (fraction >= 1f) {
                    isRecovering = false;
                }
            }
        });
        animator.start();
    }

    public void setOnProgressChangeListener(onProgressChangeListener listener) {
        this.mProgressChangeListener = listener;
    }

    public interface onProgressChangeListener {
        /**
         * @param progress  放大进度 0~1
         * @param isRelease 是否已松手回弹
         */
        void onProgressChange(float progress, boolean isRelease);
    }
}
