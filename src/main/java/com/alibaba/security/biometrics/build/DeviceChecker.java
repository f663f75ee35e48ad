package com.alibaba.security.biometrics.build;

public class DeviceChecker {
    /** The liveness detector ships only as an ARM build that needs NEON (or arm64 ASIMD). */
    public static boolean isDeviceSupported() {
        return !SoLibLoader.isX86Device() && SoLibLoader.hasNeonSupport();
    }
}
