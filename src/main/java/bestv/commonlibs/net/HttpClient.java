package bestv.commonlibs.net;

import bestv.commonlibs.net.interceptor.BestvHttpLogInterceptor;
import bestv.commonlibs.net.interceptor.HttpInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClient {
    private static final long TIMEOUT = 15;

    private static OkHttpClient okHttpClient;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .addInterceptor(HttpInterceptor.interceptor)
                    .addInterceptor(BestvHttpLogInterceptor.getHttpLoggingInterceptor())
                    .build();
        }
        return okHttpClient;
    }

    public static OkHttpClient getNewOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(HttpInterceptor.getNewInterceptor())
                .addInterceptor(BestvHttpLogInterceptor.getNewHttpLoggingInterceptor())
                .build();
    }
}
