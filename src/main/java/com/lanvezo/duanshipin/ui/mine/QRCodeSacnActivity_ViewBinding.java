/*
 * Binds QRCodeSacnActivity's four annotated fields to views under a source view, and sends clicks
 * on all four of them to the activity's single onClick. The constructor finds, casts and assigns
 * each view and fails if one is missing. It keeps every clicked view in its own field so unbind
 * can remove the listeners. unbind clears both the activity's fields and its own, and throws if
 * called twice.
 */
package com.lanvezo.duanshipin.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvezo.duanshipin.R;

public class QRCodeSacnActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. Its null state marks the binding as already released.
   */
  private QRCodeSacnActivity target;

  private View backView;

  private View photosView;

  private View showShowidView;

  private View containerView;

  @UiThread
  public QRCodeSacnActivity_ViewBinding(final QRCodeSacnActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Each debouncing listener forwards to onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photos, "field 'photos' and method 'onClick'");
    target.photos = Utils.castView(view, R.id.photos, "field 'photos'", Button.class);
    photosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_showid, "field 'showShowid' and method 'onClick'");
    target.showShowid = Utils.castView(view, R.id.show_showid, "field 'showShowid'", LinearLayout.class);
    showShowidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container, which holds the camera fragment, gets a click listener too, because the
    // activity lists its id in @OnClick.
    view = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onClick'");
    target.container = Utils.castView(view, R.id.container, "field 'container'", FrameLayout.class);
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeSacnActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.photos = null;
    target.showShowid = null;
    target.container = null;

    // Listeners are detached before references are dropped, so a late tap cannot reach a released
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    photosView.setOnClickListener(null);
    photosView = null;
    showShowidView.setOnClickListener(null);
    showShowidView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
