/*
 * Wires four views of ClassifyFragment. The constructor looks up each view by ID in the inflated
 * root and stores it in the fragment's field, failing if a view is missing or of the wrong type.
 * unbind clears those fields again.
 */
package com.lanvezo.duanshipin.ui.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvezo.duanshipin.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  @UiThread
  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.sousuoRoot = Utils.findRequiredViewAsType(source, R.id.sousuo_root, "field 'sousuoRoot'", FrameLayout.class);
    target.leftList = Utils.findRequiredViewAsType(source, R.id.left_list, "field 'leftList'", RecyclerView.class);
    target.rigtList = Utils.findRequiredViewAsType(source, R.id.rigt_list, "field 'rigtList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // A second unbind throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.sousuoRoot = null;
    target.leftList = null;
    target.rigtList = null;
  }
}
