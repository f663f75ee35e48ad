// Stand-in for Alibaba's VOD upload SDK com.alibaba.sdk.android.vod.upload.VODUploadClient (not served by
// any registry): the upload client interface.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;

public interface VODUploadClient {
    void setVodHttpClientConfig(VodHttpClientConfig config);

    void init(VODUploadCallback callback);

    void addFile(String filePath, VodInfo vodInfo);

    void start();

    void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress);
}
