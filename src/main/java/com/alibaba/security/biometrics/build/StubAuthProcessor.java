/*
 * Placeholder processor that never matches or handles a context, so in a chain it always passes
 * the request on to the next processor.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.AuthContext;

public class StubAuthProcessor extends AuthProcessor {
    @Override // com.alibaba.security.biometrics.build.AuthProcessor
    protected boolean matchesAuthType(AuthContext authContext) {
        return false;
    }

    @Override // com.alibaba.security.biometrics.build.AuthProcessor
    protected boolean doProcess(AuthContext authContext) {
        return false;
    }
}
