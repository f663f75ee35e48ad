/*
 * Connects SettingActivity's annotated fields and its onClick method to views in an inflated
 * layout, following the ButterKnife binding pattern. The constructor looks up each required view
 * and casts it into the activity's field; for clickable views it also installs a debouncing
 * listener that forwards to target.onClick and keeps the view in a field of its own. unbind
 * reverses all of this once, nulling the activity fields and removing every listener it installed,
 * and a second call throws.
 */
package com.lanvezo.duanshipin.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.view.SwitchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvezo.duanshipin.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private SettingActivity target;

  /**
   * Each view field keeps one clickable view (this one holds back) so that unbind can remove the
   * listener installed on it.
   */
  private View view2131296490;

  private View view2131297172;

  private View view2131296950;

  private View view2131296571;

  private View view2131297439;

  private View view2131296572;

  private View view2131297174;

  private View view2131297171;

  private View view2131297173;

  private View view2131297440;

  private View view2131296783;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView checks that the view is an ImageView and throws with the same field description if
    // it is not.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296490 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a quick double tap on the about row, for example, opens AboutActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so SettingActivity.onClick has to tell
        // the rows apart by view.getId().
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onClick'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", FrameLayout.class);
    view2131297172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certification, "field 'certification' and method 'onClick'");
    target.certification = Utils.castView(view, R.id.certification, "field 'certification'", FrameLayout.class);
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that have no click handler are found and cast in one call and are not kept here, since
    // unbind has no listener to remove from them.
    target.renzhengzhuangtaiTextView = Utils.findRequiredViewAsType(source, R.id.renzhengzhuangtai, "field 'renzhengzhuangtaiTextView'", TextView.class);
    target.wifiSwitchView = Utils.findRequiredViewAsType(source, R.id.wifi_switch, "field 'wifiSwitchView'", SwitchView.class);
    target.showIdView = Utils.findRequiredViewAsType(source, R.id.show_id, "field 'showIdView'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_about, "field 'about' and method 'onClick'");
    target.about = Utils.castView(view, R.id.setting_about, "field 'about'", FrameLayout.class);
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_version, "field 'version' and method 'onClick'");
    target.version = Utils.castView(view, R.id.setting_version, "field 'version'", FrameLayout.class);
    view2131297439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_cle, "field 'clean' and method 'onClick'");
    target.clean = Utils.castView(view, R.id.setting_cle, "field 'clean'", FrameLayout.class);
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_update, "field 'update' and method 'onClick'");
    target.update = Utils.castView(view, R.id.setting_update, "field 'update'", FrameLayout.class);
    view2131297174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_loc, "field 'changeLocView' and method 'onClick'");
    // changeLocView is declared as a plain View, so no cast is needed.
    target.changeLocView = view;
    view2131297171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cacheSizeView = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSizeView'", TextView.class);
    // guanfan, yinsi_xieyi and yonghu_xieyi have only a method binding: the view is kept for
    // unbind, but no activity field is set.
    view = Utils.findRequiredView(source, R.id.guanfan, "method 'onClick'");
    view2131297173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi_xieyi, "method 'onClick'");
    view2131297440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yonghu_xieyi, "method 'onClick'");
    view2131296783 = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the other steps, so a second unbind throws even if a later step
    // here throws partway through.
    this.target = null;

    // Nulls every activity field set in the constructor, so the activity no longer refers to the
    // views.
    target.back = null;
    target.logout = null;
    target.certification = null;
    target.renzhengzhuangtaiTextView = null;
    target.wifiSwitchView = null;
    target.showIdView = null;
    target.phoneView = null;
    target.about = null;
    target.version = null;
    target.clean = null;
    target.update = null;
    target.changeLocView = null;
    target.cacheSizeView = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reach the
    // activity through target.
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131297172.setOnClickListener(null);
    view2131297172 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131297439.setOnClickListener(null);
    view2131297439 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131297174.setOnClickListener(null);
    view2131297174 = null;
    view2131297171.setOnClickListener(null);
    view2131297171 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
    view2131297440.setOnClickListener(null);
    view2131297440 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
  }
}
