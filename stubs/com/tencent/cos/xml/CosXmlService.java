// Stand-in for Tencent COS XML's CosXmlService (com.tencent.cos, not served): the COS client, which
// this build does not have.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;

public class CosXmlService {

    public CosXmlService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentialProvider) {
    }
}
