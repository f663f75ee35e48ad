/*
 * Binds MineQRCodeActivity's annotated fields to views found under a source view, and routes
 * clicks on back, baocun_xiangce and saoyisao to the activity's onClick. The constructor fills
 * every field at once and fails if a required view is absent. It keeps its own references to the
 * three clickable views so that unbind can later detach their listeners. unbind can run only once
 * per binding.
 */
package com.lanvezo.duanshipin.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvezo.duanshipin.R;

public class MineQRCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null value to detect a second call.
   */
  private MineQRCodeActivity target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View backView;

  private View baocunView;

  private View saoyisaoView;

  @UiThread
  public MineQRCodeActivity_ViewBinding(final MineQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing from the
    // layout. The same view is then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener forwards to the activity's single onClick, which tells the buttons
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are looked up and cast in one call and are not kept by the
    // binding.
    target.qrcodeView = Utils.findRequiredViewAsType(source, R.id.qrcode_view, "field 'qrcodeView'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.baocun_xiangce, "field 'baocunXiangce' and method 'onClick'");
    target.baocunXiangce = Utils.castView(view, R.id.baocun_xiangce, "field 'baocunXiangce'", LinearLayout.class);
    baocunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saoyisao, "field 'saoyisao' and method 'onClick'");
    target.saoyisao = Utils.castView(view, R.id.saoyisao, "field 'saoyisao'", LinearLayout.class);
    saoyisaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Kept as a plain View, because the activity only snapshots it into a bitmap.
    target.qrcodeRootView = Utils.findRequiredView(source, R.id.qrcode_root, "field 'qrcodeRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineQRCodeActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.qrcodeView = null;
    target.name = null;
    target.baocunXiangce = null;
    target.saoyisao = null;
    target.qrcodeRootView = null;

    // Listeners are detached before the references are dropped, so a later tap can no longer reach
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    baocunView.setOnClickListener(null);
    baocunView = null;
    saoyisaoView.setOnClickListener(null);
    saoyisaoView = null;
  }
}
