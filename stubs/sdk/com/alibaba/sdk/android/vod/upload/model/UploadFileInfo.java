// Stand-in for Alibaba's VOD upload SDK com.alibaba.sdk.android.vod.upload.model.UploadFileInfo (not
// served by any registry): one queued file, its description and where its upload stands.
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {
    private final String filePath;
    private final VodInfo vodInfo;
    String status = "INIT";
    String uploadAuth;
    String uploadAddress;

    public UploadFileInfo(String filePath, VodInfo vodInfo) {
        this.filePath = filePath;
        this.vodInfo = vodInfo;
    }

    public String getFilePath() { return filePath; }
    public VodInfo getVodInfo() { return vodInfo; }
    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }
    public String getUploadAuth() { return uploadAuth; }
    public String getUploadAddress() { return uploadAddress; }

    public void setUploadAuthAndAddress(String uploadAuth, String uploadAddress) {
        this.uploadAuth = uploadAuth;
        this.uploadAddress = uploadAddress;
    }

    @Override
    public String toString() {
        return "UploadFileInfo{filePath=" + filePath + ", status=" + status + "}";
    }
}
