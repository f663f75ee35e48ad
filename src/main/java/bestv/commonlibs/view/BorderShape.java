/*
 * Shape that paints up to four border strips, reading each side's thickness from the matching
 * field of a RectF rather than using it as coordinates. Without dash lengths each side is a filled
 * rectangle along its edge. With positive on and off lengths, each side is a dashed line stroked
 * at that thickness and placed half a thickness in from the edge. An all-zero rect means no
 * border, and draw then paints nothing.
 */
package bestv.commonlibs.view;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

public class BorderShape extends Shape {
	
	private RectF mBorder = null;
	private DashPathEffect mPathEffect = null;
	private Path mPath = null;
	
	public BorderShape(RectF rect) {
		this(rect, 0, 0);
	}

	public BorderShape(RectF rect, float lineOnPixel, float lineOffPixel) {
		
		// An all-zero rect leaves mBorder null and also skips the dash setup, so a later setBorder
		// still draws solid sides.
		if (rect.left == 0 && rect.top == 0 && rect.right == 0 && rect.bottom == 0) {
			return;
		}
		
		// The caller's rect is kept by reference here, while setBorder copies it.
		mBorder = rect;
		
		// Dashes need both lengths positive, e.g. (6, 3) draws 6 px and skips 3 px. Otherwise
		// solid rectangles are used.
		if (lineOnPixel <= 0 || lineOffPixel <= 0) {
			return;
		}
		mPathEffect = new DashPathEffect(new float[]{lineOnPixel, lineOffPixel}, 0);
		
		mPath = new Path();
	}
	
	public void setBorder(RectF rect) {
		if (rect.left == 0 && rect.top == 0 && rect.right == 0 && rect.bottom == 0) {
			mBorder = null;
		} else {
			if (mBorder == null) {
				mBorder = new RectF(rect);
			} else {
				mBorder.set(rect);
			}
		}
	}
	
	/**
	 * Copies the border into the caller's rect and returns it; the rect is left unchanged when no
	 * border is set.
	 */
	public RectF getBorder(RectF rect) {
		if (mBorder != null && rect != null) {
			rect.set(mBorder);
		}
		return rect;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		if (mBorder == null) {
			return;
		}
		
		// Width and height are the size given to the Shape through resize.
		final float width = getWidth();
		final float height = getHeight();
		
		if (mPathEffect == null) {
			if (mBorder.left > 0) {
				canvas.drawRect(0, 0, mBorder.left, height, paint);
			}
			if (mBorder.top > 0) {
				canvas.drawRect(0, 0, width, mBorder.top, paint);
			}
			if (mBorder.right > 0) {
				canvas.drawRect(width-mBorder.right, 0, width, height, paint);
			}
			if (mBorder.bottom > 0) {
				canvas.drawRect(0, height-mBorder.bottom, width, height, paint);
			}
		} else {
			// The caller's paint is switched to stroke mode with the dash effect and keeps that
			// after drawing; stroke width is set per side below.
			if (paint.getPathEffect() != mPathEffect) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setPathEffect(mPathEffect);
			}
			if (mBorder.left > 0) {
				paint.setStrokeWidth(mBorder.left);
				// A stroke is centered on its path, so moving in by half the thickness keeps it
				// inside the bounds; e.g. a left border of 4 runs along x = 2 and covers 0 to 4.
				initPath(mBorder.left/2, 0, mBorder.left/2, height);
				canvas.drawPath(mPath, paint);
			}
			if (mBorder.top > 0) {
				paint.setStrokeWidth(mBorder.top);
				initPath(0, mBorder.top/2, width, mBorder.top/2);
				canvas.drawPath(mPath, paint);
			}
			if (mBorder.right > 0) {
				paint.setStrokeWidth(mBorder.right);
				initPath(width-mBorder.right/2, 0, width-mBorder.right/2, height);
				canvas.drawPath(mPath, paint);
			}
			if (mBorder.bottom > 0) {
				paint.setStrokeWidth(mBorder.bottom);
				initPath(0, height-mBorder.bottom/2, width, height-mBorder.bottom/2);
				canvas.drawPath(mPath, paint);
			}
		}
	}
	
	/**
	 * Reuses the single Path, so each side must be drawn before the next call resets it.
	 */
	private void initPath(float startX, float startY, float stopX, float stopY) {
		mPath.reset();
		mPath.moveTo(startX, startY);
		mPath.lineTo(stopX, stopY);
	}
}
