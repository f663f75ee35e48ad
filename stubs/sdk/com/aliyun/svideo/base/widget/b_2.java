// Stand-in for the Aliyun short-video UI kit's ProgressDialog (not served by any registry), under the
// shortened names its callers use: b_2 = ProgressDialog, a(String) = setMessage, f(int) = setProgressStyle.
package com.aliyun.svideo.base.widget;

import android.content.Context;

public class b_2 extends android.app.ProgressDialog {

    public b_2(Context context) {
        super(context);
    }

    public void a(String message) {
        setMessage(message);
    }

    public void f(int style) {
        setProgressStyle(style);
    }
}
