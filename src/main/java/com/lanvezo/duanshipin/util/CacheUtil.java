package com.lanvezo.duanshipin.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部与外部缓存目录）的大小与清除
 */
public class CacheUtil {

    /**
     * @return 以M为单位的缓存大小，如 "12.5M"
     */
    public static String getCacheSize(Context context) {
        long size = getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir());
        double mb = size / 1024.0 / 1024.0;
        if (size == 0) {
            return "0M";
        }
        return String.format(Locale.US, "%.1fM", mb);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
