package bestv.commonlibs.kpswitch.handler;

import android.view.View;

/**
 * 根布局测量前，由高度变化判断软键盘是否弹出
 */
public class KPSwitchRootLayoutHandler {
    private final int mMinKeyboardHeight;

    private int mOldHeight = -1;
    private boolean mIsKeyboardShowing = false;

    public KPSwitchRootLayoutHandler(View rootView) {
        this.mMinKeyboardHeight = (int) (100 * rootView.getResources().getDisplayMetrics().density);
    }

    public void handleBeforeMeasure(int width, int height) {
        if (mOldHeight < 0) {
            mOldHeight = height;
            return;
        }
        int offset = mOldHeight - height;
        mOldHeight = height;
        if (Math.abs(offset) < mMinKeyboardHeight) {
            // 状态栏、导航栏等引起的小变化
            return;
        }
        mIsKeyboardShowing = offset > 0;
    }

    public boolean isKeyboardShowing() {
        return mIsKeyboardShowing;
    }
}
