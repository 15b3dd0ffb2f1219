/*
 * Reports whether the device's API level is at least Lollipop (21) or Marshmallow (23).
 */
package com.jaldanex.helpers;

import android.os.Build;

public class OSVersionUtils {

    public static boolean hasL() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
