// Stand-in for Alibaba's VOD upload SDK com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig
// (not served by any registry): retry count and timeouts, made by its builder.
package com.alibaba.sdk.android.vod.upload.session;

public class VodHttpClientConfig {
    private int maxRetryCount;
    private int connectionTimeout;
    private int socketTimeout;

    public int getMaxRetryCount() { return maxRetryCount; }
    public int getConnectionTimeout() { return connectionTimeout; }
    public int getSocketTimeout() { return socketTimeout; }

    public static class Builder {
        private final VodHttpClientConfig c = new VodHttpClientConfig();

        public Builder setMaxRetryCount(int n) { c.maxRetryCount = n; return this; }
        public Builder setConnectionTimeout(int ms) { c.connectionTimeout = ms; return this; }
        public Builder setSocketTimeout(int ms) { c.socketTimeout = ms; return this; }
        public VodHttpClientConfig build() { return c; }
    }
}
