package com.lanvezo.duanshipin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

/**
 * 图片处理
 */
public class BitmapUtil {

    /**
     * 用头像生成模糊、压暗的背景图，宽度与屏幕一致
     */
    public static Bitmap createBackground(Bitmap source, Context context) {
        int targetWidth = context.getResources().getDisplayMetrics().widthPixels;
        int targetHeight = Math.max(1, targetWidth * source.getHeight() / Math.max(1, source.getWidth()));
        // 先缩得很小再放大，双线性插值把细节抹平，得到模糊效果
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 16),
                Math.max(1, source.getHeight() / 16), true);
        Bitmap background = Bitmap.createScaledBitmap(small, targetWidth, targetHeight, true)
                .copy(Bitmap.Config.ARGB_8888, true);
        small.recycle();
        new Canvas(background).drawColor(Color.argb(0x66, 0, 0, 0));
        return background;
    }

    /**
     * 把一个未显示的View按其内容大小画成图片
     */
    public static Bitmap viewToBitmap(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
                Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 图片占用的字节数
     */
    public static int getSize(Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    /**
     * 按比例缩放图片
     */
    public static Bitmap scale(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
