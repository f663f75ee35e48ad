package bestv.commonlibs;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

/**
 * Activity 基类：从屏幕左边缘向右滑动关闭页面（可用 setEnableSwipe 关闭）
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();

    protected Activity mActivity;

    private boolean enableSwipe = true;
    private float downX;
    private float downY;
    private boolean swipeStarted = false;

    public abstract String getPageName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
    }

    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (enableSwipe) {
            float density = getResources().getDisplayMetrics().density;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    swipeStarted = downX < 24 * density;
                    break;
                case MotionEvent.ACTION_UP:
                    if (swipeStarted) {
                        swipeStarted = false;
                        float dx = ev.getRawX() - downX;
                        float dy = Math.abs(ev.getRawY() - downY);
                        if (dx > getResources().getDisplayMetrics().widthPixels / 3f && dx > dy * 2) {
                            finish();
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    swipeStarted = false;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
