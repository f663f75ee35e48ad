/*
 * Reports single taps on the left 70% of the screen after waiting out the double-tap interval, and
 * consumes the touch stream so it keeps receiving each gesture. A down stamps lastClickTime, and a
 * quick, nearly still release posts a check 500 ms later. That check calls clickCallback only if
 * no new down has arrived since.
 */
package com.lanvezo.duanshipin.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import bestv.commonlibs.util.UiUtil;

public class VideoPlayDetailRootView extends FrameLayout {
    public LoveView.OnLoveListener clickCallback;

    public VideoPlayDetailRootView(@NonNull Context context) {
        super(context);
    }

    public VideoPlayDetailRootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayDetailRootView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    String TAG = "VideoPlayDetailRootView";
    boolean consumed =false;
    //双击时间变量
    private long doubleClickInterval = 500 ;
    private long lastClickTime;
    private boolean isDoubleTap =false;
    boolean singleTouch = true;
    float downX =0;
    float downY =0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getPointerCount() == 1) {
                    singleTouch = true;
                } else {
                    singleTouch = false;
                }
                consumed = false;

                long currentTime = System.currentTimeMillis();
                // isDoubleTap marks a down that came within 500 ms of the previous down; the
                // delayed check reads it to suppress the single tap.
                if (currentTime - lastClickTime < doubleClickInterval) {
                    isDoubleTap =true;
                }else {
                    isDoubleTap =false;
                }
                this.lastClickTime = currentTime;
                downX = x;
                downY = y;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                float yy = y - downY;
                float xx = x - downX;

                // For example, a down at 0 ms and an up at 120 ms after moving 5 px, at x 300 on a
                // 1080 px wide screen, passes every test, and the check runs at 620 ms. A new down
                // at 300 ms moves lastClickTime, so 620 minus 300 is under 500 and no click is
                // reported.
                if (event.getAction()==MotionEvent.ACTION_UP && (System.currentTimeMillis()-lastClickTime < doubleClickInterval)
                        && event.getX()<(UiUtil.getScreenWidth()*0.7) && Math.abs(xx)<20 && Math.abs(yy)<20){

                    // report a single click only if no second tap arrives within the interval
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(isDoubleTap ==false && System.currentTimeMillis()-lastClickTime >= doubleClickInterval){
                                if (clickCallback!=null){
                                    clickCallback.onClick();
                                }

                            }
                        }
                    },doubleClickInterval);
                    // Returning false here affects only the up event; the down and moves before it
                    // were already consumed.
                    return  false;
                }

        }
        // Every other event, including down, move and cancel, is consumed.
        return true;
    }



    public void setmClickCallBack(LoveView.OnLoveListener listener) {
        clickCallback = listener;
    }
}
