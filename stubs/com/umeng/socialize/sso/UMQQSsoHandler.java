// Stand-in for Umeng social 4.x's UMQQSsoHandler (com.umeng.socialize, not served): platform registration,
// which has nothing to register with here.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
    }

    public void addToSocialSDK() {
    }
}
