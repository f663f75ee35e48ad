package bestv.commonlibs.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import bestv.commonlibs.CommonLibs;

public class ToastUtil {

    public static void showToast(String msg) {
        showToast(CommonLibs.getContext(), msg);
    }

    public static void showToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
