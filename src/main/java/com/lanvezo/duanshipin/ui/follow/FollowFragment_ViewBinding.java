/*
 * Fills FollowFragment's recycler view, refresh layout, root view and root FrameLayout from the
 * given root by id, and nulls them on unbind. The lookups are required and typed, so a missing id
 * or a view of the wrong class fails at bind time. The fragment must not use these fields after
 * unbind.
 */
package com.lanvezo.duanshipin.ui.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvezo.duanshipin.R;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  @UiThread
  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    this.target = target;

    // Typed lookups cast to the declared class, so a layout that uses a different widget for this
    // id fails here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshView'", SwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rl_root_layout, "field 'rootLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    // A second unbind throws, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshView = null;
    target.rootView = null;
    target.rootLayout = null;
  }
}
