// Stand-in for Alibaba's real-person verification SDK com.alibaba.security.rp.RPSDK (not served by any
// registry): only the start-up initialize the app calls.
package com.alibaba.security.rp;

import android.content.Context;

public class RPSDK {
    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }
}
