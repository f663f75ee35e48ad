package com.lanvezo.duanshipin.editor.publish;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.ModelUtil;
import bestv.commonlibs.util.ToastUtil;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIVodCompose;
import com.aliyun.qupai.editor.impl.AliyunComposeFactory;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lanvezo.duanshipin.b.e.UploadService;
import com.lanvezo.duanshipin.model.upload.UploadAuthAndAddressModel;
import com.lanvezo.duanshipin.ui.MainActivity;
import com.lanvezo.duanshipin.ui.splash.LocationUtil;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发布界面：显示封面、所选社群标签（key_param_signs）并填写描述。
 * 发布：合成工程（project_json_path）为视频文件，申请上传凭证，VOD上传，再把视频和标签发布到服务器，回到首页。
 */
public class PublishActivity extends BaseActivity {
    private EditText descView;
    private Button publishButton;
    private Map<String, String> signs;
    private AliyunIVodCompose compose;
    private VODUploadClient uploadClient;
    private UploadAuthAndAddressModel.ResultBean ticket;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        ImageView coverView = new ImageView(this);
        int coverSize = getResources().getDisplayMetrics().widthPixels / 3;
        root.addView(coverView, new LinearLayout.LayoutParams(coverSize, coverSize * 16 / 9));
        String thumbnail = getIntent().getStringExtra("svideo_thumbnail");
        if (!TextUtils.isEmpty(thumbnail)) {
            Glide.with(this).load(thumbnail).into(coverView);
        }

        TextView tagsView = new TextView(this);
        signs = readSigns(getIntent().getStringExtra("key_param_signs"));
        tagsView.setText(readTags(signs));
        root.addView(tagsView);

        descView = new EditText(this);
        descView.setHint("添加描述");
        root.addView(descView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        publishButton = new Button(this);
        publishButton.setText("发布");
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        root.addView(publishButton);
        setContentView(root);
    }

    private void publish() {
        final String title = descView.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToast("请添加描述");
            return;
        }
        publishButton.setEnabled(false);
        publishButton.setText("合成中...");
        final File output = new File(getCacheDir(), "publish/" + System.currentTimeMillis() + ".mp4");
        compose = AliyunComposeFactory.createAliyunVodCompose();
        compose.init(getApplicationContext());
        compose.compose(getIntent().getStringExtra("project_json_path"), output.getAbsolutePath(), new AliyunIComposeCallBack() {
            @Override
            public void onComposeError(int errorCode) {
                fail("视频合成失败");
            }

            @Override
            public void onComposeProgress(int progress) {
            }

            @Override
            public void onComposeCompleted() {
                requestTicket(title, output);
            }
        });
    }

    /**
     * 申请视频上传凭证，拿到后交给VOD上传
     */
    private void requestTicket(final String title, final File file) {
        publishButton.setText("上传中...");
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("title", title);
        map.put("file_name", file.getName());
        ApiManager.retrofit.create(UploadService.class)
                .requestVideoTicket(ApiManager.getRawRequesrBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<UploadAuthAndAddressModel>() {
                    @Override
                    public void onResponse(UploadAuthAndAddressModel model) {
                        ticket = model.result;
                        upload(title, file);
                    }

                    @Override
                    public void onErrorResponse(Throwable error, CommonModel model) {
                        fail(model != null ? model.error : "上传失败");
                    }
                });
    }

    private void upload(final String title, File file) {
        uploadClient = new VODUploadClientImpl(getApplicationContext());
        uploadClient.init(new VODUploadCallback() {
            @Override
            public void onUploadStarted(UploadFileInfo info) {
                uploadClient.setUploadAuthAndAddress(info, ticket.UploadAuth, ticket.UploadAddress);
            }

            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                publishVideo(title);
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                fail("上传失败");
            }
        });
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle(title);
        uploadClient.addFile(file.getAbsolutePath(), vodInfo);
        uploadClient.start();
    }

    /**
     * 上传完成的视频连同描述、所选社群标签和位置发布到服务器
     */
    private void publishVideo(String title) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("video_id", ticket.VideoId);
        map.put("title", title);
        map.put("tag_signs", signs);
        map.put("latitude", LocationUtil.latitude);
        map.put("longitude", LocationUtil.longitude);
        map.put("address", LocationUtil.address);
        CommonJumpModel jump = ModelUtil.getModel(getIntent().getStringExtra("json"), CommonJumpModel.class);
        map.put("eventId", jump != null ? jump.eventId : "");
        ApiManager.retrofit.create(UploadService.class)
                .publishVideo(ApiManager.getRawRequesrBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<CommonModel>() {
                    @Override
                    public void onResponse(CommonModel model) {
                        ToastUtil.showToast("发布成功");
                        MainActivity.start(PublishActivity.this);
                        finish();
                    }

                    @Override
                    public void onErrorResponse(Throwable error, CommonModel model) {
                        fail(model != null ? model.error : "发布失败");
                    }
                });
    }

    private void fail(String message) {
        ToastUtil.showToast(message);
        publishButton.setEnabled(true);
        publishButton.setText("发布");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (compose != null) {
            compose.release();
        }
    }

    private Map<String, String> readSigns(String signsJson) {
        try {
            return ApiManager.gson.fromJson(signsJson, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * key_param_signs为 {标签分类id: "标签名,标签名"}，显示为以空格分隔的标签
     */
    private String readTags(Map<String, String> signs) {
        StringBuilder builder = new StringBuilder();
        if (signs != null) {
            for (String names : signs.values()) {
                for (String name : names.split(",")) {
                    builder.append('#').append(name).append(' ');
                }
            }
        }
        return builder.toString().trim();
    }
}
