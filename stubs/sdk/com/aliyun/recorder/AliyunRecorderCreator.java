// Stand-in for the Aliyun short-video SDK's com.aliyun.recorder.AliyunRecorderCreator (not served by any
// registry). A camera is a device: the recorder it hands out captures nothing. While recording it
// reports the elapsed time on the main looper every 100 ms; stopping writes a small clip file at the
// output path (what was asked for: duration, mute, music) and reports the clip complete.
package com.aliyun.recorder;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class AliyunRecorderCreator {

    public static AliyunIRecorder getRecorderInstance(Context context) {
        return new Recorder();
    }

    private static class Recorder implements AliyunIRecorder {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private RecordCallback callback;
        private String outputPath;
        private String musicPath;
        private long musicStart;
        private int gop;
        private int bitrate;
        private boolean mute;
        private boolean previewing;
        private boolean recording;
        private long startedAt;

        private final Runnable progress = new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onProgress(SystemClock.elapsedRealtime() - startedAt);
                }
                handler.postDelayed(this, 100);
            }
        };

        @Override
        public void setDisplayView(GLSurfaceView view) {
        }

        @Override
        public void setRecordCallback(RecordCallback callback) {
            this.callback = callback;
        }

        @Override
        public void setOutputPath(String path) {
            outputPath = path;
        }

        @Override
        public void setGop(int gop) {
            this.gop = gop;
        }

        @Override
        public void setVideoBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        @Override
        public void setMute(boolean mute) {
            this.mute = mute;
        }

        @Override
        public void setMusic(String path, long startTime, long duration) {
            musicPath = path;
            musicStart = startTime;
        }

        @Override
        public void startPreview() {
            previewing = true;
        }

        @Override
        public void stopPreview() {
            previewing = false;
        }

        @Override
        public void startRecording() {
            if (recording || !previewing || outputPath == null) {
                if (callback != null) {
                    callback.onError(-1);
                }
                return;
            }
            recording = true;
            startedAt = SystemClock.elapsedRealtime();
            handler.postDelayed(progress, 100);
        }

        @Override
        public void stopRecording() {
            if (!recording) {
                return;
            }
            recording = false;
            handler.removeCallbacks(progress);
            final long duration = SystemClock.elapsedRealtime() - startedAt;
            final boolean valid = write(outputPath, duration);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onComplete(valid, duration);
                    }
                }
            });
        }

        @Override
        public void destroy() {
            handler.removeCallbacks(progress);
            recording = false;
            previewing = false;
            callback = null;
        }

        private boolean write(String path, long duration) {
            File file = new File(path);
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                return false;
            }
            String text = "duration=" + duration + "\nmute=" + mute + "\ngop=" + gop + "\nbitrate=" + bitrate
                    + (musicPath != null ? "\nmusic=" + musicPath + "\nmusicStart=" + musicStart : "") + "\n";
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }
}
