/*
 * Records short videos inside a fragment and passes the result to the next screen. onCreateView
 * wires the record view's back, complete and edit-upload listeners, then init starts two
 * background copy tasks, reads the recording parameters from the host activity's intent, applies them to
 * the record view, builds videoParam and asks for permissions. Preview follows resume and pause, a
 * call-state monitor lives from start to stop and mutes recording during calls, and destroy
 * releases the recorder and cancels the copy tasks. On completion the clip becomes an import
 * project that, with videoParam and the jump model, goes to a screen looked up at runtime.
 */
package com.lanvezo.duanshipin.ui.videoplay;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import bestv.commonlibs.model.CommonJumpModel;
import bestv.commonlibs.util.ModelUtil;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.qupai.import_core.AliyunIImport;
import com.aliyun.qupai.import_core.AliyunImportCreator;
import com.aliyun.svideo.base.d_2;
import com.aliyun.svideo.sdk.external.struct.common.AliyunDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoClip;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.editor.MediaActivity;
import com.lanvezo.duanshipin.recorder.util.PermissionHelper;
import com.lanvezo.duanshipin.recorder.util.ResourceCopier;
import com.lanvezo.duanshipin.recorder.util.ToastHelper;
import com.lanvezo.duanshipin.recorder.util.phone.CallStateMonitor;
import com.lanvezo.duanshipin.recorder.view.AliyunSVideoRecordView;
import com.lanvezo.duanshipin.video.utils.config.MediaConfig;

import java.io.File;
import java.lang.ref.WeakReference;

public class RecoderFragment extends Fragment{
    private AliyunSVideoRecordView recordView;
    private View rootView;

    private FragmentActivity activity;

    private Toast toast;
    private CallStateMonitor callStateMonitor;
    /**
     * These are requested together in init with request code 1000; onRequestPermissionsResult
     * checks that same code and shows the settings dialog if any of the four is denied.
     */
    String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    // demo所需要的文件拷贝
    private AsyncTask<Void, Void, Void> resourceCopyTask;
    /**
     * Both copy tasks are kept so onDestroy can cancel them; they run in parallel on the thread
     * pool executor.
     */
    private AsyncTask<Void, Void, Void> filterCopyTask;

    private int pickMode; // 视频选择模式

/////////////////录制参数///////////////////////////////
    private int frameRate;
    private int resolution;
    private int ratioMode;
    private int sortMode = 2;
    private boolean needClip;
    private boolean needGallery;
    private String entrance;

    private int minDuration;
    private int maxDuration;

    private int gop;
    private int bitrate;
    private VideoQuality videoQuality = VideoQuality.HD;
    private VideoCodecs videoCodec = VideoCodecs.H264_HARDWARE;
    /**
     * Built in readIntentParams from gop, bitrate, frame rate and the derived output size; the
     * completion listener hands it to the import project and to the next screen, so it must be set
     * before a recording completes.
     */
    private AliyunVideoParam videoParam;
    private VideoDisplayMode cropMode = VideoDisplayMode.SCALE;
    private int minCropDuration = 2000;
    private int minVideoDuration = 2000;
    private int maxVideoDuration = 10000;
    /**
     * Filled off the main thread by FilterCopyTask; it stays null when the filter folder is
     * missing or empty.
     */
    private String[] filterPaths;
    /**
     * Set by the call-state callbacks and kept across stop, so onStart can warn with a toast when
     * recording was left muted by a call.
     */
    private boolean callMuted = false;
    /**
     * Never null once readIntentParams has run: a parse failure or a missing "json" extra leaves a
     * new empty model.
     */
    private CommonJumpModel jumpModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initRecordView must run before init, because readIntentParams configures recordView and
        // both rely on the activity field set there.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_record,container,false);
        initRecordView(rootView);
        init();
        return rootView;
    }

    /**
     * 录制界面
     * @param v
     */
    protected void initRecordView(View v) {
        // The cached host activity is used later by listeners, background tasks and dialogs.
        activity = this.getActivity();
        recordView = (AliyunSVideoRecordView) v.findViewById(R.id.testRecordView);
        recordView.setBackClickListener(new AliyunSVideoRecordView.BackClickListener() {
            @Override
            public void onClick() {
                activity.finish();
            }
        });

        recordView.setCompleteListener(new AliyunSVideoRecordView.CompleteListener() {
            @Override
            public void onComplete(String path, int duration) {
                // The recorded file becomes the only clip of a new import project, running from 0
                // to the second callback value and using the same videoParam as the recording;
                // generateProjectConfigure returns the project file path passed on below.
                AliyunIImport importCore = AliyunImportCreator.getImportInstance(activity);
                importCore.setVideoParam(videoParam);
                importCore.addMediaClip(new AliyunVideoClip.Builder()
                        .source(path)
                        .startTime(0)
                        .endTime(duration)
                        .displayMode(AliyunDisplayMode.DEFAULT)
                        .build());

                String mProjectPath = importCore.generateProjectConfigure();
                Intent intent = new Intent();
                // The target screen's class name is looked up at runtime, and the intent carries
                // the video parameters, the project path, the entrance and the serialized jump
                // model.
                String target = d_2.a().b().a(com.aliyun.svideo.base.a_2.a_3.
                        RECORD_TARGET_CLASSNAME);
                intent.setClassName(activity, target);
                intent.putExtra("video_param", videoParam);
                intent.putExtra("project_json_path", mProjectPath);
                intent.putExtra("entrance", entrance);
                intent.putExtra("json",jumpModel.toJosn());
                startActivity(intent);
            }
        });

        recordView.setOnEditUploadListener(new AliyunSVideoRecordView.EditUploadListener() {
            @Override
            public void onEditUpload() {
                // The edit-upload button leaves recording and opens MediaActivity with fixed
                // editor settings.
                openMediaEditor();
            }
        });
    }

    protected void init() {

        // The copy tasks start first so they work while parameters are read; the permission
        // request comes last, after recordView is configured.
        reserved();

        startFilterCopy();

        startResourceCopy();

        readIntentParams();
        if (!PermissionHelper.hasPermissions(activity, permissions)) {
            requestPermissions(permissions, 1000);
        }
    }

    private void startFilterCopy() {
        filterCopyTask = new FilterCopyTask(this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Static, with a weak reference, so a pending task does not keep the fragment alive; if the
     * fragment has been collected the work is skipped.
     */
    public static class FilterCopyTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<RecoderFragment> fragmentRef;

        FilterCopyTask(RecoderFragment f) {
            this.fragmentRef = new WeakReference<>(f);
        }

        @Override
        protected Void doInBackground(Void... params) {
            RecoderFragment f = this.fragmentRef.get();
            if (f != null) {
                f.loadFilterPaths();
            }

            return null;
        }
    }

    /**
     * For example, with files "a" and "b" in the cache's AliyunDemo/filter folder, filterPaths
     * becomes [null, dir/a, dir/b]; index 0 is left null, so the folder's entries start at 1.
     */
    private void loadFilterPaths() {
        File cacheDir = StorageUtils.getCacheDirectory(activity);
        String parentPath = cacheDir.getAbsolutePath() + File.separator + "AliyunDemo" +
                File.separator;
        File filterDir = new File(new File(parentPath), "filter");
        String[] list = filterDir.list();

        if (list != null && list.length != 0) {
            filterPaths = new String[list.length + 1];
            filterPaths[0] = null;

            for(int i = 0; i < list.length; ++i) {
                filterPaths[i + 1] = filterDir.getPath() + File.separator + list[i];
            }
        }
    }

    private void startResourceCopy() {
        resourceCopyTask = new ResourceCopyTask(this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * copy resource file, it will be time-consuming
     */
    public static class ResourceCopyTask extends AsyncTask<Void, Void, Void> {
        /**
         * The progress dialog is shown from the constructor, on the thread calling
         * startResourceCopy, and dismissed in onPostExecute on the main thread once copying ends;
         * the user cannot dismiss it meanwhile.
         */
        com.aliyun.svideo.base.widget.b_2 progressDialog;
        private WeakReference<RecoderFragment> fragmentRef;

        ResourceCopyTask(RecoderFragment f) {
            fragmentRef = new WeakReference<>(f);
            progressDialog = new com.aliyun.svideo.base.widget.b_2(f.getActivity());
            progressDialog.a("资源拷贝中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.f(0);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            RecoderFragment f = fragmentRef.get();
            if (f != null) {
                // ResourceCopier does the long copy work against the activity; it is skipped if
                // the fragment is gone.
                ResourceCopier.copyResources(f.getActivity());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
        }
    }


    /**
     * Values come from the host activity's intent (AlivcSvideoRecordActivity.startRecord), so the
     * defaults below only matter for keys that intent does not put. buildRecordIntent's values give
     * resolution 2, ratio 2, gop 5, bitrate 2000, frame rate 25, max 30000 ms and min 2000 ms.
     */
    private void readIntentParams() {
        //读取录制参数
        Intent intent = activity.getIntent();

        resolution = intent.getIntExtra("video_resolution", 2);
        minDuration = intent.getIntExtra("min_duration", 2000);
        maxDuration = intent.getIntExtra("max_duration", 30000);
        ratioMode = intent.getIntExtra("video_ratio", 0);
        gop = intent.getIntExtra("video_gop", 250);
        bitrate = intent.getIntExtra("video_bitrate", 0);
        // Serializable extras may be absent, so each one is replaced with the same default its
        // field declares.
        videoQuality = (VideoQuality)intent.getSerializableExtra("video_quality");
        entrance = intent.getStringExtra("entrance");
        if (videoQuality == null) {
            videoQuality = VideoQuality.HD;
        }

        videoCodec = (VideoCodecs)intent.getSerializableExtra("video_codec");
        if (videoCodec == null) {
            videoCodec = VideoCodecs.H264_HARDWARE;
        }

        needClip = intent.getBooleanExtra("need_clip", true);
        // The gallery entry is offered only when the extra allows it and pickMode is 0.
        needGallery = intent.getBooleanExtra("need_gallery", true) && this.pickMode == 0;
        frameRate = intent.getIntExtra("video_framerate", 30);
        // The output size is derived, not read: resolution 2 with ratio 2 gives 540 x 960.
        this.videoParam = (new AliyunVideoParam.Builder())
                .gop(this.gop)
                .bitrate(this.bitrate)
                .crf(0)
                .frameRate(this.frameRate)
                .outputWidth(this.resolveOutputWidth())
                .outputHeight(this.resolveOutputHeight())
                .videoQuality(this.videoQuality)
                .videoCodec(this.videoCodec)
                .build();
        cropMode = (VideoDisplayMode)intent.getSerializableExtra("crop_mode");
        if (cropMode == null) {
            cropMode = VideoDisplayMode.SCALE;
        }

        minCropDuration = intent.getIntExtra("min_crop_duration", 2000);
        minVideoDuration = intent.getIntExtra("min_video_duration", 2000);
        maxVideoDuration = intent.getIntExtra("max_video_duration", 10000);
        sortMode = intent.getIntExtra("sort_mode", 2);
        // The json extra is parsed into the jump model; any exception is swallowed, and finally
        // guarantees a non-null model.
        try {
            if(intent.hasExtra("json")){
                jumpModel = ModelUtil.getModel(intent.getStringExtra("json"), CommonJumpModel.class);
            }
        }catch (Exception e){
            // 解析失败时使用默认模型
        }finally {
            if(jumpModel==null){
                jumpModel=new CommonJumpModel();
            }
        }
        //初始化操作
        recordView.setActivity(activity);
        recordView.setGop(gop);
        recordView.setBitrate(bitrate);
        recordView.setMaxRecordTime(maxDuration);
        recordView.setMinRecordTime(minDuration);
        recordView.setRatioMode(ratioMode);
        recordView.setVideoQuality(videoQuality);
        recordView.setResolutionMode(resolution);
        recordView.setVideoCodec(videoCodec);
        recordView.commonJumpModel = jumpModel;
    }

    /**
     * Maps resolution index 0 to 3 onto widths of 360, 480, 540 and 720 pixels; any other value
     * falls back to 540.
     */
    private int resolveOutputWidth() {
        int ret = 540;
        switch(this.resolution) {
            case 0:
                ret = 360;
                break;
            case 1:
                ret = 480;
                break;
            case 2:
                ret = 540;
                break;
            case 3:
                ret = 720;
        }

        return ret;
    }

    /**
     * The height scales the width by the ratio mode: 0 gives 4:3 (540 to 720) and 2 gives 16:9
     * (540 to 960). Any other mode, including 1, keeps the height equal to the width. Integer
     * division truncates, though 360*16/9 = 640 and 480*4/3 = 640 come out exact.
     */
    private int resolveOutputHeight() {
        int ret = this.resolveOutputWidth();
        switch(this.ratioMode) {
            case 0:
                ret = ret * 4 / 3;
                break;
            case 2:
                ret = ret * 16 / 9;
        }

        return ret;
    }
    @Override
    public void onStart() {
        super.onStart();
        /** 保证按home键之后也能收到电话*/
        initCallStateMonitor();
        if (callMuted) {
            // Shown when the last call callback left recording muted; onPause cancels it.
            toast = ToastHelper.show(activity, getResources().getString(R.string.alivc_phone_state_calling));
        }
    }
    private void initCallStateMonitor() {
        // The null check prevents a second monitor if onStart runs again before onStop; onStop
        // nulls the field, so the next onStart creates a fresh one.
        if (callStateMonitor == null) {
            callStateMonitor = new CallStateMonitor(activity);

            callStateMonitor.startListening();

            // Ringing and off-hook both mute recorded audio, and only idle unmutes it; callMuted
            // mirrors that state.
            callStateMonitor.setCallStateCallback(new CallStateMonitor.CallStateCallback() {
                @Override
                public void onCallIdle() {
                    recordView.setRecordMute(false);
                    callMuted = false;
                }

                @Override
                public void onCallRinging() {
                    recordView.setRecordMute(true);
                    callMuted = true;
                }

                @Override
                public void onCallOffHook() {
                    recordView.setRecordMute(true);
                    callMuted = true;
                }
            });
        }
    }
    /**
     * Editor settings are fixed here rather than taken from the recording parameters: ratio 2,
     * frame rate 25, gop 125, bitrate 0 and entrance "community".
     */
    private void openMediaEditor() {
        Intent intent = new Intent(activity,
                MediaActivity.class);
        intent.putExtra("video_ratio", 2);
        intent.putExtra("crop_mode",
                MediaConfig.QualityConfig.scaleMode);
        intent.putExtra("video_quality",
                MediaConfig.QualityConfig.quality);
        intent.putExtra("video_framerate", 25);
        intent.putExtra("video_gop", 125);
        intent.putExtra("video_bitrate", 0);
        intent.putExtra("entrance","community");
        // musicId is cleared on the object returned by copy() before it is serialized, so the
        // editor gets the model without a music id.
        CommonJumpModel copy = jumpModel.copy();
        copy.musicId="";
        intent.putExtra("json",copy.toJosn());

        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Preview runs only while the fragment is resumed; onPause stops it before calling super.
        recordView.startPreview();
    }

    @Override
    public void onPause() {
        recordView.stopPreview();
        super.onPause();

        if (toast != null) {
            toast.cancel();
            toast = null;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (callStateMonitor != null) {
            callStateMonitor.setCallStateCallback(null);
            callStateMonitor.stopListening();
            callStateMonitor = null;
        }
    }

    @Override
    public void onDestroy() {
        // The recorder is released before super.onDestroy; then any unfinished copy task is
        // cancelled, with interruption allowed, and its reference is dropped.
        recordView.destroyRecorder();
        super.onDestroy();

        if(resourceCopyTask != null) {
            ((ResourceCopyTask) resourceCopyTask).progressDialog.dismiss();
            resourceCopyTask.cancel(true);
            resourceCopyTask = null;
        }

        if(filterCopyTask != null) {
            filterCopyTask.cancel(true);
            filterCopyTask = null;
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2002 with RESULT_OK finalises the recording and closes the host activity.
        if (requestCode == 2002 && resultCode == Activity.RESULT_OK) {
            recordView.finishRecording();
            activity.finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            // A single denied permission among the results is enough to show the settings dialog.
            boolean allGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (!allGranted) {
                showPermissionDialog();
            }
        }
    }
    // 应用需要的权限没有允许时,弹出一个提示dialog,用户点击确定之后进入设置页面
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(getString(R.string.app_name) + "需要访问 \"相册\"、\"摄像头\" 和 \"外部存储器\",否则会影响绝大部分功能使用, 请到 \"应用信息 -> 权限\" 中设置！");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                // Opens the system app-details settings page for this package; NO_HISTORY and
                // EXCLUDE_FROM_RECENTS keep that page out of the back stack and the recents list.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        // The dialog is not cancelable, so the user must pick a button; declining closes the host
        // activity.
        builder.setCancelable(false);
        builder.setNegativeButton("暂不设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        // The dialog is created once and reused; later calls build a new builder but only re-show
        // the cached dialog when it is not already visible.
        if (permissionDialog == null) {
            permissionDialog = builder.create();
        }
        if (permissionDialog != null && !permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    AlertDialog permissionDialog = null;

    /**
     * Static, so callers can build the launch intent without a fragment; every extra key here must
     * match what readIntentParams reads, and the jump model is serialized into "json".
     */
    public static Intent buildRecordIntent(CommonJumpModel jumpModel) {
        AliyunSnapVideoParam mCropParam = new AliyunSnapVideoParam.Builder()
                //设置拍摄视频的分辨率
                .setResolutionMode(2)
                //设置拍摄视频的比例
                .setRatioMode(2)
                //拍摄模式
                .setRecordMode(2)
                //美颜等级
                .setBeautyLevel(80)
                //关闭美颜
                .setBeautyStatus(false)
                //前置摄像头或者后置摄像头
                .setCameraType(MediaConfig.RecorderConfig.cameraType)
                //闪光灯类型
                .setFlashType(MediaConfig.RecorderConfig.flashType)
                //是否支持裁剪
                .setNeedClip(true)
                //最大录制时长
                .setMaxDuration(30000)
                //最短录制时长
                .setMinDuration(2000)
                //设置质量
                .setVideoQuality(MediaConfig.RecorderConfig.quality)
                //设置GOP
                .setGop(5)
                //设置码率
                .setVideoBitrate(2000)
                //设置编码器
                .setVideoCodec(MediaConfig.RecorderConfig.codec)
                .setMinVideoDuration(4000)
                .setMaxVideoDuration(29000)
                .setMinCropDuration(29000)
                .setFrameRate(25)
                .setCropMode(MediaConfig.DisplayConfig.displayMode)
                .build();
        // Each builder value is copied into a named extra.
        Intent intent = new Intent();
        intent.putExtra("video_resolution", mCropParam.getResolutionMode());
        intent.putExtra("video_ratio", mCropParam.getRatioMode());
        intent.putExtra("record_mode", mCropParam.getRecordMode());
        intent.putExtra("filter_list", mCropParam.getFilterList());
        intent.putExtra("beauty_level", mCropParam.getBeautyLevel());
        intent.putExtra("beauty_status", mCropParam.getBeautyStatus());
        intent.putExtra("camera_type", mCropParam.getCameraType());
        intent.putExtra("falsh_type", mCropParam.getFlashType());
        intent.putExtra("need_clip", mCropParam.isNeedClip());
        intent.putExtra("max_duration", mCropParam.getMaxDuration());
        intent.putExtra("min_duration", mCropParam.getMinDuration());
        intent.putExtra("video_quality", mCropParam.getVideoQuality());
        intent.putExtra("video_gop", mCropParam.getGop());
        intent.putExtra("video_bitrate", mCropParam.getVideoBitrate());
        intent.putExtra("sort_mode", mCropParam.getSortMode());
        intent.putExtra("video_codec", mCropParam.getVideoCodec());
        intent.putExtra("video_framerate", mCropParam.getFrameRate());
        intent.putExtra("crop_mode", mCropParam.getScaleMode());
        intent.putExtra("min_crop_duration", mCropParam.getMinCropDuration());
        intent.putExtra("min_video_duration", mCropParam.getMinVideoDuration());
        intent.putExtra("max_video_duration", mCropParam.getMaxVideoDuration());
        intent.putExtra("sort_mode", mCropParam.getSortMode());
        intent.putExtra("json",ModelUtil.getjson(jumpModel));
        return intent;
    }
    /**
     * Called from TestActivity.finish after super.finish, so the record UI disappears at once
     * while the activity closes.
     */
    public void hideViews(){
        rootView.setVisibility(View.GONE);
        recordView.setVisibility(View.GONE);
    }

    private void reserved(){}

}
