package com.lanvezo.duanshipin.recorder.util;

/**
 * 录制资源的根目录（以分隔符结尾），由RecorderInitializer设置
 */
public class StoragePaths {
    public static String rootDir = "";
}
