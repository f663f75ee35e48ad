/*
 * Draws the image clipped to a circle, strokes a circular ring over it, and overlays a level badge
 * in the bottom-right quarter. setUserLevel turns a level string into a drawable id kept in
 * levelIconRes, and onDraw reads that id on every pass. setBorderColor and setBorderWidth change
 * borderPaint, which sets both the clip radius and the ring. The first onDraw records the measured
 * width as baseWidth and baseHeight, and scaleLayout resizes the view only after that has
 * happened.
 */
package com.lanvezo.duanshipin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import bestv.commonlibs.util.UiUtil;

import com.lanvezo.duanshipin.R;

public class AvaterView extends ImageView {

    private static final ScaleType scaleType=ScaleType.FIT_XY;
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private final Paint fillPaint = new Paint();
    private final Paint borderPaint = new Paint();
    /**
     * Starts at 4 and nothing in this class changes it, so the ring is drawn on every pass.
     */
    private int borderFlag = 4;

    /**
     * Index 0 means no badge, and indexes 1 to 4 hold the badges for levels 2 to 5, so a level
     * maps to index level - 1.
     */
    private static final int[] levelIcons = new int[]{
        0, R.drawable.user_l2, R.drawable.user_l3, R.drawable.user_l4, R.drawable.user_l5
    };

    private int levelIconRes = 0;

    public AvaterView(Context context) {
        super(context);
        init();
    }

    /**
     * Null is treated as the empty string so the switch cannot throw; any value other than "2" to
     * "5" clears the badge. postInvalidate lets this be called from any thread.
     */
    public void setUserLevel(String mUserLevel) {
        if (mUserLevel == null) {
            mUserLevel = "";
        }
        switch (mUserLevel) {
            case "2":
                levelIconRes = levelIcons[1];
                break;
            case "3":
                levelIconRes = levelIcons[2];
                break;
            case "4":
                levelIconRes = levelIcons[3];
                break;
            case "5":
                levelIconRes = levelIcons[4];
                break;
            default:
                levelIconRes = levelIcons[0];
                break;
        }
        postInvalidate();
    }

    /**
     * 等级对应的角标图，等级2到5以外没有角标，返回0
     */
    public static int getLevelIcon(String level) {
        // Example: "4" parses to 4, which is in range, so it returns levelIcons[3]. "7" and "abc"
        // fall through to 0, and so does null, because parseInt throws NumberFormatException for
        // it.
        try {
            int value = Integer.parseInt(level);
            if (value >= 2 && value <= 5) {
                return levelIcons[value - 1];
            }
        } catch (NumberFormatException e) {
        }
        return 0;
    }

    public AvaterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvaterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared setup for the constructors. FIT_XY stretches the drawable over the whole view before
     * the circular clip is applied, and the default ring is a 4 px gray stroke.
     */
    private void init(){
        fillPaint.setAntiAlias(true);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(UiUtil.getColor(R.color.gray));
        borderPaint.setStrokeWidth(4);
        setScaleType(scaleType);
    }

    /**
     * Set from the width on the first draw and used for both dimensions, so scaleParams always
     * produces a square; zero means no draw has happened yet.
     */
    int baseWidth = 0;
    int baseHeight = 0;
    @Override
    protected void onDraw(Canvas canvas) {
        // The centre and radius come from the width only. Example: width 100 with a 4 px stroke
        // gives centre (50,50) and a clip and ring radius of 46.
        int viewWidth = getMeasuredWidth();
        if (baseWidth == 0) {
            baseWidth = viewWidth;
            baseHeight = viewWidth;
        }
        // save and restore bracket the clip so that the ring and badge drawn afterwards are not
        // cut to the circle.
        canvas.save();
        Path path = new Path();
        RectF rect = new RectF();
        rect.set(0, 0, getMeasuredWidth() - 10, getMeasuredHeight() - 10);
        int radius = (viewWidth / 2);
        float faRadius = radius-borderPaint.getStrokeWidth();
        path.addCircle(radius, radius, faRadius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
        if (borderFlag > 0) {
            canvas.drawCircle(radius, radius, radius - borderPaint.getStrokeWidth(), borderPaint);
        }

        // Draw level icon bottom right
        int bw = viewWidth / 4;

        // Moving the origin to three quarters of the width on both axes puts the quarter-width
        // badge in the bottom-right corner; for width 100 it covers 75 to 100.
        canvas.translate(bw * 3, bw * 3);
        if (levelIconRes != 0) {
            canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), levelIconRes), null, new Rect(0, 0, bw, bw), borderPaint);
        }
    }

    /**
     * Uses invalidate, so call this on the UI thread; the new color appears on the next draw.
     */
    public void setBorderColor(@ColorInt int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    /**
     * The width also shrinks the clip radius, because onDraw uses half the width minus the stroke
     * width for both the clip and the ring.
     */
    public void setBorderWidth(int w) {
        borderPaint.setStrokeWidth(w);
        invalidate();
    }

    /**
     * Has no effect unless fromLive is true. The current layout params are cast to
     * MarginLayoutParams, so the parent must supply that type.
     */
    public void scaleLayout(float scale,boolean fromLive){
        if(fromLive){
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            scaleParams(scale, (ViewGroup.MarginLayoutParams) layoutParams);
            setLayoutParams(layoutParams);
        }
    }


    /**
     * Example: baseWidth 80 with scale 1.5 gives 120 x 120. If the view has not drawn yet, the
     * params are left unchanged.
     */
    protected void scaleParams(float scale,ViewGroup.MarginLayoutParams mlp){
        if (baseWidth == 0) return;
        mlp.width= (int) (baseWidth * scale);
        mlp.height= (int) (baseHeight * scale);
    }

    /**
     * Empty override, so calls to turn adjust-view-bounds on or off have no effect on this view.
     */
    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {

    }
}
