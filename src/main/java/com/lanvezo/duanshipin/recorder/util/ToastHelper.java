package com.lanvezo.duanshipin.recorder.util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    /**
     * 显示提示并返回该Toast，便于调用方取消
     */
    public static Toast show(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
