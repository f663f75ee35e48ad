/*
 * Connects LoginActivity's annotated fields to views in its layout and routes their clicks to its
 * onClick. The constructor looks up each required view by id and casts it to the field's type. For
 * the four clickable views it attaches a debouncing listener that forwards to target.onClick, and
 * it keeps those views here so unbind can detach the listeners later. unbind nulls the activity's
 * view fields and can run only once.
 */
package com.lanvezo.duanshipin.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvezo.duanshipin.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Clickable views are kept here, rather than read from the target, because unbind clears the
   * target's fields before removing the listeners.
   */
  private View viewBack;

  private View viewSendCode;

  private View viewXieyiGou;

  private View viewLogin;

  /**
   * Each lookup throws if the id is missing from source; the text argument names the field and
   * method in that error.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The listener forwards to the activity's switch-based onClick, which tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.phonEeditText = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phonEeditText'", EditText.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCodeView' and method 'onClick'");
    target.sendCodeView = Utils.castView(view, R.id.send_code, "field 'sendCodeView'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi_gou, "field 'xieyiGou' and method 'onClick'");
    target.xieyiGou = Utils.castView(view, R.id.xieyi_gou, "field 'xieyiGou'", ImageView.class);
    viewXieyiGou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.xieyiView = Utils.findRequiredViewAsType(source, R.id.xieyi, "field 'xieyiView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'loginView' and method 'onClick'");
    target.loginView = Utils.castView(view, R.id.login, "field 'loginView'", ImageView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.regiestRootView = Utils.findRequiredView(source, R.id.regiest_root, "field 'regiestRootView'");
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.phonEeditText = null;
    target.codeView = null;
    target.sendCodeView = null;
    target.xieyiGou = null;
    target.xieyiView = null;
    target.loginView = null;
    target.regiestRootView = null;
    target.userNameView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewXieyiGou.setOnClickListener(null);
    viewXieyiGou = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
