// Stand-in for Alibaba's biometrics SDK display helper com.alibaba.security.biometrics.face.auth.util.DisplayUtil
// (not served by any registry): keeps the back-camera setting passed in the request.
package com.alibaba.security.biometrics.face.auth.util;

public class DisplayUtil {
    private static String backCameraConfig;

    public static void setBackCameraConfig(String config) {
        backCameraConfig = config;
    }
}
