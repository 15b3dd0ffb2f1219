// Stand-in for JVerification's JVerificationInterface (cn.jiguang.verifysdk, not served): one-tap
// operator sign-in is not available in this build. The check says so, and a sign-in attempt
// answers as failed; it never grants a login.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {

    /** Result code of a sign-in that did not succeed. */
    public static final int CODE_LOGIN_FAILED = 6001;

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        if (listener != null) {
            listener.onResult(CODE_LOGIN_FAILED, "one-tap login not available", null, null);
        }
    }
}
