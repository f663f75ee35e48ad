// Stand-in for the Aliyun short-video SDK's resource downloader (not served by any registry), under the
// shortened names its callers use: c_2 = DownloaderManager, a() = getInstance(), a(Context) = init.
// It downloads nothing; init only keeps the application context.
package com.aliyun.downloader;

import android.content.Context;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private Context context;

    public static c_2 a() {
        return INSTANCE;
    }

    public void a(Context context) {
        this.context = context.getApplicationContext();
    }
}
