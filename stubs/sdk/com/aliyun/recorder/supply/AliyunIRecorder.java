// Stand-in for the Aliyun short-video SDK's com.aliyun.recorder.supply.AliyunIRecorder (not served by any
// registry): the recorder the record view drives.
package com.aliyun.recorder.supply;

import android.opengl.GLSurfaceView;

public interface AliyunIRecorder {
    void setDisplayView(GLSurfaceView view);

    void setRecordCallback(RecordCallback callback);

    void setOutputPath(String path);

    void setGop(int gop);

    void setVideoBitrate(int bitrate);

    void setMute(boolean mute);

    void setMusic(String path, long startTime, long duration);

    void startPreview();

    void stopPreview();

    void startRecording();

    void stopRecording();

    void destroy();
}
