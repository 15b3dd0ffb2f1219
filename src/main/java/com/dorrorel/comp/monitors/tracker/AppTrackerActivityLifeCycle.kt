package com.dorrorel.comp.monitors.tracker

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Hooks the fragment callbacks into every FragmentActivity, records an activity without fragments
 * as the current screen, and tells AppTracker when the app leaves or returns to the foreground.
 */
class AppTrackerActivityLifeCycle : Application.ActivityLifecycleCallbacks {

    val fragmentLifeCycle: AppTrackerFragmentLifeCycle? = AppTrackerFragmentLifeCycle()

    private var startedCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? FragmentActivity)?.supportFragmentManager
                ?.registerFragmentLifecycleCallbacks(fragmentLifeCycle!!, true)
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedCount++ == 0) {
            AppTracker.onForeground()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Fragments resume after their activity; when there are any, they name the screen.
        if (activity is FragmentActivity && activity.supportFragmentManager.fragments.isNotEmpty()) {
            return
        }
        AppTracker.referer = AppTracker.screenName
        AppTracker.refererClass = AppTracker.screenClass
        AppTracker.screenName = activity.getTrackName()
        AppTracker.screenClass = activity.javaClass.canonicalName ?: ""
        AppTracker.screenTitle = activity.getTrackTitle()
        AppTracker.parent = ""
        AppTracker.parentClass = ""
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        if (--startedCount == 0) {
            if (AppTracker.clearOnBackground) {
                AppTracker.onBackground()
            } else {
                AppTracker.isBackground = true
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        (activity as? FragmentActivity)?.supportFragmentManager
                ?.unregisterFragmentLifecycleCallbacks(fragmentLifeCycle!!)
    }
}

/**
 * The page's own AppITrackerHelper name, else the name the registered AppITrackerHelperExt gives
 * its class, else the simple class name.
 */
internal fun Fragment.getTrackName(): String = trackNameOf(this)

internal fun Activity.getTrackName(): String = trackNameOf(this)

internal fun Fragment.getTrackTitle(): String = activity?.getTrackTitle() ?: ""

internal fun Activity.getTrackTitle(): String = title?.toString() ?: ""

private fun trackNameOf(page: Any): String =
        (page as? AppITrackerHelper)?.getAppTrackName()
                ?: TrackerUtil.getAppTrackerHelperExt()?.getAppTrackName(page)
                ?: page.javaClass.simpleName
