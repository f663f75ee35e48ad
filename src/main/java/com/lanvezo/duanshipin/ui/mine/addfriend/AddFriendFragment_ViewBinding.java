/*
 * Connects AddFriendFragment's ButterKnife fields to views under source. Five views get debounced
 * click listeners that all call the fragment's onClick(View), which tells them apart by id, while
 * editSearch, sousuoRoot and seacrchFriendRoot are only looked up and cast. unbind clears every
 * field and detaches the listeners, so the fragment's view fields are null afterwards.
 */
package com.lanvezo.duanshipin.ui.mine.addfriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvezo.duanshipin.R;

public class AddFriendFragment_ViewBinding implements Unbinder {
  private AddFriendFragment target;

  /**
   * Clickable views are held here, separate from the fragment's fields, so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View viewCloseSerach;

  private View viewAddSaoyisao;

  private View viewAddTongxunlu;

  private View viewAddWeixin;

  private View viewAddQq;

  @UiThread
  public AddFriendFragment_ViewBinding(final AddFriendFragment target, View source) {
    this.target = target;

    View view;
    // Views without click handling are looked up and cast in one step; a missing id fails with the
    // given field description.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    // Clickable views are found first and then cast, so the same View reference can be stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.close_serach, "field 'closeSerach' and method 'onClick'");
    target.closeSerach = Utils.castView(view, R.id.close_serach, "field 'closeSerach'", ImageView.class);
    viewCloseSerach = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which helps keep a quick double tap
    // from launching the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sousuoRoot = Utils.findRequiredViewAsType(source, R.id.sousuo_root, "field 'sousuoRoot'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.add_saoyisao, "field 'addSaoyisao' and method 'onClick'");
    target.addSaoyisao = Utils.castView(view, R.id.add_saoyisao, "field 'addSaoyisao'", LinearLayout.class);
    viewAddSaoyisao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tongxunlu, "field 'addTongxunlu' and method 'onClick'");
    target.addTongxunlu = Utils.castView(view, R.id.add_tongxunlu, "field 'addTongxunlu'", LinearLayout.class);
    viewAddTongxunlu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_weixin, "field 'addWeixin' and method 'onClick'");
    target.addWeixin = Utils.castView(view, R.id.add_weixin, "field 'addWeixin'", LinearLayout.class);
    viewAddWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_qq, "field 'addQq' and method 'onClick'");
    target.addQq = Utils.castView(view, R.id.add_qq, "field 'addQq'", LinearLayout.class);
    viewAddQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // seacrchFriendRoot is the container that initData fills with SearchUserFragment; it is bound
    // last and gets no listener.
    target.seacrchFriendRoot = Utils.findRequiredViewAsType(source, R.id.seacrch_friend_root, "field 'seacrchFriendRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendFragment target = this.target;
    // A second unbind throws rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.closeSerach = null;
    target.sousuoRoot = null;
    target.addSaoyisao = null;
    target.addTongxunlu = null;
    target.addWeixin = null;
    target.addQq = null;
    target.seacrchFriendRoot = null;

    // Listeners are removed after the fragment's fields are nulled, using the references kept in
    // this class.
    viewCloseSerach.setOnClickListener(null);
    viewCloseSerach = null;
    viewAddSaoyisao.setOnClickListener(null);
    viewAddSaoyisao = null;
    viewAddTongxunlu.setOnClickListener(null);
    viewAddTongxunlu = null;
    viewAddWeixin.setOnClickListener(null);
    viewAddWeixin = null;
    viewAddQq.setOnClickListener(null);
    viewAddQq = null;
  }
}
