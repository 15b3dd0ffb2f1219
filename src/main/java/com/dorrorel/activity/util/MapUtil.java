package com.dorrorel.activity.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Map app helpers for the dealer map.
 */
public class MapUtil {

    /**
     * Whether the app with this package name (a map app) is installed.
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
