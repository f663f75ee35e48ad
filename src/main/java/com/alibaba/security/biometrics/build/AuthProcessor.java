/*
 * Base of a chain of authentication steps. handle offers a context to each processor in turn. A
 * processor whose auth type matches marks the context PROCESSING, keeps it and runs doProcess. If
 * doProcess does not take it, the next processor tries, and whichever processor stops the walk
 * sets PROCESS_END. cancel marks the context of every processor in the chain CANCELED.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.AuthContext;

public abstract class AuthProcessor {
    protected AuthContext authContext;
    protected AuthContext.AuthType authType = AuthContext.AuthType.UNKNOWN;
    protected AuthProcessor next;

    protected abstract boolean doProcess(AuthContext authContext);

    public AuthContext.AuthType getAuthType() {
        return this.authType;
    }

    public AuthProcessor getNext() {
        return this.next;
    }

    public AuthContext getAuthContext() {
        return this.authContext;
    }

    public void setAuthContext(AuthContext authContext) {
        this.authContext = authContext;
    }

    /**
     * Appends at the end of the chain rather than replacing next, so a.setNext(b) followed by
     * a.setNext(c) gives a → b → c. A null argument is ignored.
     */
    public void setNext(AuthProcessor processor) {
        if (processor != null) {
            AuthProcessor authProcessor = this;
            while (authProcessor.next != null) {
                authProcessor = authProcessor.next;
            }
            authProcessor.next = processor;
        }
    }

    protected boolean matchesAuthType(AuthContext authContext) {
        // A processor left at UNKNOWN never matches, whatever the context's type.
        if (getAuthType() != AuthContext.AuthType.UNKNOWN && this.authType == authContext.getAuthType()) {
            return true;
        }
        return false;
    }

    public boolean handle(AuthContext authContext) {
        boolean processUsed = false;
        if (matchesAuthType(authContext)) {
            authContext.setAuthState(AuthContext.AuthState.PROCESSING);
            setAuthContext(authContext);
            processUsed = doProcess(authContext);
        }
        if (!processUsed && getNext() != null) {
            return getNext().handle(authContext);
        }
        // Reached when this processor handled the context or is the last one in the chain.
        authContext.setAuthState(AuthContext.AuthState.PROCESS_END);
        return processUsed;
    }

    public void cancel() {
        if (getAuthContext() != null) {
            getAuthContext().setAuthState(AuthContext.AuthState.CANCELED);
        }
        if (getNext() != null) {
            getNext().cancel();
        }
    }
}
