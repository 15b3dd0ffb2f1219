/*
 * Decides whether to prompt about disabled notifications. It acts only when the app's
 * notifications are off and the stored is_sign flag is true. Even then, it shows the prompt only
 * if no next-show time is stored or that time has passed.
 */
package com.dorrorel.core.utils

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import java.util.Calendar

fun showNotificationDialog(activity: FragmentActivity) {
    if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
        val calendar = Calendar.getInstance()
        val time = calendar.timeInMillis
        val isSign = SPManager.get(activity, "is_sign", false) as Boolean
        val nextShowNotificationDialogTime =
            SPManager.get(activity, "show_notification_dialog_time", 0L) as Long
        if (isSign) {
            // A stored value of 0 means no time was saved. Otherwise the prompt waits until the
            // current epoch-millisecond time reaches the stored value.
            if (nextShowNotificationDialogTime == 0L) {
                showDialog(activity)
            } else {
                if (time >= nextShowNotificationDialogTime) {
                    showDialog(activity)
                }
            }
        }
    }
}

fun showDialog(activity: FragmentActivity) {
}
