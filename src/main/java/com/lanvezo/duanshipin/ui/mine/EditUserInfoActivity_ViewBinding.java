package com.lanvezo.duanshipin.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bestv.commonlibs.view.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvezo.duanshipin.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  private View viewBtnBack;

  private View viewAvater;

  private View viewButtonSave;

  private View viewXingbieRoot;

  private View viewShengriRoot;

  private View viewDiquRoot;

  private View viewXuexiaoRoot;

  private View viewLayoutShowBigImage;

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.avater, "field 'avater' and method 'onClick'");
    target.avater = Utils.castView(view, R.id.avater, "field 'avater'", CircleImageView.class);
    viewAvater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.xingbie = Utils.findRequiredViewAsType(source, R.id.xingbie, "field 'xingbie'", TextView.class);
    target.shengri = Utils.findRequiredViewAsType(source, R.id.shengri, "field 'shengri'", TextView.class);
    target.xuexiao = Utils.findRequiredViewAsType(source, R.id.xuexiao, "field 'xuexiao'", EditText.class);
    target.diqu = Utils.findRequiredViewAsType(source, R.id.diqu, "field 'diqu'", TextView.class);
    target.userDesc = Utils.findRequiredViewAsType(source, R.id.user_desc, "field 'userDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_save, "field 'buttonSave' and method 'onClick'");
    target.buttonSave = Utils.castView(view, R.id.button_save, "field 'buttonSave'", Button.class);
    viewButtonSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textViewShowId = Utils.findRequiredViewAsType(source, R.id.text_view_show_id, "field 'textViewShowId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xingbie_root, "field 'xingbieRoot' and method 'onClick'");
    target.xingbieRoot = Utils.castView(view, R.id.xingbie_root, "field 'xingbieRoot'", LinearLayout.class);
    viewXingbieRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shengri_root, "field 'shengriRoot' and method 'onClick'");
    target.shengriRoot = Utils.castView(view, R.id.shengri_root, "field 'shengriRoot'", LinearLayout.class);
    viewShengriRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diqu_root, "field 'diquRoot' and method 'onClick'");
    target.diquRoot = Utils.castView(view, R.id.diqu_root, "field 'diquRoot'", LinearLayout.class);
    viewDiquRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xuexiao_root, "field 'xuexiaoRoot' and method 'onClick'");
    target.xuexiaoRoot = Utils.castView(view, R.id.xuexiao_root, "field 'xuexiaoRoot'", LinearLayout.class);
    viewXuexiaoRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageViewShowBigImage = Utils.findRequiredViewAsType(source, R.id.image_view_show_big_image, "field 'imageViewShowBigImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_show_big_image, "field 'layoutShowBigImage' and method 'onClick'");
    target.layoutShowBigImage = Utils.castView(view, R.id.layout_show_big_image, "field 'layoutShowBigImage'", FrameLayout.class);
    viewLayoutShowBigImage = view;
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
    EditUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.title = null;
    target.avater = null;
    target.name = null;
    target.xingbie = null;
    target.shengri = null;
    target.xuexiao = null;
    target.diqu = null;
    target.userDesc = null;
    target.buttonSave = null;
    target.textViewShowId = null;
    target.xingbieRoot = null;
    target.shengriRoot = null;
    target.diquRoot = null;
    target.xuexiaoRoot = null;
    target.imageViewShowBigImage = null;
    target.layoutShowBigImage = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewAvater.setOnClickListener(null);
    viewAvater = null;
    viewButtonSave.setOnClickListener(null);
    viewButtonSave = null;
    viewXingbieRoot.setOnClickListener(null);
    viewXingbieRoot = null;
    viewShengriRoot.setOnClickListener(null);
    viewShengriRoot = null;
    viewDiquRoot.setOnClickListener(null);
    viewDiquRoot = null;
    viewXuexiaoRoot.setOnClickListener(null);
    viewXuexiaoRoot = null;
    viewLayoutShowBigImage.setOnClickListener(null);
    viewLayoutShowBigImage = null;
  }
}
