/*
 * Runs when an activity is destroyed: it resets the click time, then hands the same weak
 * reference, possibly null or cleared, to the auto-sign and cookie disposers in turn.
 */
package com.dorrorel.activity.hooks

import android.app.Activity
import com.dorrorel.activity.ui.user.util.AutoSignUtil
import com.dorrorel.activity.ui.user.util.UpdateCookieUtil
import com.dorrorel.basic.hooks.IHook
import com.dorrorel.basic.utils.resetClickTime
import java.lang.ref.WeakReference

class ActivityDestroyedHook : IHook<Unit, WeakReference<Activity>?> {
    override fun onHook(data: WeakReference<Activity>?) {
        resetClickTime()
        AutoSignUtil.dispose(data)
        UpdateCookieUtil.dispose(data)
    }
}
