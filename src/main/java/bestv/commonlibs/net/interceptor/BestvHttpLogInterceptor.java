/*
 * Supplies OkHttp logging interceptors set to BODY level. Each log line goes to LogUtil.e under
 * the HttpLog tag. Callers get either one shared instance that is created lazily or a new instance
 * on each call.
 */
package bestv.commonlibs.net.interceptor;

import bestv.commonlibs.util.LogUtil;

import okhttp3.logging.HttpLoggingInterceptor;

public class BestvHttpLogInterceptor {
    private static String TAG = "HttpLog";
    private static HttpLoggingInterceptor httpLoggingInterceptor;
    private BestvHttpLogInterceptor() {

    }
    public static HttpLoggingInterceptor getHttpLoggingInterceptor() {
        // The instance is built on the first call and kept in the static field, so later callers
        // share the same object and its level.
        if (httpLoggingInterceptor == null) {
            httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LogUtil.e(TAG, "message====" + message);
                }
            });
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        }
        return httpLoggingInterceptor;
    }
    /**
     * The local variable shadows the static field, so this method never creates or returns the
     * cached shared instance.
     */
    public static HttpLoggingInterceptor getNewHttpLoggingInterceptor() {
        HttpLoggingInterceptor   httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.e(TAG, "message====" + message);
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }
}
