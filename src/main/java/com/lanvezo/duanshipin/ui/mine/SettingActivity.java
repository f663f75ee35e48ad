/*
 * Shows the user's settings page: account id, phone, certification state, the mobile-network
 * switch and cache size, plus rows that open other screens, dialogs or logout. onCreate inflates
 * the layout, binds the views through ButterKnife, then calls refreshSettings, and onResume
 * repeats that call after a 500 ms delay so the values are redrawn. Every bound row routes to the
 * single onClick switch by view id. Logout clears local login state and notifies the main receiver
 * before the server call, and both server outcomes close the activity.
 */
package com.lanvezo.duanshipin.ui.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.dialog.LoadingDialog;
import bestv.commonlibs.dialog.UpdateDialog;
import bestv.commonlibs.info.SettingInfo;
import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.router.JumpUtil;
import bestv.commonlibs.router.PageJump;
import bestv.commonlibs.util.ToastUtil;
import bestv.commonlibs.view.SwitchView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvezo.duanshipin.MainApplication;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.util.CacheUtil;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.logout)
    FrameLayout logout;

    @BindView(R.id.cache_size)
    TextView cacheSizeView;

    @BindView(R.id.certification)
    FrameLayout certification;
    /**
     * Shows the certification label that refreshSettings picks from the user level.
     */
    @BindView(R.id.renzhengzhuangtai)
    TextView renzhengzhuangtaiTextView;

    /**
     * Displays SettingInfo's mobile-enable flag and writes it back when tapped; see
     * refreshSettings.
     */
    @BindView(R.id.wifi_switch)
    SwitchView wifiSwitchView;

    @BindView(R.id.phone)
    TextView phoneView;

    @BindView(R.id.show_id)
    TextView showIdView;

    @BindView(R.id.setting_about)
    FrameLayout about;

    @BindView(R.id.setting_version)
    FrameLayout version;
    @BindView(R.id.setting_cle)
    FrameLayout clean;

    @BindView(R.id.setting_update)
    FrameLayout update;

    @BindView(R.id.change_loc)
    View changeLocView;
    /**
     * The same object as this, kept so the anonymous dialog listeners can build dialogs and show
     * the loading indicator without qualifying SettingActivity.this.
     */
    private Context activityContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        activityContext = this;
        // Must follow setContentView, because binding looks up required views in the inflated
        // layout and throws if one is missing; every @BindView field is null before this line.
        ButterKnife.bind(this);
        MainApplication.setLightStatusBar(this, true);
        // First fill of the displayed values; onResume fills them again later.
        refreshSettings();
    }

    /**
     * Reads the user and settings singletons into the views. It runs on create and on every
     * resume, so each step must be safe to repeat; setting the switch's click listener again
     * replaces the old one rather than adding a second.
     */
    private void refreshSettings() {

        showIdView.setText(UserInfo.getUserInfo().showID);
        phoneView.setText(UserInfo.getUserInfo().cellphone);
        // Level 1, 0 or any negative value shows the not-certified label and level 2 the certified
        // one; for level 3 and above neither branch runs, so the text stays whatever the layout or
        // an earlier refresh set.
        if(UserInfo.getUserLevel() <= 1) {
            renzhengzhuangtaiTextView.setText("未认证");
        } else if(UserInfo.getUserLevel() == 2) {
            renzhengzhuangtaiTextView.setText("已认证");
        }
        wifiSwitchView.setOpened(SettingInfo.getMobileEnable());
        wifiSwitchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the switch's isOpened value at click time into SettingInfo, the same
                // store that the line above reads on every refresh.
                SettingInfo.setMobileEnable(wifiSwitchView.isOpened());
            }
        });
        // Any exception while measuring the cache is swallowed, which leaves the previous text, or
        // the layout's default, on screen.
        try {
            cacheSizeView.setText(CacheUtil.getCacheSize(this));
        } catch (Exception e) {

        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting through the back view runs the refresh on the UI thread 500 ms later; because
        // onCreate has already refreshed, the first showing of the page refreshes twice.
        back.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshSettings();
            }
        }, 500);
    }

    /**
     * One handler for every clickable row: the binding class forwards each listed view's clicks
     * here, and the switch picks the action by id. An id that is listed here but has no case falls
     * to default and does nothing.
     */
    @OnClick({R.id.back, R.id.setting_update, R.id.setting_cle, R.id.setting_about, R.id.setting_version, R.id.certification, R.id.logout, R.id.yonghu_xieyi, R.id.yinsi_xieyi, R.id.guanfan, R.id.change_loc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.yonghu_xieyi:
                PageJump.jump2YongHuXieYi(this);
                break;
            case R.id.yinsi_xieyi:
                PageJump.jump2YinSiXieYi(this);
                break;
            case R.id.guanfan:
                PageJump.jump2GuanFangRenZheng(this);
                break;
            case R.id.certification:
                CertificationJump.open(this);
                break;
            case R.id.logout:
                confirmLogout();
                break;
            case R.id.setting_update:
                showUpdateDialog();
                break;
            case R.id.setting_about: {
                Intent intent = new Intent();
                intent.setClass(this, AboutActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.setting_cle: {
                // Clearing happens only on the positive button; the negative listener is empty,
                // and the dialog closes itself on either button.
                AlertDialog dialog = new AlertDialog.Builder(activityContext).setMessage("确认要清除缓存么？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CacheUtil.clearCache(activityContext);
                        ToastUtil.showToast("缓存已清除");
                        // Writes a fixed 0M instead of measuring again; the next refreshSettings
                        // replaces it with the measured size.
                        cacheSizeView.setText("0M");
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
            break;
            case R.id.change_loc:
                ChangeLoctionActivity.launch(this);
                break;
            default:
        }
    }

    private void showUpdateDialog() {
        UpdateDialog dialog = new UpdateDialog(this, true);
        dialog.show();
    }

    /**
     * Asks for confirmation, then logs out in a fixed order: loading indicator, local login state
     * cleared, main receiver notified, logout row hidden, and only then the server request.
     */
    private void confirmLogout() {
        AlertDialog dialog = new AlertDialog.Builder(activityContext).setMessage("确认要退出登录么？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoadingDialog.show(activityContext);
                // Local state is cleared before the server replies, so the user is logged out on
                // this device whatever the request returns.
                UserInfo.loginOut();
                CommonJumpModel commonJumpModel = new CommonJumpModel();
                commonJumpModel.attr = 4102;
                // Sends the model with attr 4102 through JumpUtil.sendMainReceiver before the
                // request starts, so this notification does not depend on the server result.
                JumpUtil.sendMainReceiver(activityContext, commonJumpModel);
                logout.setVisibility(View.GONE);
                // The request runs on an io thread and its results arrive on the main thread,
                // which the dialog dismissal and finish calls below need.
                ApiManager.retrofit.create(UserService.class).logout()
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object body) {
                        // Requires the body to be a CommonModel; any other type throws
                        // ClassCastException here, before the loading dialog is dismissed.
                        handleLogoutSuccess((CommonModel) body);
                    }

                    public void handleLogoutSuccess(CommonModel body) {
                        LoadingDialog.dismiss();
                        ToastUtil.showToast("登出成功");
                        SettingActivity.this.finish();
                    }

                    @Override
                    public void onErrorResponse(Throwable t, CommonModel error) {
                        LoadingDialog.dismiss();
                        SettingActivity.this.finish();
                    }
                });
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }
}
