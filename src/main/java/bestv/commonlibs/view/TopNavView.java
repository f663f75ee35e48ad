/*
 * Navigation tab label that shows selection by swapping text color and size: size 18 with the
 * select color when selected, size 16 with the unselected color otherwise. Colors are read from
 * resources through UiUtil as the fields initialize, and init applies the unselected look at
 * construction.
 */
package bestv.commonlibs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import bestv.commonlibs.util.UiUtil;

import com.lanvezo.svideo.R;

public class TopNavView extends TextView {

    private int selectColor = UiUtil.getColor(R.color.nav_select);
    private int unSelectColor = UiUtil.getColor(R.color.nav_unSelect);
    private int selectSize = 18;
    private int unSelectSize = 16;
    private Paint mPaint;
    private Rect mRect;
    private boolean isSelected;
    /**
     * Stroke width of 3 dp, converted to pixels, for the paint set up in init.
     */
    private float mStrokeWidth = UiUtil.dp2px(3);

    public TopNavView(Context context) {
        this(context, null,0);
    }

    public TopNavView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TopNavView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Only replaces the stored unselected color; the text changes on the next setSelected(false),
     * not right away.
     */
    public void setIsFiristView(boolean isFirstView){
        if(isFirstView){
            unSelectColor= UiUtil.getColor(R.color.nav_unSelect);
        }
        else{
            unSelectColor= UiUtil.getColor(R.color.custom_text_black);
        }
    }
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mRect = new Rect();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(selectColor);
        mPaint.setStrokeWidth(mStrokeWidth);
        setTextColor(unSelectColor);
        setTextSize(unSelectSize);
    }

    @Override
    public void setSelected(boolean selected) {
        this.isSelected = selected;
        if (selected) {
            setTextColor(selectColor);
            setTextSize(selectSize);
        } else {
            setTextColor(unSelectColor);
            setTextSize(unSelectSize);
        }
        postInvalidate();
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
