// Stand-in for Alibaba's VOD upload SDK com.alibaba.sdk.android.vod.upload.VODUploadClientImpl (not
// served by any registry). On start() it walks its queue on the main looper and reports each file started
// (the caller then hands in the upload auth and address: Base64 JSON, {"SecurityToken"} and
// {"Endpoint","Bucket","FileName"}); it then PUTs the file to Endpoint + Bucket + "/" + FileName with the
// token as Authorization, off the main thread, and reports it uploaded or failed on the main looper.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;

import android.util.Base64;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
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
                new Thread(() -> {
                    String error = send(current, file);
                    handler.post(() -> {
                        if (error == null) {
                            long size = file.length();
                            if (callback != null) {
                                callback.onUploadProgress(current, size, size);
                            }
                            current.setStatus("SUCCESS");
                            if (callback != null) {
                                callback.onUploadSucceed(current);
                            }
                        } else {
                            current.setStatus("FAILURE");
                            if (callback != null) {
                                callback.onUploadFailed(current, "UploadFailed", error);
                            }
                        }
                        next();
                    });
                }).start();
                return;
            }
            next();
        });
    }

    /** Sends the file to the address in the ticket; null when it arrived, else the reason. */
    private String send(UploadFileInfo info, File file) {
        HttpURLConnection conn = null;
        try {
            JSONObject address = new JSONObject(new String(Base64.decode(info.getUploadAddress(), Base64.DEFAULT), "UTF-8"));
            JSONObject auth = new JSONObject(new String(Base64.decode(info.getUploadAuth(), Base64.DEFAULT), "UTF-8"));
            String endpoint = address.getString("Endpoint");
            URL url = new URL(endpoint + (endpoint.endsWith("/") ? "" : "/") + address.getString("Bucket") + "/" + address.getString("FileName"));
            conn = (HttpURLConnection) url.openConnection();
            int timeout = config != null ? config.getConnectionTimeout() : 15000;
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(config != null ? config.getSocketTimeout() : 15000);
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setRequestProperty("Authorization", auth.getString("SecurityToken"));
            conn.setFixedLengthStreamingMode(file.length());
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            int code = conn.getResponseCode();
            return code / 100 == 2 ? null : "HTTP " + code;
        } catch (Exception e) {
            return String.valueOf(e);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
