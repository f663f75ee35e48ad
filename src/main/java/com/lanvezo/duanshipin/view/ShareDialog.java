/*
 * Shows a full-width share sheet anchored to the bottom of the screen, with five share targets and
 * a cancel row, and reports the picked target to a ShareTypeListener as a ShareBean type int.
 * onCreate must set the content before ButterKnife.bind, because binding finds each row by id in
 * that content and attaches the click handler that leads into onClick. Each share row passes its
 * type to the listener and then dismisses, while cancel only dismisses. Every click is then
 * reported to the Sensors analytics helper.
 */
package com.lanvezo.duanshipin.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import bestv.commonlibs.model.ShareBean;
import bestv.commonlibs.util.DensityUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvezo.duanshipin.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ShareDialog extends Dialog {

    public ShareDialog(Context context, ShareTypeListener listener) {
        super(context, R.style.quick_option_dialog);
        // The listener is called from onClick without a null check, so it must be non-null before
        // any share row is tapped.
        this.listener = listener;
    }

    @BindView(R.id.ll_qq_share_friends)
    LinearLayout llQqShareFriends;
    @BindView(R.id.ll_qq_share_zone)
    LinearLayout llQqShareZone;
    @BindView(R.id.ll_wx_share_friends)
    LinearLayout llWxShareFriends;
    @BindView(R.id.ll_wx_share_zone)
    LinearLayout llWxShareZone;

    @BindView(R.id.ll_wx_share_collect)
    LinearLayout llWxShareCollect;
    @BindView(R.id.text_view_cancel)
    TextView textViewCancel;

    private ShareTypeListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, which the platform requires for requestWindowFeature.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.share_dialog);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().getWindowManager();
        // The params are read, widened and written back with setAttributes, which applies the
        // change to the window. With BOTTOM gravity and the width set to the screen width, the
        // sheet spans the whole bottom edge.
        WindowManager.LayoutParams p = this.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = DensityUtil.getScreenWith();
        this.getWindow().setAttributes(p);
        // Tapping outside does not close the sheet, so the user must pick a row or press cancel.
        // The back key still follows the Dialog default.
        setCanceledOnTouchOutside(false);
        // Must follow setContentView because the bindings resolve the row ids from the dialog's
        // content, and a missing id makes the bind fail.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_qq_share_friends, R.id.ll_qq_share_zone, R.id.ll_wx_share_collect, R.id.ll_wx_share_friends, R.id.ll_wx_share_zone, R.id.text_view_cancel})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Share rows notify the listener before dismissing, so the listener runs while the sheet
        // is still showing. Cancel never calls the listener, and an unmatched id falls through
        // with no effect.
        switch (view.getId()) {
            case R.id.ll_qq_share_friends:
                //QQ朋友
                listener.getShareType(ShareBean.SHARE_TYPE_QQ);
                dismiss();
                break;
            case R.id.ll_qq_share_zone:
                //QQ空间
                listener.getShareType(ShareBean.SHARE_TYPE_QQZONE);
                dismiss();
                break;
            case R.id.ll_wx_share_friends:
                //微信好友
                listener.getShareType(ShareBean.SHARE_TYPE_WX);
                dismiss();
                break;
            case R.id.ll_wx_share_zone:
                //微信朋友圈
                listener.getShareType(ShareBean.SHARE_TYPE_WXZONE);
                dismiss();
                break;
            case R.id.ll_wx_share_collect:
                //收藏
                listener.getShareType(ShareBean.SHARE_TYPE_WXCOLLECT);
                dismiss();
                break;
            case R.id.text_view_cancel:
                //取消
                dismiss();
                break;
            default:
                break;
        }
        // Runs after the switch for every click, including cancel and unknown ids, even when the
        // dialog has already been dismissed.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface ShareTypeListener {
      // type; //1-qq好友 2-qq空间 3-微信朋友圈 4-微信好友 5-收藏
        void getShareType(int type);
    }
}
