/*
 * Posts ongoing notifications through one shared builder. getInstance creates the instance lazily.
 * updateNotification sets icon, ticker, title and intent, then posts under the caller's id, and
 * cancelNotification removes that id.
 */
package com.dorrorel.activity.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;

import com.dorrorel.activity.MyApplication;

public class NotificationUtil {

    private static NotificationUtil notificationUtil;
    private NotificationManager mNotifyManager;
    /**
     * Reused across calls, so anything set on it by one update carries into the next unless
     * overwritten.
     */
    private NotificationCompat.Builder mBuilder;

    public NotificationUtil() {
        if(mNotifyManager == null) {
            mNotifyManager = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if(mBuilder == null) {
            mBuilder = new NotificationCompat.Builder(MyApplication.getContext());
        }
    }
    
    public static NotificationUtil getInstance() {
        if(notificationUtil == null) {
            notificationUtil = new NotificationUtil();
        }
        return notificationUtil;
    }

    public void updateNotification(String title, int icon, int id) {
        mBuilder.setSmallIcon(icon);
        mBuilder.setTicker(title);
        mBuilder.setContentTitle(title);
        mBuilder.setContentIntent(getContentIntent());
        Notification n = mBuilder.build();
        // The ongoing flag stops the user from dismissing the notification, so it stays until
        // cancelNotification is called with the same id.
        n.flags |= Notification.FLAG_ONGOING_EVENT;
        mNotifyManager.notify(id, n);
    }
    
    public void cancelNotification(int id) {
        mNotifyManager.cancel(id);
    }

    /**
     * Wraps an empty intent with request code 0 and FLAG_ONE_SHOT.
     */
    private PendingIntent getContentIntent() {
        Intent notificationIntent = new Intent();
        return PendingIntent.getActivity(MyApplication.getContext(), 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
    }
  
}
