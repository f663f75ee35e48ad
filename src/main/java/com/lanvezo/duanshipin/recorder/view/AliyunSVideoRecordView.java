package com.lanvezo.duanshipin.recorder.view;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import bestv.commonlibs.model.CommonJumpModel;

import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.lanvezo.duanshipin.recorder.util.StoragePaths;

import java.io.File;

/**
 * 录制界面：摄像头预览、录制按钮（点击开始/停止）、返回与"编辑上传"入口。
 * 一段录制结束后通过CompleteListener回传文件路径和时长(ms)。
 */
public class AliyunSVideoRecordView extends FrameLayout {
    public CommonJumpModel commonJumpModel;

    private FragmentActivity activity;
    private SurfaceView previewView;
    private TextView recordButton;
    private Camera camera;
    private MediaRecorder mediaRecorder;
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
    private long recordStartTime;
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
        previewView = new SurfaceView(context);
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        previewView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    if (camera != null) {
                        camera.setPreviewDisplay(holder);
                        camera.startPreview();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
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
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(previewView.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
        }
    }

    public void stopPreview() {
        if (recording) {
            stopRecording();
        }
        releaseCamera();
    }

    private void startRecording() {
        if (camera == null) {
            startPreview();
        }
        if (camera == null) {
            return;
        }
        File dir = new File(StoragePaths.rootDir + "AliyunDemo/record");
        dir.mkdirs();
        outputPath = new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
        try {
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            if (!recordMute) {
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            }
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (!recordMute) {
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            int width = outputWidth();
            mediaRecorder.setVideoSize(outputHeight(width), width);
            if (bitrate > 0) {
                mediaRecorder.setVideoEncodingBitRate(bitrate * 1000);
            }
            mediaRecorder.setOrientationHint(90);
            mediaRecorder.setOutputFile(outputPath);
            mediaRecorder.setPreviewDisplay(previewView.getHolder().getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
            recordStartTime = SystemClock.elapsedRealtime();
            recordButton.setText("停止");
            handler.postDelayed(maxDurationRunnable, maxRecordTime);
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
        }
    }

    private void stopRecording() {
        if (!recording) {
            return;
        }
        handler.removeCallbacks(maxDurationRunnable);
        recording = false;
        recordButton.setText("录制");
        int duration = (int) (SystemClock.elapsedRealtime() - recordStartTime);
        boolean saved = true;
        try {
            mediaRecorder.stop();
        } catch (Exception e) {
            saved = false;
        }
        releaseRecorder();
        //短于最短录制时长的片段丢弃
        if (!saved || duration < minRecordTime) {
            new File(outputPath).delete();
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
        if (recording) {
            recording = false;
            try {
                mediaRecorder.stop();
            } catch (Exception e) {
            }
        }
        releaseRecorder();
        releaseCamera();
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (Exception e) {
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 分辨率 0-3 对应宽 360/480/540/720
     */
    private int outputWidth() {
        switch (resolutionMode) {
            case 0:
                return 360;
            case 1:
                return 480;
            case 3:
                return 720;
            default:
                return 540;
        }
    }

    /**
     * 比例 0为3:4，2为9:16，其余为1:1
     */
    private int outputHeight(int width) {
        switch (ratioMode) {
            case 0:
                return width * 4 / 3;
            case 2:
                return width * 16 / 9;
            default:
                return width;
        }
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
