package cn.com.chinatelecom.account.lib.app.utils;

public class DebugSettings {
    public static boolean enabled = false;
}
