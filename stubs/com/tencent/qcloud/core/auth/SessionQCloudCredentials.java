// Stand-in for Tencent qcloud core's SessionQCloudCredentials (com.tencent.qcloud, not served):
// temporary key, secret and session token with their validity window.
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials implements QCloudLifecycleCredentials {

    private final String mSecretId;
    private final String mSecretKey;
    private final String mToken;
    private final long mStartTime;
    private final long mExpiredTime;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        mSecretId = secretId;
        mSecretKey = secretKey;
        mToken = token;
        mStartTime = startTime;
        mExpiredTime = expiredTime;
    }
}
