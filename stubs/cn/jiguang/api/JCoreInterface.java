// Stand-in for JCore's JCoreInterface (cn.jiguang.api, not served): the JCore service is not part of
// this build, so init fails and no uid is ever assigned (0).
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static boolean init(Context context, boolean force) {
        return false;
    }

    public static long getUid() {
        return 0;
    }
}
