/*
 * Draws its image clipped to a rectangle whose two top corners are rounded. onDraw builds a
 * rounded-rectangle path over the whole view and clips the canvas to it before the normal
 * ImageView drawing runs.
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
public class CornerTopImageView extends ImageView {

    /**
     * Radii are in pixels and are copied into cornerRadii when the object is built, so changing
     * these fields later does not change the drawing.
     */
    private float cornerRadiusX = 10;
    private float cornerRadiusY = 10;
    // only the two top corners are rounded
    private float[] cornerRadii = new float[]{cornerRadiusX, cornerRadiusY, cornerRadiusX, cornerRadiusY, 0.0f, 0.0f, 0.0f, 0.0f,};

    public CornerTopImageView(Context context) {
        super(context);
    }

    public CornerTopImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CornerTopImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadii, Path.Direction.CW);
        // The clip has to come before super.onDraw so the image pixels are drawn inside it.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
