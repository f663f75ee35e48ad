/*
 * Wires a ChangeAvaterDialog to its four TextView rows. Each row is looked up under the source
 * view, cast, stored in the dialog's field, and given a debounced listener that calls the dialog's
 * onClick. The binding's own view fields mirror those rows so unbind can detach the listeners
 * after the dialog's fields are cleared. After unbind the binding holds no references and cannot
 * be used again.
 */
package com.lanvezo.duanshipin.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvezo.duanshipin.R;

public class ChangeAvaterDialog_ViewBinding implements Unbinder {
  private ChangeAvaterDialog target;

  private View viewFromCamera;

  private View viewFromPhoto;

  private View viewBigImage;

  private View viewCancel;

  @UiThread
  public ChangeAvaterDialog_ViewBinding(final ChangeAvaterDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_view_from_camera, "field 'textViewFromCamera' and method 'onClick'");
    target.textViewFromCamera = Utils.castView(view, R.id.text_view_from_camera, "field 'textViewFromCamera'", TextView.class);
    viewFromCamera = view;
    // Each listener captures target, so the view keeps the dialog reachable until unbind.
    // Debouncing stops a fast double tap from running two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view_from_photo, "field 'textViewFromPhoto' and method 'onClick'");
    target.textViewFromPhoto = Utils.castView(view, R.id.text_view_from_photo, "field 'textViewFromPhoto'", TextView.class);
    viewFromPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view_big_image, "field 'textViewBigImage' and method 'onClick'");
    target.textViewBigImage = Utils.castView(view, R.id.text_view_big_image, "field 'textViewBigImage'", TextView.class);
    viewBigImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view_cancel, "field 'textViewCancel' and method 'onClick'");
    target.textViewCancel = Utils.castView(view, R.id.text_view_cancel, "field 'textViewCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeAvaterDialog target = this.target;
    // Guards against a second call: target is set to null just below, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's row fields are null, so any later dialog code that reads them must
    // expect null.
    target.textViewFromCamera = null;
    target.textViewFromPhoto = null;
    target.textViewBigImage = null;
    target.textViewCancel = null;

    // Listeners are removed through the binding's own copies of the views, because the dialog's
    // fields were just set to null.
    viewFromCamera.setOnClickListener(null);
    viewFromCamera = null;
    viewFromPhoto.setOnClickListener(null);
    viewFromPhoto = null;
    viewBigImage.setOnClickListener(null);
    viewBigImage = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
