// Stand-in for JVerification's internal logger cn.jiguang.verifysdk.f.i (not served): writes to logcat.
package cn.jiguang.verifysdk.f;

import android.util.Log;

public class i {

    public static void b(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void h(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
