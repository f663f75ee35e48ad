/*
 * A TextView that, when selected, draws a short underline in the select colour near the bottom
 * edge of the view, centred horizontally. The line's length is three fifths of the width of the
 * text on the last line. setSelected stores the state in the isSelected field and schedules a
 * redraw, and onDraw reads that field after the text has been drawn. The paint is set up once in
 * init.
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

public class MineNavView extends TextView {
    private int selectColor = UiUtil.getColor(R.color.nav_select);
    private int unSelectColor = UiUtil.getColor(R.color.nav_unSelect);
    private int lineTopMar = UiUtil.dp2px(3);
    private float mStrokeWidth = UiUtil.dp2px(2);
    private Rect mRect;
    private Paint mPaint;
    /**
     * setSelected and isSelected use only this field and never call the superclass, so the
     * framework's own selected flag is not changed by them.
     */
    boolean isSelected = false;

    public MineNavView(Context context) {
        this(context, null);
    }

    public MineNavView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineNavView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initializers have already run when init is called, so selectColor and mStrokeWidth
        // hold their resolved values here.
        init(context,attrs,defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mRect = new Rect();
        mPaint = new Paint();
        // STROKE style makes drawLine use mStrokeWidth as the line thickness.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(selectColor);
        mPaint.setStrokeWidth(mStrokeWidth);

    }

    @Override public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        // postInvalidate schedules the redraw and can also be called off the UI thread.
        postInvalidate();
    }

    @Override public boolean isSelected() {
        return isSelected;
    }

    @Override protected void onDraw(Canvas canvas) {
        // The text is drawn first so the underline is painted on top of it.
        super.onDraw(canvas);

        if (isSelected) {
            int last = getLineCount() - 1;
            Layout layout = getLayout();
            // getLineBounds fills mRect, but onDraw uses neither mRect nor the returned baseline.
            getLineBounds(last, mRect);
            int textStart = layout.getLineStart(last);

            int textEnd = layout.getLineEnd(last);
            float horizontalStart = layout.getPrimaryHorizontal(textStart);
            // The width of the line's first character is used as an estimate for the width of its
            // last character.
            float singleTextWidth = layout.getPrimaryHorizontal(textStart + 1) - horizontalStart;
            // For example, if the line starts at 10, the second character at 22 and the last
            // character at 58, the width is 12 and the end is 70.
            float horizontalEnd = layout.getPrimaryHorizontal(textEnd - 1) + singleTextWidth;
            // underline spans 3/5 of the last line's text width, centred in the view
            float lineWidth = (horizontalEnd - horizontalStart) * 3 / 5;
            // With a text width of 60, lineWidth is 36, and in a 100-wide view startX is 50 - 18 =
            // 32 and endX is 68.
            float startX = getWidth() / 2 - lineWidth / 2;
            float endX = startX + lineWidth;
            // The stroke is centred on y = height - stroke, so the drawn band covers height - 1.5
            // stroke to height - 0.5 stroke.
            canvas.drawLine(startX, getHeight() - mStrokeWidth, endX, getHeight() - mStrokeWidth, mPaint);
        }
    }

}
