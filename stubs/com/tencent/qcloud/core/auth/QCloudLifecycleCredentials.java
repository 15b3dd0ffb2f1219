// Stand-in for Tencent qcloud core's QCloudLifecycleCredentials (com.tencent.qcloud, not served).
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
}
