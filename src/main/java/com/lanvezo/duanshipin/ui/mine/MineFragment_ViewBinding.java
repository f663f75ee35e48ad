/*
 * Binds MineFragment's fields to views in an inflated layout and routes clicks to its onClick
 * method. The constructor looks up each id in the source view, casts it to the field's type and
 * stores it on the fragment. For each clickable id it attaches a debouncing listener that calls
 * target.onClick, and keeps that view in a private field. unbind clears the fragment's view
 * fields, detaches each of those listeners and drops the references; a second unbind throws.
 */
package com.lanvezo.duanshipin.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bestv.commonlibs.behavior.widget.DisInterceptNestedScrollView;
import bestv.commonlibs.behavior.widget.NoScrollViewPager;
import bestv.commonlibs.view.MineNavView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.view.AvaterView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Every view that received a click listener is held here so unbind can detach it. Six of them
   * (bianjiziliao, jiahaoyou, erweima, tianjiagengpai, mine_more, mine_saoyisao) have no field on
   * the fragment and are reachable only through these.
   */
  private View viewFabushu;

  private View viewGuanzhushu;

  private View viewFensishu;

  private View viewZuoping;

  private View viewDongtai;

  private View viewAvater;

  private View viewBianjiziliao;

  private View viewMineMore;

  private View viewXihuan;

  private View viewJiahaoyou;

  private View viewTianjiagengpai;

  private View viewErweima;

  private View viewMineSaoyisao;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.zoomiv = Utils.findRequiredViewAsType(source, R.id.zoomiv, "field 'zoomiv'", ImageView.class);
    target.userHeadContainer = Utils.findRequiredViewAsType(source, R.id.user_head_container, "field 'userHeadContainer'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.userCode = Utils.findRequiredViewAsType(source, R.id.user_code, "field 'userCode'", TextView.class);
    target.userDesc = Utils.findRequiredViewAsType(source, R.id.user_desc, "field 'userDesc'", TextView.class);
    // A view that is both a field and a click target is looked up once with findRequiredView, then
    // castView checks its type before it is stored.
    view = Utils.findRequiredView(source, R.id.fabushu, "field 'fabushu' and method 'onClick'");
    target.fabushu = Utils.castView(view, R.id.fabushu, "field 'fabushu'", TextView.class);
    viewFabushu = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanzhushu, "field 'guanzhushu' and method 'onClick'");
    target.guanzhushu = Utils.castView(view, R.id.guanzhushu, "field 'guanzhushu'", TextView.class);
    viewGuanzhushu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fensishu, "field 'fensishu' and method 'onClick'");
    target.fensishu = Utils.castView(view, R.id.fensishu, "field 'fensishu'", TextView.class);
    viewFensishu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.huozanshu = Utils.findRequiredViewAsType(source, R.id.huozanshu, "field 'huozanshu'", TextView.class);
    target.middleLayout = Utils.findRequiredViewAsType(source, R.id.middle_layout, "field 'middleLayout'", DisInterceptNestedScrollView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleCenterLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleCenterLayout'", FrameLayout.class);
    target.avaterPlaceHolder = Utils.findRequiredView(source, R.id.avater_place_holder, "field 'avaterPlaceHolder'");
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.zuoping, "field 'zuoping' and method 'onClick'");
    target.zuoping = Utils.castView(view, R.id.zuoping, "field 'zuoping'", MineNavView.class);
    viewZuoping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dongtai, "field 'dongtai' and method 'onClick'");
    target.dongtai = Utils.castView(view, R.id.dongtai, "field 'dongtai'", MineNavView.class);
    viewDongtai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xihuan, "field 'xihuan' and method 'onClick'");
    target.xihuan = Utils.castView(view, R.id.xihuan, "field 'xihuan'", MineNavView.class);
    viewXihuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The avatar id fills the mAvater field; onClick gives it the same action as bianjiziliao.
    view = Utils.findRequiredView(source, R.id.avater, "field 'mAvater' and method 'onClick'");
    target.mAvater = Utils.castView(view, R.id.avater, "field 'mAvater'", AvaterView.class);
    viewAvater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    // Click-only ids: the layout must still contain them, but nothing is stored on the fragment.
    view = Utils.findRequiredView(source, R.id.bianjiziliao, "method 'onClick'");
    viewBianjiziliao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiahaoyou, "method 'onClick'");
    viewJiahaoyou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.erweima, "method 'onClick'");
    viewErweima = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tianjiagengpai, "method 'onClick'");
    viewTianjiagengpai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_more, "method 'onClick'");
    viewMineMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_saoyisao, "method 'onClick'");
    viewMineSaoyisao = view;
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
    MineFragment target = this.target;
    // unbind may run only once per binding; target doubles as the flag that records whether it has
    // run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so any later unbind call hits the check above and throws.
    this.target = null;

    // Nulling the fragment's view fields drops its references to views from the layout being
    // released.
    target.zoomiv = null;
    target.userHeadContainer = null;
    target.name = null;
    target.userCode = null;
    target.userDesc = null;
    target.fabushu = null;
    target.guanzhushu = null;
    target.fensishu = null;
    target.huozanshu = null;
    target.middleLayout = null;
    target.title = null;
    target.titleCenterLayout = null;
    target.avaterPlaceHolder = null;
    target.mAppBarLayout = null;
    target.zuoping = null;
    target.dongtai = null;
    target.xihuan = null;
    target.mAvater = null;
    target.container = null;
    target.viewPager = null;

    // Each listener captures the fragment through the constructor's final target parameter, so it
    // is detached here before the reference to its view is dropped.
    viewFabushu.setOnClickListener(null);
    viewFabushu = null;
    viewGuanzhushu.setOnClickListener(null);
    viewGuanzhushu = null;
    viewFensishu.setOnClickListener(null);
    viewFensishu = null;
    viewZuoping.setOnClickListener(null);
    viewZuoping = null;
    viewDongtai.setOnClickListener(null);
    viewDongtai = null;
    viewXihuan.setOnClickListener(null);
    viewXihuan = null;
    viewAvater.setOnClickListener(null);
    viewAvater = null;
    viewBianjiziliao.setOnClickListener(null);
    viewBianjiziliao = null;
    viewJiahaoyou.setOnClickListener(null);
    viewJiahaoyou = null;
    viewErweima.setOnClickListener(null);
    viewErweima = null;
    viewTianjiagengpai.setOnClickListener(null);
    viewTianjiagengpai = null;
    viewMineMore.setOnClickListener(null);
    viewMineMore = null;
    viewMineSaoyisao.setOnClickListener(null);
    viewMineSaoyisao = null;
  }
}
