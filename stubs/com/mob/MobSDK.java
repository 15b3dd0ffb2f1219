// Stand-in for MobSDK (com.mob, not served): the ShareSDK core's setup and privacy-consent report.
package com.mob;

import android.content.Context;

public final class MobSDK {
    private static Context sContext;
    private static boolean sPolicyGranted;

    private MobSDK() {
    }

    public static void init(Context context, String appKey, String appSecret) {
        sContext = context;
    }

    /** Records the user's answer; callback is the SDK's result callback, never called here. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        sPolicyGranted = granted;
    }
}
