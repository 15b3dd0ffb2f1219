/*
 * Reports whether the app-level notification switch in system settings is on, by asking
 * NotificationManagerCompat for the given Context.
 */
package com.dorrorel.basic.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限
 */
public class NotificationUtil {

    /**
     * 系统设置中是否允许本应用发通知
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
