package com.alibaba.security.biometrics.build;

import android.os.Bundle;

public interface AuthPreChecker {
    boolean check(Bundle authParams);

    int getErrorCode();
}
