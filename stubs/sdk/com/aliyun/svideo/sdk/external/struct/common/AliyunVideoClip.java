// Stand-in for the Aliyun short-video SDK's com.aliyun.svideo.sdk.external.struct.common.AliyunVideoClip (not served by any registry): one clip of an import project, made by its builder.
package com.aliyun.svideo.sdk.external.struct.common;

public class AliyunVideoClip {
    private String source;
    private long startTime;
    private long endTime;
    private AliyunDisplayMode displayMode;

    public String getSource() { return source; }
    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }
    public AliyunDisplayMode getDisplayMode() { return displayMode; }

    public static class Builder {
        private final AliyunVideoClip c = new AliyunVideoClip();

        public Builder source(String source) { c.source = source; return this; }
        public Builder startTime(long startTime) { c.startTime = startTime; return this; }
        public Builder endTime(long endTime) { c.endTime = endTime; return this; }
        public Builder displayMode(AliyunDisplayMode displayMode) { c.displayMode = displayMode; return this; }
        public AliyunVideoClip build() { return c; }
    }
}
