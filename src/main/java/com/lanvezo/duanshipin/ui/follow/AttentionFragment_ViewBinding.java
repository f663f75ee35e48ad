/*
 * Fills AttentionFragment's four @BindView fields from the given root view and clears them again
 * on unbind. Each lookup is by id and is required, so a layout lacking one of these ids fails at
 * bind time instead of leaving a null field.
 */
package com.lanvezo.duanshipin.ui.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import bestv.commonlibs.view.TitleRootView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvezo.duanshipin.R;

public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  @UiThread
  public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
    this.target = target;

    // The quoted field description is what Butterknife's error names if the id is missing or the
    // view has the wrong type.
    target.mTitleRootView = Utils.findRequiredViewAsType(source, R.id.title_root_view, "field 'mTitleRootView'", TitleRootView.class);
    target.fabuRoot = Utils.findRequiredView(source, R.id.fabu_root, "field 'fabuRoot'");
    target.loginRoot = Utils.findRequiredView(source, R.id.login_root, "field 'loginRoot'");
    target.login = Utils.findRequiredView(source, R.id.login, "field 'login'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionFragment target = this.target;
    // Unbinding is one-shot: target is cleared first, so a second call throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRootView = null;
    target.fabuRoot = null;
    target.loginRoot = null;
    target.login = null;
  }
}
