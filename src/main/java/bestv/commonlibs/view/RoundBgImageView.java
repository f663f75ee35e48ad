/*
 * An ImageView that clips its image to a circle and then draws a grey ring of stroke width 10 on
 * the circle's edge. The centre is (radius, radius), computed from the measured width only, so the
 * view's height is treated as equal to its width.
 */
package bestv.commonlibs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundBgImageView extends ImageView {
    private Paint mPaint;
    private Paint huanPaint;

    public RoundBgImageView(Context context) {
        super(context);
        init();
    }

    public RoundBgImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundBgImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mPaint = new Paint();
        mPaint.setColor(Color.GRAY);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);

        huanPaint = new Paint();
        huanPaint.setColor(Color.GRAY);
        huanPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        huanPaint.setAntiAlias(true);
        huanPaint.setStyle(Paint.Style.STROKE);
        // This stroke is drawn after the clip, so only the inner half (5px) of the ring is
        // visible.
        huanPaint.setStrokeWidth(10);
    }

    @Override protected void onDraw(Canvas canvas) {
        float width = getMeasuredWidth();
        Path path = new Path();
        float radius = width / 2;
        // The clip circle is drawn one pixel inside the half-width so it stays within the view's
        // bounds.
        float zw = radius - 1;
        path.addCircle(radius, radius, zw, Path.Direction.CCW);
        // Clipping before super.onDraw discards the image pixels outside the circle.
        canvas.clipPath(path);
        super.onDraw(canvas);
        // The ring is centred on the clip edge at zw, so the stroke spans zw-5 to zw+5, and the
        // clip cuts away everything beyond zw.
        canvas.drawCircle(radius,radius,zw,huanPaint);
    }

}
