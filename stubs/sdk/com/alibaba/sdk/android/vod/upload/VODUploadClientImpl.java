// Stand-in for Alibaba's VOD upload SDK com.alibaba.sdk.android.vod.upload.VODUploadClientImpl (not
// served by any registry). The cloud storage it sends to is not to be had, so it transfers nothing: on
// start() it walks its queue on the main looper, reports each file started (the caller then hands in
// the upload auth and address), and reports it uploaded in full when the file can be read and an auth
// and address were given, failed otherwise.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl implements VODUploadClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VodHttpClientConfig config;
    private VODUploadCallback callback;
    private boolean running;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void setVodHttpClientConfig(VodHttpClientConfig config) {
        this.config = config;
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            handler.post(this::next);
        }
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        info.setUploadAuthAndAddress(uploadAuth, uploadAddress);
    }

    private void next() {
        UploadFileInfo info = null;
        for (UploadFileInfo f : files) {
            if ("INIT".equals(f.getStatus())) {
                info = f;
                break;
            }
        }
        if (info == null) {
            running = false;
            return;
        }
        info.setStatus("UPLOADING");
        if (callback != null) {
            callback.onUploadStarted(info);
        }
        final UploadFileInfo current = info;
        handler.post(() -> {
            File file = new File(current.getFilePath());
            if (TextUtils.isEmpty(current.getUploadAuth()) || TextUtils.isEmpty(current.getUploadAddress())) {
                current.setStatus("FAILURE");
                if (callback != null) {
                    callback.onUploadFailed(current, "InvalidArgument", "no upload auth or address");
                }
            } else if (!file.isFile() || !file.canRead()) {
                current.setStatus("FAILURE");
                if (callback != null) {
                    callback.onUploadFailed(current, "FileNotExist", "cannot read " + current.getFilePath());
                }
            } else {
                long size = file.length();
                if (callback != null) {
                    callback.onUploadProgress(current, size, size);
                }
                current.setStatus("SUCCESS");
                if (callback != null) {
                    callback.onUploadSucceed(current);
                }
            }
            next();
        });
    }
}
