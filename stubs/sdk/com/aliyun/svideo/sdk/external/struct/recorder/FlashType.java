// Stand-in for the Aliyun short-video SDK's com.aliyun.svideo.sdk.external.struct.recorder.FlashType (not served by any registry): the camera flash settings.
package com.aliyun.svideo.sdk.external.struct.recorder;

public enum FlashType { OFF, ON, AUTO, TORCH }
