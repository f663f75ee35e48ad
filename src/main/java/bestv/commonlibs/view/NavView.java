/*
 * A navigation TextView that changes its text colour, text size and bottom padding with its
 * selection state. When selected, it also draws an underline below the baseline of its last line,
 * spanning that line's text. setSelected updates the isSelected field and these text attributes
 * and then posts a redraw. onDraw measures the last line through getLayout. init applies the
 * unselected look, which matches the initial false state.
 */
package bestv.commonlibs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

import bestv.commonlibs.util.UiUtil;

import com.lanvezo.svideo.R;

public class NavView extends TextView {
    private int selectColor = UiUtil.getColor(R.color.nav_select);
    private int unSelectColor = UiUtil.getColor(R.color.nav_unSelect);
    /**
     * These are pixel values from dp2px passed to setTextSize; the selected size is built from 8
     * and the unselected size from 5.
     */
    private int selectSize = UiUtil.dp2px(8);
    private int unSelectSize = UiUtil.dp2px(5);
    /**
     * lineTopMar is used twice: as the bottom padding while selected, and as the gap added below
     * the baseline when the underline is drawn, so the padding leaves room for the line.
     */
    private int lineTopMar = UiUtil.dp2px(10);
    private float mStrokeWidth = UiUtil.dp2px(3);
    private Rect mRect;
    private Paint mPaint;
    boolean isSelected = false;

    public NavView(Context context) {
        this(context, null);
    }

    public NavView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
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

    @Override public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        if (isSelected) {
            setTextColor(selectColor);
            setTextSize(selectSize);
            // setPadding replaces all four sides, so any left, top or right padding becomes zero.
            setPadding(0, 0, 0, lineTopMar);
        } else {
            setTextColor(unSelectColor);
            setTextSize(unSelectSize);
            // Deselecting clears all padding, including any set from XML.
            setPadding(0, 0, 0, 0);
        }
        postInvalidate();
    }

    @Override public boolean isSelected() {
        return isSelected;
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected) {
            int last = getLineCount() - 1;
            Layout layout = getLayout();
            // The baseline of the last line, in view coordinates, is the vertical reference for
            // the underline.
            int baseline = getLineBounds(last, mRect);
            int textStart = layout.getLineStart(last);
            int textEnd = layout.getLineEnd(last);
            float horizontalStart = layout.getPrimaryHorizontal(textStart);
            float singleTextWidth = layout.getPrimaryHorizontal(textStart + 1) - horizontalStart;
            // The end is estimated the same way as in MineNavView: the last character's start plus
            // the width of the first character.
            float horizontalEnd = layout.getPrimaryHorizontal(textEnd - 1) + singleTextWidth;
            // For example, with baseline 40, stroke 9 and lineTopMar 30, the line is drawn at y =
            // 79. The x values come from layout coordinates with no padding offset, and left
            // padding is always zero here.
            canvas.drawLine(horizontalStart, baseline + mStrokeWidth + lineTopMar,
                horizontalEnd, baseline + mStrokeWidth + lineTopMar, mPaint);
        }
    }
}
