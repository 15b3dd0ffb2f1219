/*
 * Reports whether a service with the fully qualified PublishService class name appears among the
 * services ActivityManager lists as running. Integer.MAX_VALUE asks for that list without a
 * practical cap.
 */
package com.dorrorel.activity.service;

import android.app.ActivityManager;
import android.content.Context;

public class ServiceUtil {
    public static boolean isPublishServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.dorrorel.activity.service.PublishService".equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
