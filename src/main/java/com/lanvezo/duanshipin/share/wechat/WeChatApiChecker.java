/*
 * Checks that a WeChat API handle exists and that the WeChat app is installed, showing a toast and
 * returning false at the first check that fails.
 */
package com.lanvezo.duanshipin.share.wechat;

import android.app.Activity;
import android.support.annotation.Nullable;

import bestv.commonlibs.util.ToastUtil;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WeChatApiChecker {
    @Nullable
    public static boolean checkWeChatReady(Activity activity, IWXAPI api) {
        if (api == null) {
            ToastUtil.showToast(activity, "微信API没有初始化");
            return false;
        }
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast(activity, "您的手机没有检测到微信");
            return false;
        }
        return true;
    }
}
