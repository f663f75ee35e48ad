package com.lanvezo.duanshipin.recorder.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import bestv.commonlibs.model.CommonJumpModel;

import com.aliyun.recorder.AliyunRecorderCreator;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.lanvezo.duanshipin.recorder.AliyunSVideoGlSurfaceView;
import com.lanvezo.duanshipin.recorder.MusicActivity;
import com.lanvezo.duanshipin.recorder.util.StoragePaths;

import java.io.File;

/**
 * 录制界面：录制器预览、录制按钮（点击开始/停止）与进度、音乐、返回与"编辑上传"入口。
 * 一段录制结束后通过CompleteListener回传文件路径和时长(ms)。
 */
public class AliyunSVideoRecordView extends FrameLayout {
    public CommonJumpModel commonJumpModel;

    public static final int REQUEST_MUSIC = 2001;

    private FragmentActivity activity;
    private AliyunSVideoGlSurfaceView previewView;
    private TextView recordButton;
    private TextView progressText;
    private TextView musicButton;
    private AliyunIRecorder recorder;
    private boolean previewing;
    private Handler handler = new Handler(Looper.getMainLooper());

    private int gop;
    private int bitrate;
    private int maxRecordTime = 30000;
    private int minRecordTime = 2000;
    private int ratioMode;
    private int resolutionMode = 2;
    private VideoQuality videoQuality;
    private VideoCodecs videoCodec;
    private boolean recordMute;

    private boolean recording;
    private String outputPath;

    private BackClickListener backClickListener;
    private CompleteListener completeListener;
    private EditUploadListener editUploadListener;

    //达到最长录制时间时自动停止
    private Runnable maxDurationRunnable = new Runnable() {
        @Override
        public void run() {
            stopRecording();
        }
    };

    public AliyunSVideoRecordView(Context context) {
        this(context, null);
    }

    public AliyunSVideoRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        setBackgroundColor(Color.BLACK);
        previewView = new AliyunSVideoGlSurfaceView(context);
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recorder = AliyunRecorderCreator.getRecorderInstance(context);
        recorder.setDisplayView(previewView);
        recorder.setRecordCallback(new RecordCallback() {
            @Override
            public void onProgress(long duration) {
                progressText.setText(String.format("%.1f秒", duration / 1000f));
            }

            @Override
            public void onComplete(boolean validClip, long clipDuration) {
                onClipComplete(validClip, (int) clipDuration);
            }

            @Override
            public void onError(int errorCode) {
                recording = false;
                handler.removeCallbacks(maxDurationRunnable);
                recordButton.setText("录制");
            }
        });

        TextView backButton = createButton(context, "返回", Gravity.TOP | Gravity.LEFT);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) {
                    backClickListener.onClick();
                }
            }
        });

        recordButton = createButton(context, "录制", Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        recordButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recording) {
                    stopRecording();
                } else {
                    startRecording();
                }
            }
        });

        progressText = createButton(context, "", Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        musicButton = createButton(context, "音乐", Gravity.TOP | Gravity.RIGHT);
        musicButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null && !recording) {
                    Intent intent = new Intent(activity, MusicActivity.class);
                    intent.putExtra("music_max_record_time", maxRecordTime);
                    activity.startActivityForResult(intent, REQUEST_MUSIC);
                }
            }
        });

        TextView uploadButton = createButton(context, "上传", Gravity.BOTTOM | Gravity.RIGHT);
        uploadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editUploadListener != null && !recording) {
                    editUploadListener.onEditUpload();
                }
            }
        });
    }

    private TextView createButton(Context context, String text, int gravity) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(16);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
        addView(button, params);
        return button;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setGop(int gop) {
        this.gop = gop;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setMaxRecordTime(int maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
    }

    public void setMinRecordTime(int minRecordTime) {
        this.minRecordTime = minRecordTime;
    }

    public void setRatioMode(int ratioMode) {
        this.ratioMode = ratioMode;
    }

    public void setVideoQuality(VideoQuality videoQuality) {
        this.videoQuality = videoQuality;
    }

    public void setResolutionMode(int resolutionMode) {
        this.resolutionMode = resolutionMode;
    }

    public void setVideoCodec(VideoCodecs videoCodec) {
        this.videoCodec = videoCodec;
    }

    /**
     * 静音录制（通话中），对之后开始的录制生效
     */
    public void setRecordMute(boolean recordMute) {
        this.recordMute = recordMute;
    }

    /**
     * 选中的音乐（MusicActivity的结果），对之后开始的录制生效；路径为空时不配乐
     */
    public void setMusic(String path, int startTime) {
        recorder.setMusic(path, startTime, maxRecordTime);
        musicButton.setText(path == null ? "音乐" : new File(path).getName());
    }

    public void setBackClickListener(BackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public void setOnEditUploadListener(EditUploadListener editUploadListener) {
        this.editUploadListener = editUploadListener;
    }

    public void startPreview() {
        if (!previewing) {
            previewing = true;
            recorder.startPreview();
        }
    }

    public void stopPreview() {
        if (recording) {
            stopRecording();
        }
        previewing = false;
        recorder.stopPreview();
    }

    private void startRecording() {
        if (!previewing) {
            startPreview();
        }
        File dir = new File(StoragePaths.rootDir + "AliyunDemo/record");
        dir.mkdirs();
        outputPath = new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
        recorder.setOutputPath(outputPath);
        recorder.setGop(gop);
        recorder.setVideoBitrate(bitrate);
        recorder.setMute(recordMute);
        recording = true;
        recordButton.setText("停止");
        handler.postDelayed(maxDurationRunnable, maxRecordTime);
        recorder.startRecording();
    }

    private void stopRecording() {
        if (!recording) {
            return;
        }
        handler.removeCallbacks(maxDurationRunnable);
        recording = false;
        recordButton.setText("录制");
        recorder.stopRecording();
    }

    private void onClipComplete(boolean saved, int duration) {
        //短于最短录制时长的片段丢弃
        if (!saved || duration < minRecordTime) {
            new File(outputPath).delete();
            progressText.setText("");
            return;
        }
        if (completeListener != null) {
            completeListener.onComplete(outputPath, duration);
        }
    }

    /**
     * 结束录制（已进入下一步后调用），正在录制的片段被保存
     */
    public void finishRecording() {
        stopRecording();
    }

    public void destroyRecorder() {
        handler.removeCallbacks(maxDurationRunnable);
        recording = false;
        recorder.destroy();
    }

    public interface BackClickListener {
        void onClick();
    }

    public interface CompleteListener {
        void onComplete(String path, int duration);
    }

    public interface EditUploadListener {
        void onEditUpload();
    }
}
