// Stand-in for the Aliyun short-video SDK's com.aliyun.qupai.editor.AliyunIComposeCallBack (not served by
// any registry): what a compose job reports.
package com.aliyun.qupai.editor;

public interface AliyunIComposeCallBack {
    void onComposeError(int errorCode);

    void onComposeProgress(int progress);

    void onComposeCompleted();
}
