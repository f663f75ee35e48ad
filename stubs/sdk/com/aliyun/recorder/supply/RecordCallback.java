// Stand-in for the Aliyun short-video SDK's com.aliyun.recorder.supply.RecordCallback (not served by any
// registry): what a recorder reports while it records, when a clip is done
// and when it cannot record.
package com.aliyun.recorder.supply;

public interface RecordCallback {
    void onProgress(long duration);

    void onComplete(boolean validClip, long clipDuration);

    void onError(int errorCode);
}
