/*
 * Connects ChangeLoctionActivity's annotated fields and click method to the views in its layout.
 * The constructor looks up each view by id, casts it and stores it on the target. The back, save
 * and reset views each get a DebouncingOnClickListener that forwards to target.onClick. These
 * three views are also kept in fields, so unbind can later remove their listeners and clear every
 * reference, after which the binding cannot be used again.
 */
package com.lanvezo.duanshipin.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvezo.duanshipin.R;

public class ChangeLoctionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private ChangeLoctionActivity target;

  /**
   * Kept so unbind can remove the listener on the back view.
   */
  private View view2131296490;

  private View view2131297126;

  private View view2131297077;

  @UiThread
  public ChangeLoctionActivity_ViewBinding(final ChangeLoctionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, and the description string names the
    // field and method in that error, so a missing id shows up at bind time rather than on first
    // use.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    view2131297126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.longitude = Utils.findRequiredViewAsType(source, R.id.longitude, "field 'longitude'", EditText.class);
    target.latitude = Utils.findRequiredViewAsType(source, R.id.latitude, "field 'latitude'", EditText.class);
    target.loc = Utils.findRequiredViewAsType(source, R.id.loc, "field 'loc'", EditText.class);
    // Reset has no field on the activity, only the click method, so its view is looked up and kept
    // here but never assigned to the target.
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    view2131297077 = view;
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
    ChangeLoctionActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.save = null;
    target.longitude = null;
    target.latitude = null;
    target.loc = null;

    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
    view2131297077.setOnClickListener(null);
    view2131297077 = null;
  }
}
