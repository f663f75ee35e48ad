// Stand-in for the QQ Open SDK's application-context holder in com.tencent.open.utils (not served by any
// registry): keeps the application context the SDK was set up with.
package com.tencent.open.utils;

import android.content.Context;

public class AppContextHolder {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }
}
