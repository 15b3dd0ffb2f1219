/*
 * Runs when an activity resumes: it resumes Fresco's image pipeline, flags NavigationActivity to
 * refresh its message count, and passes the activity to the auto-sign and cookie start-info
 * helpers.
 */
package com.dorrorel.activity.hooks

import android.app.Activity
import com.facebook.drawee.backends.pipeline.Fresco
import com.dorrorel.activity.ui.navigation.NavigationActivity
import com.dorrorel.activity.ui.user.util.AutoSignUtil
import com.dorrorel.activity.ui.user.util.UpdateCookieUtil
import com.dorrorel.basic.hooks.IHook
import java.lang.ref.WeakReference

class ActivityResumedHook(): IHook<Unit, WeakReference<Activity>?> {
    override fun onHook(data: WeakReference<Activity>?) {
        // Nothing runs, not even the pipeline resume, when the reference or its activity is null.
        data?.get()?. let {
            Fresco.getImagePipeline().resume()
            NavigationActivity.NeedRefreshMsgNumFlag()
            AutoSignUtil.sign(it)
            UpdateCookieUtil.appstartInfo(it)
        }
    }
}
