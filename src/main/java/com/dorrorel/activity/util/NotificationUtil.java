/*
 * Inherits the base notification helpers and adds one static check that reads the system
 * notification manager directly.
 */
package com.dorrorel.activity.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限，同 com.dorrorel.basic.utils.NotificationUtil，另可检查通知渠道
 */
public class NotificationUtil extends com.dorrorel.basic.utils.NotificationUtil {

    /**
     * 应用通知已开启，且（Android 8.0 起）没有被关闭的通知渠道
     */
    public static boolean isNotificationEnabledNew(Context context) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        // Notification channels exist only from API 26, so older versions depend on the app-wide
        // switch alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            for (NotificationChannel channel : manager.getNotificationChannels()) {
                // One blocked channel is enough to return false even if the others are on; when no
                // channel has been created the loop is empty and the result is true.
                if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    return false;
                }
            }
        }
        return true;
    }
}
