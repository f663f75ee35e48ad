/*
 * Frame container that pushes itself below the status bar: on its first attach to a window it sets
 * its top margin to the status bar height, and a flag keeps that from running again or lets
 * callers skip it.
 */
package bestv.commonlibs.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import bestv.commonlibs.util.UiUtil;

public class TitleRootView extends FrameLayout {

    /**
     * Set to true before attach to stop the automatic margin from being applied.
     */
    boolean isSetTopBarMar = false;

    public TitleRootView(@NonNull Context context) {
        super(context);
    }

    public TitleRootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleRootView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSetTopBarMar(boolean setTopBarMar) {
        isSetTopBarMar = setTopBarMar;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isSetTopBarMar) {
            isSetTopBarMar = true;
            setTopBarMar();
        }
    }

    public void setTopBarMar() {
        // Needs a parent whose layout params are margin params; the left, right and bottom margins
        // are reset to 0.
        MarginLayoutParams layoutParam = (MarginLayoutParams) getLayoutParams();
        layoutParam.setMargins(0, UiUtil.getStatusBarHeight(getContext()), 0, 0);
        setLayoutParams(layoutParam);
    }
}
