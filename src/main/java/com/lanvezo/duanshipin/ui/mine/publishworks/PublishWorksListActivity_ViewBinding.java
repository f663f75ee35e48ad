/*
 * Connects PublishWorksListActivity's annotated view fields to the views in its content layout,
 * and clears them again on unbind.
 */
package com.lanvezo.duanshipin.ui.mine.publishworks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvezo.duanshipin.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class PublishWorksListActivity_ViewBinding implements Unbinder {
    private PublishWorksListActivity target;

    @UiThread
    public PublishWorksListActivity_ViewBinding(PublishWorksListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view is not the declared
        // type, so a layout change must keep both the ids and the types.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishWorksListActivity target = this.target;
        // Target is cleared before the fields, so a second unbind call throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
