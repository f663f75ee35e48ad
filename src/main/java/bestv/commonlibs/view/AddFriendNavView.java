/*
 * Text view that draws a colored underline beneath its last line of text while it is selected.
 * Selection is held in its own field behind the overridden setSelected and isSelected, and each
 * change schedules a redraw with postInvalidate, which may be called off the UI thread. onDraw
 * measures the last line's horizontal extent from the Layout and strokes a line just below that
 * line's baseline.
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

/** 添加好友NavTextView，item选中时候下划线*/
public class AddFriendNavView extends TextView {

    private Paint mPaint;
    private Rect mRect;
    private int selectColor = UiUtil.getColor(R.color.nav_select);            // 默认选中颜色
    private int unSelectColor = UiUtil.getColor(R.color.nav_unSelect);          // 默认非选中颜色
    private int lineTopMar = UiUtil.dp2px(3);                   // 默认线距离文字底部3dp
    private float mStrokeWidth = UiUtil.dp2px(2);               // 默认线宽2dp

    public AddFriendNavView(Context context) {
        this(context, null);
    }

    public AddFriendNavView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddFriendNavView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mRect = new Rect();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(selectColor);
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    /**
     * Backs setSelected and isSelected in place of the View's built-in selected state.
     */
    boolean isSelected = false;

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
        postInvalidate();
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected) {
            // Only the last line is underlined; when the text wraps, earlier lines get no
            // underline.
            int startLineNum = getLineCount() - 1;
            Layout layout = getLayout();
            // getLineBounds returns the baseline of that line, so the underline sits the stroke
            // width plus 3 dp below it.
            int y = getLineBounds(startLineNum,mRect);
            int start = layout.getLineStart(startLineNum);         // 最后行的开始位置
            int end = layout.getLineEnd(startLineNum);         // 最后行的结束位置
            float primaryHorizontalStart = layout.getPrimaryHorizontal(start);
            // Width of the first character, added after the last character's left edge to reach
            // the line's end. E.g. with the first two characters at 0 and 20 px and the last at
            // 100 px, the line runs from 0 to 120.
            float dis = layout.getPrimaryHorizontal(start + 1) - primaryHorizontalStart;
            float primaryHorizontalEnd = layout.getPrimaryHorizontal(end - 1) + dis;
            canvas.drawLine(primaryHorizontalStart, y + mStrokeWidth + lineTopMar,
                    primaryHorizontalEnd, y + mStrokeWidth + lineTopMar, mPaint);
        }
    }
}
