/*
 * GLSurfaceView that drops window-visibility changes until setRenderer has been called, using the
 * stored renderer reference as the marker.
 */
package com.lanvezo.duanshipin.recorder;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

public class AliyunSVideoGlSurfaceView extends GLSurfaceView {
    private static final String TAG = AliyunSVideoGlSurfaceView.class.getName();
    private Renderer renderer;//如果在setRender前调用了onResume方法，onWindowVisibilityChanged方法会触发，此时抛空指针异常。

    public AliyunSVideoGlSurfaceView(Context context) {
        super(context);
    }

    public AliyunSVideoGlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Returning before super skips GLSurfaceView's own handling entirely, so visibility
        // changes that come before setRenderer are lost rather than replayed.
        if (renderer == null) {
            return;
        }
        super.onWindowVisibilityChanged(visibility);
        Log.d(TAG, "onWindowVisibilityChanged");
    }

    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(renderer);
        // Stored after super.setRenderer, so the field only becomes non-null once the parent has
        // accepted the renderer.
        this.renderer = renderer;
        Log.d(TAG, "setRender");
    }
}
