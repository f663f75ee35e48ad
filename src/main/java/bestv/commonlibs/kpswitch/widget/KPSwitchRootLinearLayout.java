/*
 * The same pattern on LinearLayout: every constructor calls init to create a
 * KPSwitchRootLayoutHandler, and onMeasure reports the offered size to it before LinearLayout
 * measures the children.
 */
package bestv.commonlibs.kpswitch.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import bestv.commonlibs.kpswitch.handler.KPSwitchRootLayoutHandler;

/**
 * KPSwitch RootView
 */
public class KPSwitchRootLinearLayout extends LinearLayout {
    private KPSwitchRootLayoutHandler conflictHandler;

    public KPSwitchRootLinearLayout(Context context) {
        super(context);
        init();
    }

    public KPSwitchRootLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * TargetApi marks this constructor for Honeycomb and the next one for Lollipop; the two plain
     * constructors carry no such mark.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public KPSwitchRootLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public KPSwitchRootLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        conflictHandler = new KPSwitchRootLayoutHandler(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the sizes reach the handler, not the spec modes. The call must stay before
        // super.onMeasure so that the handler acts ahead of child measurement.
        conflictHandler.handleBeforeMeasure(MeasureSpec.getSize(widthMeasureSpec),MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
