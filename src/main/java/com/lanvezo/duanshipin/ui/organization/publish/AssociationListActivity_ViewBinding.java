/*
 * Binds the views of an association list screen to fields of an AssociationListActivity, wires its
 * back and publish buttons to the activity's onClick, and undoes all of it on unbind. The
 * constructor looks up each view by id in the given root and fails with a message naming the field
 * if the view is missing or of the wrong type. It keeps the two clickable views so their listeners
 * can be detached later. unbind may be called only once.
 */
package com.lanvezo.duanshipin.ui.organization.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import bestv.commonlibs.view.TitleRootView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvezo.duanshipin.R;

public class AssociationListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, where a null here means the bindings were already released.
     */
    private AssociationListActivity target;

    private View viewBtnBack;

    private View viewButtonPublish;

    @UiThread
    public AssociationListActivity_ViewBinding(final AssociationListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
        viewBtnBack = view;
        // Both buttons forward to the same target.onClick, so the activity must tell them apart by
        // the clicked view; the debouncing listener drops clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewTitleRoot = Utils.findRequiredViewAsType(source, R.id.view_title_root, "field 'viewTitleRoot'", TitleRootView.class);
        view = Utils.findRequiredView(source, R.id.button_publish, "field 'buttonPublish' and method 'onClick'");
        target.buttonPublish = Utils.castView(view, R.id.button_publish, "field 'buttonPublish'", Button.class);
        viewButtonPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssociationListActivity target = this.target;
        // A second unbind call fails here instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.viewTitleRoot = null;
        target.buttonPublish = null;
        target.recyclerView = null;

        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewButtonPublish.setOnClickListener(null);
        viewButtonPublish = null;
    }
}
