/*
 * Runs when an activity is created: if the weak reference still yields an activity, it shows its
 * progress bar, then toggles it when the is_inSafeEye setting is true.
 */
package com.dorrorel.activity.hooks

import android.app.Activity
import com.dorrorel.activity.view.showProgressBar
import com.dorrorel.activity.view.toggle
import com.dorrorel.basic.hooks.IHook
import com.dorrorel.configuration.sGetConfiguration
import java.lang.ref.WeakReference

class ActivityCreatedHook(): IHook<Unit, WeakReference<Activity>?> {
    override fun onHook(data: WeakReference<Activity>?) {
        data?.get()?.let{
            it.showProgressBar()
        }
        // A missing or non-Boolean setting counts as false because of the safe cast.
        if (sGetConfiguration("is_inSafeEye") as? Boolean == true) {
            data?.get()?.let {
                it.toggle()
            }
        }
    }
}
