/*
 * Image view that clips its canvas to a rounded rectangle before the normal ImageView drawing
 * runs, so the picture is shown with rounded corners.
 */
package com.lanvezo.duanshipin.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class CornerImageView extends ImageView
{
    /**
     * addRoundRect uses these two values as the x and y radii of all four corners, not per corner;
     * 10 and 10 give circular 10 px corners.
     */
    private float topLeftRadius = 10, bottomRightRadius = 10;

    public CornerImageView(Context context)
    {
        super(context);
    }

    public CornerImageView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CornerImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        //描述形状
        Path path = new Path();
        RectF rectF = new RectF();
        // The rectangle covers the whole view. For a 200×100 view the image
        // shows within 200×100 from the top-left, with only the corners rounded off.
        rectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        path.addRoundRect(rectF, topLeftRadius, bottomRightRadius, Path.Direction.CW);
        //clipPath就是做个标记, 标记之后只显示范围内的图片, 范围外不显示, 其实和clipRect一样的效果
        canvas.clipPath(path);
        //当我们重新绘制的时候, 本身的图片还是会显示, 肯定是超出的部分被clip了.
        super.onDraw(canvas);
    }
}
