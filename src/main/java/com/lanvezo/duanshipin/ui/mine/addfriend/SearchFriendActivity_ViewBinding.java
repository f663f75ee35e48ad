/*
 * Connects SearchFriendActivity's fields to views found by id in a root view. It also routes
 * clicks on back, close_serach and btn_search to the activity's onClick. Each view that gets a
 * listener is kept so that unbind can detach it later.
 */
package com.lanvezo.duanshipin.ui.mine.addfriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvezo.duanshipin.R;

public class SearchFriendActivity_ViewBinding implements Unbinder {
  private SearchFriendActivity target;

  private View backView;

  private View closeSearchView;

  private View searchButtonView;

  @UiThread
  public SearchFriendActivity_ViewBinding(final SearchFriendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread post. A rapid double tap therefore calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.close_serach, "field 'closeSerach' and method 'onClick'");
    target.closeSerach = Utils.castView(view, R.id.close_serach, "field 'closeSerach'", ImageView.class);
    closeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sousuoRoot = Utils.findRequiredViewAsType(source, R.id.sousuo_root, "field 'sousuoRoot'", FrameLayout.class);
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", FrameLayout.class);
    // btn_search has no field of its own and is bound only for its click, so just the view
    // reference is stored.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFriendActivity target = this.target;
    // A null target marks bindings that are already cleared, so a second call to unbind throws
    // instead of failing on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.editSearch = null;
    target.closeSerach = null;
    target.sousuoRoot = null;
    target.contentRoot = null;

    // Removing the listeners drops their references to the activity, so views that outlive it do
    // not keep it reachable.
    backView.setOnClickListener(null);
    backView = null;
    closeSearchView.setOnClickListener(null);
    closeSearchView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
