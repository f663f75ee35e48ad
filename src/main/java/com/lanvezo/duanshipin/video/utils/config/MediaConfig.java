package com.lanvezo.duanshipin.video.utils.config;

import android.os.Environment;

import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;

/**
 * 播放、录制和编辑用到的默认配置
 */
public class MediaConfig {

    /**
     * 播放器边播边存的缓存目录
     */
    public static String cachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/aliyun/cache";

    /**
     * 录制参数
     */
    public static class RecorderConfig {
        public static CameraType cameraType = CameraType.FRONT;
        public static FlashType flashType = FlashType.OFF;
        public static VideoQuality quality = VideoQuality.HD;
        public static VideoCodecs codec = VideoCodecs.H264_HARDWARE;
    }

    /**
     * 录制画面的显示方式
     */
    public static class DisplayConfig {
        public static VideoDisplayMode displayMode = VideoDisplayMode.FILL;
    }

    /**
     * 导入编辑的画面与质量
     */
    public static class QualityConfig {
        public static VideoDisplayMode scaleMode = VideoDisplayMode.SCALE;
        public static VideoQuality quality = VideoQuality.HD;
    }
}
