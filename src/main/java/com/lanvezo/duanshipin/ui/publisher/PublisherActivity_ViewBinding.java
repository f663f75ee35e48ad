/*
 * Wires a PublisherActivity to its inflated layout. The constructor finds each view by id in the
 * given root, casts it to the field's type and stores it on the activity. It also hooks four of
 * those views to the activity's onClick through debouncing listeners, which drop clicks arriving
 * in quick succession. unbind reverses this by nulling every field and detaching the four
 * listeners. It clears the target first, so each binding can be unbound only once.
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
import com.lanvezo.duanshipin.view.AvaterView;
import com.flyco.tablayout.SlidingTabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PublisherActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks this binding as already
   * spent.
   */
  private PublisherActivity target;

  /**
   * The four click-source views are kept here, apart from the activity's fields, so unbind can
   * still reach them to remove their listeners after those fields are nulled.
   */
  private View addFollowView;
  private View viewMoreView;
  private View backView;
  private View joinEventClickView;

  /**
   * Must run on the main thread after the layout exists. A missing id, or a view of the wrong
   * type, makes the Utils lookup throw with the field name in its message.
   */
  @UiThread
  public PublisherActivity_ViewBinding(PublisherActivity target, View source) {
    this.target = target;

    // Scratch slot reused for each view that is both a field and a click source, so each such view
    // is looked up once and then cast.
    View view;
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.imageViewAvatarIcon = Utils.findRequiredViewAsType(source, R.id.image_view_avatar_icon, "field 'imageViewAvatarIcon'", AvaterView.class);
    // followRootView is declared as a plain View, so no cast step is needed.
    target.followRootView = Utils.findRequiredView(source, R.id.follow_root, "field 'followRootView'");
    view = Utils.findRequiredView(source, R.id.image_view_add_follow, "field 'imageViewAddFollow' and method 'onClick'");
    target.imageViewAddFollow = Utils.castView(view, R.id.image_view_add_follow, "field 'imageViewAddFollow'", ImageView.class);
    addFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners forward to the same onClick, which has to tell the sources apart by
        // the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_more, "field 'viewMore' and method 'onClick'");
    target.viewMore = Utils.castView(view, R.id.view_more, "field 'viewMore'", ImageView.class);
    viewMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textViewPublisherName = Utils.findRequiredViewAsType(source, R.id.text_view_publisher_name, "field 'textViewPublisherName'", TextView.class);
    target.textViewPublisherShowId = Utils.findRequiredViewAsType(source, R.id.text_view_publisher_show_id, "field 'textViewPublisherShowId'", TextView.class);
    target.textViewPublisherDesc = Utils.findRequiredViewAsType(source, R.id.text_view_publisher_desc, "field 'textViewPublisherDesc'", TextView.class);
    target.textViewPublisherPraiseNum = Utils.findRequiredViewAsType(source, R.id.text_view_publisher_praise_num, "field 'textViewPublisherPraiseNum'", TextView.class);
    target.textViewPublisherFollowNum = Utils.findRequiredViewAsType(source, R.id.text_view_publisher_follow_num, "field 'textViewPublisherFollowNum'", TextView.class);
    target.textViewPublisherFollowedNum = Utils.findRequiredViewAsType(source, R.id.text_view_publisher_followed_num, "field 'textViewPublisherFollowedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flowlayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.headerBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'headerBg'", ImageView.class);
    target.headerRoot = Utils.findRequiredViewAsType(source, R.id.header_root, "field 'headerRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.join_event, "field 'joinEventView' and method 'onClick'");
    target.joinEventView = Utils.castView(view, R.id.join_event, "field 'joinEventView'", ImageView.class);
    joinEventClickView = view;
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
    // Reading and then clearing target before touching the fields makes a second unbind hit the
    // throw instead of nulling everything twice.
    PublisherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabStrip = null;
    target.viewPager = null;
    target.imageViewAvatarIcon = null;
    target.followRootView = null;
    target.imageViewAddFollow = null;
    target.viewMore = null;
    target.textViewPublisherName = null;
    target.textViewPublisherShowId = null;
    target.textViewPublisherDesc = null;
    target.textViewPublisherPraiseNum = null;
    target.textViewPublisherFollowNum = null;
    target.textViewPublisherFollowedNum = null;
    target.back = null;
    target.title = null;
    target.mTagFlowLayout = null;
    target.headerBg = null;
    target.headerRoot = null;
    target.joinEventView = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity, so
    // the views no longer reach it once the fields are cleared.
    addFollowView.setOnClickListener(null);
    addFollowView = null;
    viewMoreView.setOnClickListener(null);
    viewMoreView = null;
    backView.setOnClickListener(null);
    backView = null;
    joinEventClickView.setOnClickListener(null);
    joinEventClickView = null;
  }
}
