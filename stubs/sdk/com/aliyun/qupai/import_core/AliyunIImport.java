// Stand-in for the Aliyun short-video SDK's com.aliyun.qupai.import_core.AliyunIImport (not served by
// any registry): an import project that collects clips and writes its project file.
package com.aliyun.qupai.import_core;

import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoClip;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;

public interface AliyunIImport {
    void setVideoParam(AliyunVideoParam param);

    int addMediaClip(AliyunVideoClip clip);

    /** Writes the project file and returns its path. */
    String generateProjectConfigure();
}
