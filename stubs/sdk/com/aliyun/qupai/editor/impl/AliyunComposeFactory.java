// Stand-in for the Aliyun short-video SDK's com.aliyun.qupai.editor.impl.AliyunComposeFactory (not served
// by any registry). An encoder is a device: the compose job it hands out encodes nothing. It reads the
// project file written by the import stand-in (com.aliyun.qupai.import_core.AliyunImportCreator), copies
// the clips' bytes one after another into the output file and reports progress and completion on the
// main looper, or an error when the project or a clip cannot be read.
package com.aliyun.qupai.editor.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIVodCompose;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AliyunComposeFactory {

    public static AliyunIVodCompose createAliyunVodCompose() {
        return new Compose();
    }

    private static class Compose implements AliyunIVodCompose {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void init(Context context) {
        }

        @Override
        public int compose(final String configPath, final String outputPath, final AliyunIComposeCallBack callBack) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String text = new String(Files.readAllBytes(new File(configPath).toPath()), StandardCharsets.UTF_8);
                        JSONArray clips = new JSONObject(text).getJSONArray("clips");
                        File out = new File(outputPath);
                        if (out.getParentFile() != null) {
                            out.getParentFile().mkdirs();
                        }
                        try (OutputStream stream = new FileOutputStream(out)) {
                            for (int i = 0; i < clips.length(); i++) {
                                stream.write(Files.readAllBytes(new File(clips.getJSONObject(i).getString("source")).toPath()));
                                callBack.onComposeProgress((i + 1) * 100 / clips.length());
                            }
                        }
                        callBack.onComposeCompleted();
                    } catch (Exception e) {
                        callBack.onComposeError(-1);
                    }
                }
            });
            return 0;
        }

        @Override
        public void release() {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
