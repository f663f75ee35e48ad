package com.alibaba.security.biometrics.build;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

public class DefaultAuthPreChecker implements AuthPreChecker {
    public static final int ERROR_NO_CAMERA = 1;
    public static final int ERROR_NO_CAMERA_PERMISSION = 2;

    private final Context context;
    private int errorCode;

    public DefaultAuthPreChecker(Context context) {
        this.context = context;
    }

    @Override // com.alibaba.security.biometrics.build.AuthPreChecker
    public boolean check(Bundle authParams) {
        if (!this.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            this.errorCode = ERROR_NO_CAMERA;
            return false;
        }
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            this.errorCode = ERROR_NO_CAMERA_PERMISSION;
            return false;
        }
        this.errorCode = 0;
        return true;
    }

    @Override // com.alibaba.security.biometrics.build.AuthPreChecker
    public int getErrorCode() {
        return this.errorCode;
    }
}
