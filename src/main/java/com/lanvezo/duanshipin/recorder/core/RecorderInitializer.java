package com.lanvezo.duanshipin.recorder.core;

import android.app.Application;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.svideo.base.a_2;
import com.aliyun.svideo.base.d_2;
import com.lanvezo.duanshipin.recorder.util.StoragePaths;
import com.lanvezo.duanshipin.ui.organization.publish.AssociationListActivity;

import java.io.File;

/**
 * 应用启动时初始化录制模块：确定录制资源目录，登记录制/导入完成后进入的界面（选择社群后发布）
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
        d_2.a().b().setTagClassName(a_2.a_3.RECORD_TARGET_CLASSNAME, AssociationListActivity.class.getName());
    }
}
