// Stand-in for Tencent qcloud core's BasicLifecycleCredentialProvider (com.tencent.qcloud, not
// served): a source of temporary credentials.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public abstract class BasicLifecycleCredentialProvider {

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;
}
