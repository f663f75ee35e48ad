/*
 * Connects PublisherMemberActivity to its layout. The constructor finds seven views by id, casts
 * them to their field types and stores them on the activity. It also attaches a debouncing click
 * listener to the back view that forwards to the activity's onClick. unbind nulls those fields,
 * removes that listener, and throws if it is called a second time.
 */
package com.lanvezo.duanshipin.ui.publisher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvezo.duanshipin.R;
import com.flyco.tablayout.SlidingTabLayout;

public class PublisherMemberActivity_ViewBinding implements Unbinder {
  private PublisherMemberActivity target;

  /**
   * Held apart from target.back so the listener can still be removed after that field is cleared.
   */
  private View backView;

  /**
   * Must run on the main thread after the layout is set; a missing or wrongly typed view makes the
   * lookup throw.
   */
  @UiThread
  public PublisherMemberActivity_ViewBinding(PublisherMemberActivity target, View source) {
    this.target = target;

    View view;
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.textViewPublisherName = Utils.findRequiredViewAsType(source, R.id.text_view_publisher_name, "field 'textViewPublisherName'", TextView.class);
    target.textViewPublisherShowId = Utils.findRequiredViewAsType(source, R.id.text_view_publisher_show_id, "field 'textViewPublisherShowId'", TextView.class);
    // The back view is both a field and the click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'headerBg'", ImageView.class);
    target.headerRoot = Utils.findRequiredViewAsType(source, R.id.header_root, "field 'headerRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublisherMemberActivity target = this.target;
    // target is cleared before the fields, so any repeat call ends at this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabStrip = null;
    target.viewPager = null;
    target.textViewPublisherName = null;
    target.textViewPublisherShowId = null;
    target.back = null;
    target.headerBg = null;
    target.headerRoot = null;

    // Detaching the listener releases its captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
