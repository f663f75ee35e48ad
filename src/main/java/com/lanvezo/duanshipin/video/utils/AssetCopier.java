package com.lanvezo.duanshipin.video.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把assets中的一个目录拷贝到外部存储的指定目录，在后台线程进行，结果在主线程回调
 */
public class AssetCopier {

    private static AssetCopier instance;

    private Context context;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private CopyListener listener;

    private AssetCopier(Context context) {
        this.context = context;
    }

    public static synchronized AssetCopier getInstance(Context context) {
        if (instance == null) {
            instance = new AssetCopier(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * @param assetDir assets中的目录
     * @param destDir  外部存储根目录下的目标目录
     */
    public AssetCopier copyAssets(final String assetDir, final String destDir) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File dest = new File(Environment.getExternalStorageDirectory(), destDir);
                    copyDir(context.getAssets(), assetDir, dest);
                    notifyResult(null);
                } catch (IOException e) {
                    notifyResult(e.getMessage());
                }
            }
        }).start();
        return this;
    }

    private void copyDir(AssetManager assets, String assetPath, File dest) throws IOException {
        String[] names = assets.list(assetPath);
        if (names == null || names.length == 0) {
            copyFile(assets, assetPath, dest);
            return;
        }
        if (!dest.exists() && !dest.mkdirs()) {
            throw new IOException("can not create " + dest.getAbsolutePath());
        }
        for (String name : names) {
            copyDir(assets, assetPath + "/" + name, new File(dest, name));
        }
    }

    private void copyFile(AssetManager assets, String assetPath, File dest) throws IOException {
        InputStream in = assets.open(assetPath);
        OutputStream out = new FileOutputStream(dest);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private void notifyResult(final String errorMsg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (errorMsg == null) {
                    listener.onSuccess();
                } else {
                    listener.onError(errorMsg);
                }
            }
        });
    }

    public void setListener(CopyListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public interface CopyListener {
        void onSuccess();

        void onError(String errorMsg);
    }
}
