package cn.com.chinatelecom.account.lib.app.utils;

import android.util.SparseArray;

public class ErrorMessages {
    private static final SparseArray<String> MESSAGES = new SparseArray<>();

    static {
        MESSAGES.put(0, "成功");
        MESSAGES.put(-7002, "用户取消登录");
        MESSAGES.put(-7005, "登录结果为空");
        MESSAGES.put(-8100, "网络不可用");
        MESSAGES.put(-8102, "免密认证失败");
        MESSAGES.put(-710001, "取号失败");
        MESSAGES.put(-710002, "token失效的账号的openid与免密认证的不一致");
        MESSAGES.put(-720002, "请求服务器失败");
        MESSAGES.put(-730001, "网络未连接");
        MESSAGES.put(-7999001, "登录服务暂不可用");
        MESSAGES.put(-8994014, "用户点击切换其他登录方式");
        MESSAGES.put(-899405, "自动切换其他登录方式");
    }

    public static String getMessage(int code) {
        return MESSAGES.get(code, "未知错误(" + code + ")");
    }
}
