package com.lanvezo.duanshipin.recorder.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把assets中的AliyunDemo资源（滤镜、音乐等）拷贝到StoragePaths.rootDir下
 */
public class ResourceCopier {
    private static final String ASSET_DIR = "AliyunDemo";

    public static void copyResources(Context context) {
        if (context == null) {
            return;
        }
        copyAsset(context.getAssets(), ASSET_DIR, new File(StoragePaths.rootDir + ASSET_DIR));
    }

    private static void copyAsset(AssetManager assets, String assetPath, File target) {
        try {
            String[] children = assets.list(assetPath);
            if (children != null && children.length > 0) {
                target.mkdirs();
                for (String child : children) {
                    copyAsset(assets, assetPath + "/" + child, new File(target, child));
                }
                return;
            }
            if (target.exists()) {
                return;
            }
            InputStream in = assets.open(assetPath);
            OutputStream out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
