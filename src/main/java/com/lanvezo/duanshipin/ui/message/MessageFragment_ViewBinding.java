package com.lanvezo.duanshipin.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvezo.duanshipin.R;

/**
 * Wires MessageFragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id, casts it to the field's type, and gives the three message
 * rows a debouncing listener that forwards to target.onClick. It keeps those rows so that unbind
 * can detach their listeners. unbind may run only once; it clears every bound field and listener
 * and drops the target.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Kept only so unbind can remove the listeners set in the constructor.
   */
  private View fansView;
  private View praiseView;
  private View discussView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so a
    // layout change that drops a view fails here, at bind time.
    target.fensiPoint = Utils.findRequiredView(source, R.id.fensi_point, "field 'fensiPoint'");
    target.fensiRoot = Utils.findRequiredViewAsType(source, R.id.fensi_root, "field 'fensiRoot'", FrameLayout.class);
    // One lookup serves both the field and the click binding; the view is then cast to
    // LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.message_fans, "field 'messageFans' and method 'onClick'");
    target.messageFans = Utils.castView(view, R.id.message_fans, "field 'messageFans'", LinearLayout.class);
    fansView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zanPoint = Utils.findRequiredView(source, R.id.zan_point, "field 'zanPoint'");
    target.zanRoot = Utils.findRequiredViewAsType(source, R.id.zan_root, "field 'zanRoot'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.message_praise, "field 'messagePraise' and method 'onClick'");
    target.messagePraise = Utils.castView(view, R.id.message_praise, "field 'messagePraise'", LinearLayout.class);
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pinlunPoint = Utils.findRequiredView(source, R.id.pinlun_point, "field 'pinlunPoint'");
    target.pinlunRoot = Utils.findRequiredViewAsType(source, R.id.pinlun_root, "field 'pinlunRoot'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.message_discuss, "field 'messageDiscuss' and method 'onClick'");
    target.messageDiscuss = Utils.castView(view, R.id.message_discuss, "field 'messageDiscuss'", LinearLayout.class);
    discussView = view;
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
    MessageFragment target = this.target;
    // The target is nulled just below, so a second unbind throws here instead of touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fensiPoint = null;
    target.fensiRoot = null;
    target.messageFans = null;
    target.zanPoint = null;
    target.zanRoot = null;
    target.messagePraise = null;
    target.pinlunPoint = null;
    target.pinlunRoot = null;
    target.messageDiscuss = null;

    // Removing the listeners releases the anonymous classes, which hold the fragment as target.
    fansView.setOnClickListener(null);
    fansView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
    discussView.setOnClickListener(null);
    discussView = null;
  }
}
