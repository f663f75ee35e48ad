/*
 * Shows one group's profile and lets the user ask to join it, with an optional reason. start
 * passes the group id as the "orgid" extra. onCreate binds the views through ButterKnife, then
 * loadOrgDetail reads that id, fetches the group detail off the main thread and fills the header
 * views on the main thread. The same orgId is sent when the ok button submits the join request, so
 * both requests refer to one group. A loading dialog is shown before each request and dismissed on
 * each reply path.
 */
package com.lanvezo.duanshipin.ui.message;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.dialog.LoadingDialog;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.net.util.ImageUtils;
import bestv.commonlibs.util.ToastUtil;
import bestv.commonlibs.view.TitleRootView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.api.video.VideoListApi;
import com.lanvezo.duanshipin.api.group.GroupApi;
import com.lanvezo.duanshipin.api.group.GroupUrls;
import com.lanvezo.duanshipin.model.msg.AddGroupDetailModel;
import com.lanvezo.duanshipin.view.AvaterView;
import com.lanvezo.duanshipin.view.ZanTipDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import rx.android.schedulers.AndroidSchedulers;

import java.util.TreeMap;

import okhttp3.RequestBody;
import rx.schedulers.Schedulers;

public class AddOrgActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar)
    TitleRootView toolBar;
    @BindView(R.id.group_avater)
    AvaterView groupAvater;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.group_code)
    TextView groupCode;
    @BindView(R.id.group_phone)
    TextView groupPhone;
    @BindView(R.id.group_desc)
    TextView groupDesc;
    @BindView(R.id.add_detail)
    EditText addDetail;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.ok)
    TextView ok;

    /**
     * Group id read from the launching intent. It stays null if the intent had no "orgid" extra,
     * and it is sent as-is in both the detail URL and the join request.
     */
    private String orgId;
    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Launches the screen for one group. The "orgid" key here must match the key that
     * loadOrgDetail reads.
     */
    public static void start(Context context,String orgId){
        Intent intent = new Intent(context,AddOrgActivity.class);
        intent.putExtra("orgid",orgId);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_org);
        // Binding has to come after setContentView, because it looks the views up in the inflated
        // layout. It has to come before loadOrgDetail, whose callback writes into the bound
        // fields.
        ButterKnife.bind(this);
        loadOrgDetail();
    }

    /**
     * Reads the group id, then requests its detail. The request runs on an io thread and the reply
     * is delivered on the main thread, because the callbacks update views.
     */
    private void loadOrgDetail() {
        try{
            Intent intent = getIntent();

            if(intent.hasExtra("orgid")){
                orgId = intent.getStringExtra("orgid");
            }

            // Dismissed in one of three places: showOrg on success, onErrorResponse on failure, or
            // the catch block if setting up the request throws.
            LoadingDialog.show(this);

            String orgUrl = GroupUrls.getOrgDetailUrl(orgId);


            ApiManager.retrofit.create(GroupApi.class)
                    .getOrgDetail(orgUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubsciber<AddGroupDetailModel.OrgBean>() {
                @Override
                public void onResponse(AddGroupDetailModel.OrgBean org) {
                    showOrg(org);
                }

                // Fills the header. The name gets an @ prefix and the code line shows the group
                // ID. The count line puts Total and member_sum after their labels with two spaces
                // between them, so Total 12 and member_sum 3 read as the first label with 12, two
                // spaces, then the second label with 3.
                private void showOrg(final AddGroupDetailModel.OrgBean org) {
                    ImageUtils.loadImage(mActivity, org.Icon, groupAvater);
                    groupAvater.setUserLevel(org.Level);
                    groupName.setText("@" + org.Name);
                    groupCode.setText("社群号:" + org.ID);
                    groupPhone.setText("粉丝：" + org.Total + "  "+"成员："+org.member_sum);
                    groupDesc.setText(org.Description);

                    LoadingDialog.dismiss();
                }

                @Override
                public void onErrorResponse(Throwable throwable, CommonModel model) {
                    LoadingDialog.dismiss();
                    ToastUtil.showToast("网络错误，请稍后重试");
                }
            });

        } catch (Exception e) {
            // Only catches exceptions thrown synchronously while reading the intent or building
            // and subscribing the request. Failures of the request itself arrive in
            // onErrorResponse instead.
            LoadingDialog.dismiss();
            ToastUtil.showToast("网络错误，请稍后重试");
        }
    }

    /**
     * Back and cancel both just close the screen. Ok checks the reason length and then submits the
     * join request.
     */
    @OnClick({R.id.back,  R.id.cancel, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.cancel:
                finish();
                break;

            case R.id.ok:
                // Surrounding whitespace is trimmed before the length check, so only the remaining
                // characters count.
                String content = addDetail.getText().toString().trim();

                // A reason over 150 characters shows a dialog stating the limit and returns before
                // any request is sent. For example, 151 characters stops here, while exactly 150
                // goes through. An empty reason passes and is sent as an empty message.
                if(content.length()>150){
                    new AlertDialog.Builder(mActivity)
                            .setTitle("")
                            .setMessage("申请入群理由最多150个汉字哟")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Reports the dialog button click to the Sensors Data
                                    // analytics SDK once the dialog is closed.
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            })
                            .create()
                            .show();
                    return;
                }

                LoadingDialog.show(this);

                // TreeMap keeps its keys sorted, so the map given to getRawRequesrBody iterates
                // message before orgid.
                TreeMap<String, Object> param = new TreeMap<>();
                param.put("message", content);
                param.put("orgid", orgId);

                RequestBody body = ApiManager.getRawRequesrBody(param);

                ApiManager.retrofit.create(VideoListApi.class)
                        .applyJoinOrg(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonSubsciber<CommonModel>() {
                            @Override
                            public void onResponse(CommonModel common) {
                                handleResult(common);
                            }

                            // Ok true shows a tip dialog saying the request awaits review, and its
                            // confirm button closes the screen. Otherwise the server's error text
                            // is toasted. The loading dialog is dismissed in both branches.
                            private void handleResult(CommonModel common) {

                                if (common.Ok) {
                                    new ZanTipDialog(mActivity, "您的申请已提交，请等待管理员审核～\n审核结果请关注[消息]内的通知",
                                            "确认", new ZanTipDialog.OkClickListener() {
                                        @Override
                                        @SensorsDataInstrumented
                                        public void onClick(View v) {
                                            finish();
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        }
                                    }).show();
                                } else {
                                    ToastUtil.showToast(common.error);
                                }

                                LoadingDialog.dismiss();
                            }

                            @Override
                            public void onErrorResponse(Throwable e, CommonModel errorInfo) {
                                // On failure the error text comes from the supplied model, and the
                                // loading dialog is then cleared.
                                ToastUtil.showToast(errorInfo.error);
                                LoadingDialog.dismiss();
                            }
                        });
                break;
        }
    }

}
