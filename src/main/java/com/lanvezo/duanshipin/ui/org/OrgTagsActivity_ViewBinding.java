/*
 * Connects an OrgTagsActivity to its layout by finding the title, the back button and both lists
 * by id and assigning them to the activity's fields. No listeners are set here, since the activity
 * wires the back button itself, so unbind only nulls the fields.
 */
package com.lanvezo.duanshipin.ui.org;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvezo.duanshipin.R;

public class OrgTagsActivity_ViewBinding implements Unbinder {
    private OrgTagsActivity target;

    @UiThread
    public OrgTagsActivity_ViewBinding(OrgTagsActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted description if the id is absent or the view has a
        // different type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
        target.topRecView = Utils.findRequiredViewAsType(source, R.id.top_rec_view, "field 'topRecView'", RecyclerView.class);
        target.bootomRecView = Utils.findRequiredViewAsType(source, R.id.bootom_rec_view, "field 'bootomRecView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrgTagsActivity target = this.target;
        // A second unbind throws rather than repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.btnBack = null;
        target.topRecView = null;
        target.bootomRecView = null;
    }
}
