/*
 * Holds a temporary-credential response: a result with a request id, an assumed role user (arn and
 * role id) and a credentials block with a security token, expiration, access key id and secret.
 * All classes are plain accessors over private fields, and nothing here checks or refreshes
 * expiry. result is null until setResult is called, so callers check it before reading the nested
 * parts.
 */
package com.lanvezo.duanshipin.model;

/**
 * 授权
 */
public class SecurityTokenModel {

    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    /**
     * The nested objects are null until set. The getters return them without creating defaults, so
     * each level needs its own null check.
     */
    public static class ResultEntity {

        private String RequestId;
        private AssumedRoleUserEntity AssumedRoleUser;
        private CredentialsEntity Credentials;

        public String getRequestId() {
            return RequestId;
        }

        public void setRequestId(String RequestId) {
            this.RequestId = RequestId;
        }

        public AssumedRoleUserEntity getAssumedRoleUser() {
            return AssumedRoleUser;
        }

        public void setAssumedRoleUser(AssumedRoleUserEntity AssumedRoleUser) {
            this.AssumedRoleUser = AssumedRoleUser;
        }

        public CredentialsEntity getCredentials() {
            return Credentials;
        }

        public void setCredentials(CredentialsEntity Credentials) {
            this.Credentials = Credentials;
        }

        /**
         * Holds only two strings, the arn and the assumed role id.
         */
        public static class AssumedRoleUserEntity {

            private String Arn;
            private String AssumedRoleId;

            public String getArn() {
                return Arn;
            }

            public void setArn(String Arn) {
                this.Arn = Arn;
            }

            public String getAssumedRoleId() {
                return AssumedRoleId;
            }

            public void setAssumedRoleId(String AssumedRoleId) {
                this.AssumedRoleId = AssumedRoleId;
            }
        }

        public static class CredentialsEntity {

            private String SecurityToken;
            /**
             * Expiration is a plain string that is never parsed or compared with the clock here,
             * so callers must decide whether the credentials are stale.
             */
            private String Expiration;
            private String AccessKeySecret;
            private String AccessKeyId;

            public String getSecurityToken() {
                return SecurityToken;
            }

            public void setSecurityToken(String SecurityToken) {
                this.SecurityToken = SecurityToken;
            }

            public String getExpiration() {
                return Expiration;
            }

            public void setExpiration(String Expiration) {
                this.Expiration = Expiration;
            }

            public String getAccessKeySecret() {
                return AccessKeySecret;
            }

            public void setAccessKeySecret(String AccessKeySecret) {
                this.AccessKeySecret = AccessKeySecret;
            }

            public String getAccessKeyId() {
                return AccessKeyId;
            }

            public void setAccessKeyId(String AccessKeyId) {
                this.AccessKeyId = AccessKeyId;
            }
        }
    }
}
