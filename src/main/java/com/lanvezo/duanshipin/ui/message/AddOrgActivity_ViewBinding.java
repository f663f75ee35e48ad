/*
 * Connects AddOrgActivity's view fields and its click handler to the inflated layout;
 * ButterKnife.bind builds it for this activity. The constructor looks up each field's view by id
 * and casts it to the field's type. For back, cancel and ok it also installs a debouncing listener
 * that forwards the click to onViewClicked. Those three views are kept here so unbind can detach
 * their listeners. unbind then clears every bound field and may only run once.
 */
package com.lanvezo.duanshipin.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.view.TitleRootView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.view.AvaterView;

public class AddOrgActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private AddOrgActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners.
     */
    private View viewBack;
    private View viewCancel;
    private View viewOk;

    @UiThread
    public AddOrgActivity_ViewBinding(final AddOrgActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout has no view with this
        // id. The same view is then cast to the field's type and also stored for unbind.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the next frame, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", TitleRootView.class);
        target.groupAvater = Utils.findRequiredViewAsType(source, R.id.group_avater, "field 'groupAvater'", AvaterView.class);
        target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
        target.groupCode = Utils.findRequiredViewAsType(source, R.id.group_code, "field 'groupCode'", TextView.class);
        target.groupPhone = Utils.findRequiredViewAsType(source, R.id.group_phone, "field 'groupPhone'", TextView.class);
        target.groupDesc = Utils.findRequiredViewAsType(source, R.id.group_desc, "field 'groupDesc'", TextView.class);
        target.addDetail = Utils.findRequiredViewAsType(source, R.id.add_detail, "field 'addDetail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
        target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddOrgActivity target = this.target;
        // Throws on a second call, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.toolBar = null;
        target.groupAvater = null;
        target.groupName = null;
        target.groupCode = null;
        target.groupPhone = null;
        target.groupDesc = null;
        target.addDetail = null;
        target.cancel = null;
        target.ok = null;

        // Removing the listeners stops these views from holding the activity through the
        // forwarding listener after unbinding.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
