// Stand-in for the TuSDK (not served): the SDK log.
package org.lasque.tusdkpulse.core.utils;

import android.util.Log;

public class TLog {
    private static final String TAG = "TuSdk";

    public static void d(String format, Object... args) {
        Log.d(TAG, args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args));
    }
}

