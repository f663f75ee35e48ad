/*
 * Binds AddGroupNoticeActivity's annotated view fields to the views of its inflated layout and
 * routes clicks on back, cancel and ok to its onViewClicked. The constructor looks up each
 * required view by id, failing if one is missing or of the wrong type. It keeps the three
 * clickable views so unbind can detach their listeners. unbind clears every bound field and
 * listener and may be called only once.
 */
package com.lanvezo.duanshipin.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.view.TitleRootView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.view.AvaterView;

public class AddGroupNoticeActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null target marks the bindings as already cleared.
     */
    private AddGroupNoticeActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View viewBack;
    private View viewCancel;
    private View viewOk;

    @UiThread
    public AddGroupNoticeActivity_ViewBinding(final AddGroupNoticeActivity target, View source) {
        this.target = target;

        View view;
        // The description text names the field and method in the error raised when the view is
        // missing; back is both bound to a field and wired to onViewClicked.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // through the main thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that take no clicks are found and type-checked in one step.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", TitleRootView.class);
        target.userAvater = Utils.findRequiredViewAsType(source, R.id.user_avater, "field 'userAvater'", AvaterView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userCode = Utils.findRequiredViewAsType(source, R.id.user_code, "field 'userCode'", TextView.class);
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
        target.addDetail = Utils.findRequiredViewAsType(source, R.id.add_detail, "field 'addDetail'", TextView.class);
        target.groupAvater = Utils.findRequiredViewAsType(source, R.id.group_avater, "field 'groupAvater'", AvaterView.class);
        target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
        target.groupCode = Utils.findRequiredViewAsType(source, R.id.group_code, "field 'groupCode'", TextView.class);
        target.groupPhone = Utils.findRequiredViewAsType(source, R.id.group_phone, "field 'groupPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelView' and method 'onViewClicked'");
        target.cancelView = Utils.castView(view, R.id.cancel, "field 'cancelView'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok, "field 'okView' and method 'onViewClicked'");
        target.okView = Utils.castView(view, R.id.ok, "field 'okView'", TextView.class);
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
        AddGroupNoticeActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.toolBar = null;
        target.userAvater = null;
        target.userName = null;
        target.userCode = null;
        target.userPhone = null;
        target.addDetail = null;
        target.groupAvater = null;
        target.groupName = null;
        target.groupCode = null;
        target.groupPhone = null;
        target.cancelView = null;
        target.okView = null;

        // Removing the listeners drops their hold on the activity, which each listener references
        // through the captured target.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
