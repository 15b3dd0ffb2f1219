package com.dorrorel.activity.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;

import com.dorrorel.configuration.XcarKt;

import java.util.List;

/**
 * Whether an activity is alive in one of the app's tasks.
 */
public class ActivityManager {

    /**
     * True when a task of this app has an activity of exactly this class at its root or on top.
     */
    public static boolean isActivityExist(Class<? extends Activity> clazz) {
        android.app.ActivityManager am = (android.app.ActivityManager) XcarKt.sGetApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<android.app.ActivityManager.AppTask> tasks = am.getAppTasks();
        for (android.app.ActivityManager.AppTask task : tasks) {
            android.app.ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (isClass(info.baseActivity, clazz) || isClass(info.topActivity, clazz)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isClass(ComponentName component, Class<?> clazz) {
        return component != null && clazz.getName().equals(component.getClassName());
    }
}
