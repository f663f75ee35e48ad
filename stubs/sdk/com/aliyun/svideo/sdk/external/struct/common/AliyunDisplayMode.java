// Stand-in for the Aliyun short-video SDK's com.aliyun.svideo.sdk.external.struct.common.AliyunDisplayMode (not served by any registry): how a clip is fitted in an import project.
package com.aliyun.svideo.sdk.external.struct.common;

public enum AliyunDisplayMode { DEFAULT, CLIP }
