// Stand-in for the Aliyun VOD player SDK's com.aliyun.vodplayer.media.AliyunLocalSource (not served by
// any registry): a plain URL or file path source, made by its builder.
package com.aliyun.vodplayer.media;

public class AliyunLocalSource {
    private String source;
    private String title;

    public String getSource() { return source; }
    public String getTitle() { return title; }

    public static class AliyunLocalSourceBuilder {
        private final AliyunLocalSource built = new AliyunLocalSource();

        public void setSource(String source) { built.source = source; }
        public void setTitle(String title) { built.title = title; }
        public AliyunLocalSource build() { return built; }
    }
}
