// Stand-in for the Aliyun short-video SDK's com.aliyun.svideo.sdk.external.struct.recorder.CameraType (not served by any registry): front or back camera.
package com.aliyun.svideo.sdk.external.struct.recorder;

public enum CameraType { BACK, FRONT }
