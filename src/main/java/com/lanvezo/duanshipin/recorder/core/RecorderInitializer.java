package com.lanvezo.duanshipin.recorder.core;

import android.app.Application;

import com.aliyun.common.utils.StorageUtils;
import com.lanvezo.duanshipin.recorder.util.StoragePaths;

import java.io.File;

/**
 * 应用启动时初始化录制模块：确定录制资源目录
 */
public class RecorderInitializer {
    private static RecorderInitializer instance;

    public static synchronized RecorderInitializer getInstance() {
        if (instance == null) {
            instance = new RecorderInitializer();
        }
        return instance;
    }

    public void init(Application application) {
        StoragePaths.rootDir = StorageUtils.getCacheDirectory(application).getAbsolutePath() + File.separator;
    }
}
