/*
 * Shows a user's request to join a group and lets the viewer accept or ignore it. The notice
 * arrives as JSON of a CommonJumpModel in the "json" extra. loadNotice decodes it and builds a
 * local key from the notice type, pid, orgid and an MD5 of the name. It then reads any stored
 * state for that key to relabel the buttons, fetches the user and group details and fills both
 * cards. Accept posts userid and orgid in a request body, while ignore calls a URL built from
 * them. A successful reply saves the new state under the same key and closes the screen.
 */
package com.lanvezo.duanshipin.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.cache.db.MsgDbHelper;
import bestv.commonlibs.dialog.LoadingDialog;
import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.util.ModelUtil;
import bestv.commonlibs.util.ToastUtil;
import bestv.commonlibs.view.TitleRootView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.common.utils.MD5Util;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.api.group.GroupApi;
import com.lanvezo.duanshipin.api.group.GroupUrls;
import com.lanvezo.duanshipin.model.msg.AddGroupDetailModel;
import com.lanvezo.duanshipin.model.msg.AddGroupStateModel;
import com.lanvezo.duanshipin.view.AvaterView;

import rx.android.schedulers.AndroidSchedulers;

import java.util.TreeMap;

import okhttp3.RequestBody;
import rx.schedulers.Schedulers;

public class AddGroupNoticeActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar)
    TitleRootView toolBar;
    @BindView(R.id.user_avater)
    AvaterView userAvater;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_code)
    TextView userCode;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.add_detail)
    TextView addDetail;
    @BindView(R.id.group_avater)
    AvaterView groupAvater;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.group_code)
    TextView groupCode;
    @BindView(R.id.group_phone)
    TextView groupPhone;
    @BindView(R.id.cancel)
    TextView cancelView;
    @BindView(R.id.ok)
    TextView okView;

    /**
     * Decoded notice; its pid, orgid and name key both the local state record and every server
     * call on this screen.
     */
    private CommonJumpModel jumpModel;
    /**
     * Built as type_pid-orgid_md5(name); for pid 12 and orgid 34 it starts
     * "add_group_notice_12-34_" followed by the name's hash.
     */
    private String msgDbId;
    private String msgType;
    /**
     * state 0 means not yet handled, 1 ignored and 2 accepted; this object is written back after a
     * successful action.
     */
    private AddGroupStateModel groupState;

    /**
     * The model travels as a JSON string and is decoded again in loadNotice.
     */
    public static void start(Context c, CommonJumpModel data) {
        Intent intent = new Intent(c, AddGroupNoticeActivity.class);
        intent.putExtra("json", ModelUtil.getjson(data));
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group_notice);
        // Views must be bound before loadNotice, because it sets titles and button labels straight
        // away.
        ButterKnife.bind(this);
        loadNotice();
    }

    private void loadNotice() {
        title.setText("系统通知");
        try {
            jumpModel = ModelUtil.getModel(getIntent().getStringExtra("json"), CommonJumpModel.class);
            // Without a decodable notice, the screen keeps only its title and makes no request.
            if (jumpModel == null) {
                return;
            }
            msgType = "add_group_notice";
            msgDbId = msgType + "_" + jumpModel.pid + "-" + jumpModel.orgid + "_" + MD5Util.getMD5(jumpModel.name);
            // Any missing or unreadable stored state falls back to a fresh state 0 record keyed by
            // msgDbId, so groupState is set before the finally block reads it.
            try {
                groupState = ModelUtil.getModel(MsgDbHelper.getAddGroupState(msgDbId), AddGroupStateModel.class);
                if (groupState == null) {
                    groupState = new AddGroupStateModel();
                    groupState.msdDbID = msgDbId;
                    groupState.msdDbType = msgType;
                    groupState.state = 0;
                }
            } catch (Exception e) {
                groupState = new AddGroupStateModel();
                groupState.msdDbID = msgDbId;
                groupState.msdDbType = msgType;
                groupState.state = 0;
            } finally {
                // The new labels also act as the guard in onViewClicked: once relabelled, the
                // buttons no longer match "忽略" or "同意", so a handled notice cannot be acted on
                // twice.
                if (groupState.state == 1) {
                    okView.setVisibility(View.GONE);
                    cancelView.setText("已忽略");
                } else if (groupState.state == 2) {
                    cancelView.setVisibility(View.GONE);
                    okView.setText("已同意");
                }
            }
            addDetail.setText(jumpModel.name);
            // The dialog stays up until AddUser finishes or the request fails; a failure shows a
            // network error and closes the screen.
            LoadingDialog.show(AddGroupNoticeActivity.this);
            String reqUrl = GroupUrls.getGroupDetailUrl(jumpModel.pid, jumpModel.orgid);
            ApiManager.retrofit.create(GroupApi.class).getGroupDetail(reqUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubsciber<AddGroupDetailModel>() {
                        @Override
                        public void onResponse(AddGroupDetailModel response) {
                            AddUser(response);
                        }

                        @Override
                        public void onErrorResponse(Throwable e, CommonModel response) {
                            LoadingDialog.dismiss();
                            ToastUtil.showToast("网络错误，请稍后重试");
                            finish();
                        }
                    });

        } catch (Exception e) {
            // Any exception while decoding or building the key ends the same way as a failed
            // detail request.
            LoadingDialog.dismiss();
            ToastUtil.showToast("网络错误，请稍后重试");
            finish();
        }
    }


    /**
     * Fills the user card, then the group card, from the detail response, and only then dismisses
     * the loading dialog. A blank user name is replaced in the model itself by "用户" plus the show
     * ID, so both displayed lines use the same fallback.
     */
    private void AddUser(AddGroupDetailModel response) {
        AddGroupDetailModel.UserBean user = response.user;
        ImageUtils.loadImage(mActivity, user.avatar, userAvater);
        userAvater.setUserLevel(user.level);
        if (TextUtils.isEmpty(user.userName)) {
            user.userName = "用户" + user.showID;
        }
        userName.setText("@:" + user.userName);
        userCode.setText("小翼号:" + user.showID);
        userPhone.setText("手机号:" + user.phone);

        AddGroupDetailModel.OrgBean org = response.org;
        ImageUtils.loadImage(mActivity, org.Icon, groupAvater);
        groupAvater.setUserLevel(org.Level);
        groupName.setText("@:" + org.Name);
        groupCode.setText("社群ID:" + org.ID);

        LoadingDialog.dismiss();

    }

    @Override
    public String getPageName() {
        return null;
    }

    @OnClick({R.id.back, R.id.cancel, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cancel:
                // Ignore runs only while the button still reads "忽略"; after a saved ignore it
                // reads "已忽略" and the click does nothing.
                if (cancelView.getText().toString().equals("忽略")) {
                    ignoreNotice();
                }
                break;
            case R.id.ok:
                // Acceptance runs only while the button reads "同意"; a notice already accepted
                // shows "已同意" and returns here.
                if (!okView.getText().toString().equals("同意")) {
                    return;
                }
                LoadingDialog.show(this);
                // TreeMap keeps the body keys in sorted order, so orgid comes before userid.
                TreeMap<String, Object> maps = new TreeMap<>();
                maps.put("userid", jumpModel.pid);
                maps.put("orgid", jumpModel.orgid);
                RequestBody requestBody = ApiManager.getRawRequesrBody(maps);
                ApiManager.retrofit.create(GroupApi.class).acceptGroup(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonSubsciber<CommonModel>() {
                            @Override
                            public void onResponse(CommonModel response) {
                                handleResult(response);
                            }

                            private void handleResult(CommonModel response) {
                                // On OK, state 2 is saved under msgDbId and the screen closes;
                                // otherwise the server's error is shown and the screen stays open
                                // for another try.
                                if (response.Ok) {
                                    groupState.state = 2;
                                    MsgDbHelper.upDataAddGroupState(groupState);
                                    finish();
                                } else {
                                    ToastUtil.showToast(response.error);
                                }
                                LoadingDialog.dismiss();
                            }

                            @Override
                            public void onErrorResponse(Throwable e, CommonModel response) {
                                ToastUtil.showToast(response.error);
                                LoadingDialog.dismiss();
                            }
                        });
                break;
        }
    }

    /**
     * Blocks a second ignore request while one is in flight; both callbacks clear it.
     */
    boolean ignoring = false;

    private void ignoreNotice() {
        if (ignoring) {
            return;
        }
        ignoring = true;
        // The ignore action is sent through the URL itself, built from the notice's pid and orgid,
        // with no request body.
        String reqUrl = GroupUrls.getIgnoreGroupUrl(jumpModel.pid, jumpModel.orgid);
        ApiManager.retrofit.create(GroupApi.class).ignoreGroup(reqUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<CommonModel>() {
                    @Override
                    public void onResponse(CommonModel response) {
                        handleResult(response);
                    }

                    private void handleResult(CommonModel response) {
                        ignoring = false;
                        // Only a server OK marks the notice ignored and closes; otherwise the
                        // server's error is shown and the screen stays open. A failed request
                        // closes the screen without saving state.
                        if (response.Ok) {
                            groupState.state = 1;
                            MsgDbHelper.upDataAddGroupState(groupState);
                            finish();
                        } else {
                            ToastUtil.showToast(response.error);
                        }
                    }

                    @Override
                    public void onErrorResponse(Throwable e, CommonModel response) {
                        ignoring = false;
                        finish();
                    }
                });
    }


}
