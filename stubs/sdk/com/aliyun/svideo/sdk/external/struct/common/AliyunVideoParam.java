// Stand-in for the Aliyun short-video SDK's com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam (not served by any registry): output video settings, made by its builder.
package com.aliyun.svideo.sdk.external.struct.common;

import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;

import java.io.Serializable;

public class AliyunVideoParam implements Serializable {
    private int gop;
    private int bitrate;
    private int crf;
    private int frameRate;
    private int outputWidth;
    private int outputHeight;
    private VideoQuality videoQuality;
    private VideoCodecs videoCodec;

    public int getGop() { return gop; }
    public int getBitrate() { return bitrate; }
    public int getCrf() { return crf; }
    public int getFrameRate() { return frameRate; }
    public int getOutputWidth() { return outputWidth; }
    public int getOutputHeight() { return outputHeight; }
    public VideoQuality getVideoQuality() { return videoQuality; }
    public VideoCodecs getVideoCodec() { return videoCodec; }

    public static class Builder {
        private final AliyunVideoParam p = new AliyunVideoParam();

        public Builder gop(int gop) { p.gop = gop; return this; }
        public Builder bitrate(int bitrate) { p.bitrate = bitrate; return this; }
        public Builder crf(int crf) { p.crf = crf; return this; }
        public Builder frameRate(int frameRate) { p.frameRate = frameRate; return this; }
        public Builder outputWidth(int outputWidth) { p.outputWidth = outputWidth; return this; }
        public Builder outputHeight(int outputHeight) { p.outputHeight = outputHeight; return this; }
        public Builder videoQuality(VideoQuality videoQuality) { p.videoQuality = videoQuality; return this; }
        public Builder videoCodec(VideoCodecs videoCodec) { p.videoCodec = videoCodec; return this; }
        public AliyunVideoParam build() { return p; }
    }
}
