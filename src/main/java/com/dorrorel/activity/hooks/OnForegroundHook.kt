/*
 * When an activity comes to the foreground, adjusts tracker properties for it, but only while the
 * is_inBackGround setting reads true at that moment.
 */
package com.dorrorel.activity.hooks

import android.app.Activity
import com.dorrorel.basic.hooks.IHook
import com.dorrorel.comp.monitors.tracker.TrackerUtil
import com.dorrorel.configuration.sGetConfiguration
import java.lang.ref.WeakReference

class OnForegroundHook() : IHook<Unit, WeakReference<Activity>?> {
    override fun onHook(data: WeakReference<Activity>?) {
        data?.get()?.let {
            // A missing or non-Boolean value counts as false.
            if (sGetConfiguration("is_inBackGround") as? Boolean == true) {
                TrackerUtil.adjustProperties(it)
            }
        }
    }
}
