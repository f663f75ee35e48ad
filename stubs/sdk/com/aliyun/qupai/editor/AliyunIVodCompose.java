// Stand-in for the Aliyun short-video SDK's com.aliyun.qupai.editor.AliyunIVodCompose (not served by any
// registry): turns an import project into one video file.
package com.aliyun.qupai.editor;

import android.content.Context;

public interface AliyunIVodCompose {
    void init(Context context);

    int compose(String configPath, String outputPath, AliyunIComposeCallBack callBack);

    void release();
}
