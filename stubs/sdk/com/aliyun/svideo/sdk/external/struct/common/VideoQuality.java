// Stand-in for the Aliyun short-video SDK's com.aliyun.svideo.sdk.external.struct.common.VideoQuality (not served by any registry): encoder quality levels.
package com.aliyun.svideo.sdk.external.struct.common;

public enum VideoQuality { SSD, HD, SD, LD, PD, EPD }
