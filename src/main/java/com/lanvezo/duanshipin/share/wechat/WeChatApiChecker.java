package com.lanvezo.duanshipin.share.wechat;

import android.app.Activity;
import android.support.annotation.Nullable;

import bestv.commonlibs.util.ToastUtil;

import com.tencent.a.a.e.b_2;

public class WeChatApiChecker {
    @Nullable
    public static boolean checkWeChatReady(Activity activity, b_2 api) {
        if (api == null) {
            ToastUtil.showToast(activity, "微信API没有初始化");
            return false;
        }
        if (!api.a()) {
            ToastUtil.showToast(activity, "您的手机没有检测到微信");
            return false;
        }
        return true;
    }
}
