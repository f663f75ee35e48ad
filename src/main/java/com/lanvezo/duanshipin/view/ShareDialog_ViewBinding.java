/*
 * Connects a ShareDialog to the views of its layout. For each of the six rows it finds the view
 * under the source root, stores it in the dialog's matching field, and attaches a debounced click
 * listener that calls ShareDialog.onClick. The binding's private view fields keep their own
 * reference to each row, so unbind can remove the listeners after the dialog's fields are cleared.
 * The binding is one-shot: construct it once and unbind it at most once.
 */
package com.lanvezo.duanshipin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvezo.duanshipin.R;

public class ShareDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private ShareDialog target;

  /**
   * These row views are held apart from the dialog's fields so unbind can still reach them after
   * it nulls those fields.
   */
  private View viewQqShareFriends;

  private View viewQqShareZone;

  private View viewWxShareFriends;

  private View viewWxShareZone;

  private View viewWxShareCollect;

  private View viewCancel;

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_qq_share_friends, "field 'llQqShareFriends' and method 'onClick'");
    target.llQqShareFriends = Utils.castView(view, R.id.ll_qq_share_friends, "field 'llQqShareFriends'", LinearLayout.class);
    viewQqShareFriends = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // cannot report a share type twice. Each row forwards the clicked view so onClick can branch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_share_zone, "field 'llQqShareZone' and method 'onClick'");
    target.llQqShareZone = Utils.castView(view, R.id.ll_qq_share_zone, "field 'llQqShareZone'", LinearLayout.class);
    viewQqShareZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_share_friends, "field 'llWxShareFriends' and method 'onClick'");
    target.llWxShareFriends = Utils.castView(view, R.id.ll_wx_share_friends, "field 'llWxShareFriends'", LinearLayout.class);
    viewWxShareFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_share_zone, "field 'llWxShareZone' and method 'onClick'");
    target.llWxShareZone = Utils.castView(view, R.id.ll_wx_share_zone, "field 'llWxShareZone'", LinearLayout.class);
    viewWxShareZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_share_collect, "field 'llWxShareCollect' and method 'onClick'");
    target.llWxShareCollect = Utils.castView(view, R.id.ll_wx_share_collect, "field 'llWxShareCollect'", LinearLayout.class);
    viewWxShareCollect = view;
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
    ShareDialog target = this.target;
    // A second unbind throws instead of passing silently, because target is set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set on the dialog, so the dialog no longer holds the
    // views.
    target.llQqShareFriends = null;
    target.llQqShareZone = null;
    target.llWxShareFriends = null;
    target.llWxShareZone = null;
    target.llWxShareCollect = null;
    target.textViewCancel = null;

    // Removing each listener drops the reference from the view back to the dialog. The views are
    // then forgotten, so this object holds nothing afterwards.
    viewQqShareFriends.setOnClickListener(null);
    viewQqShareFriends = null;
    viewQqShareZone.setOnClickListener(null);
    viewQqShareZone = null;
    viewWxShareFriends.setOnClickListener(null);
    viewWxShareFriends = null;
    viewWxShareZone.setOnClickListener(null);
    viewWxShareZone = null;
    viewWxShareCollect.setOnClickListener(null);
    viewWxShareCollect = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
