// Stand-in for the Unicom account shield SDK's Logger2 (not served): writes to logcat.
package com.unicom.xiaowo.account.shield.dex;

import android.util.Log;

public class Logger2 {

    public static void log(String msg) {
        Log.d("Logger2", String.valueOf(msg));
    }
}
