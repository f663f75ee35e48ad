/*
 * Connects a ScanErrorActivity to its layout by finding the back image and the result text by id
 * and assigning them to the activity's fields. Back clicks go to onClick along with the clicked
 * view, and unbind clears the fields and the listener, throwing if it is called twice.
 */
package com.lanvezo.duanshipin.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvezo.duanshipin.R;

public class ScanErrorActivity_ViewBinding implements Unbinder {
    private ScanErrorActivity target;

    /**
     * Retained so unbind can remove the click listener after target.back has been nulled.
     */
    private View backView;

    @UiThread
    public ScanErrorActivity_ViewBinding(final ScanErrorActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // The debouncing listener drops rapid repeated clicks and passes the view on, so the
        // switch in onClick sees R.id.back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanErrorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail at the null check above.
        this.target = null;

        target.back = null;
        target.result = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
