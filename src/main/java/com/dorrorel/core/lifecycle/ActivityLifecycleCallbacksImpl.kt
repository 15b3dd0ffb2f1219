/*
 * Forwards activity lifecycle events to registered hooks and tracks whether any activity is
 * started, so the app can detect moving to the foreground or background. Created, resumed, paused
 * and destroyed each look up a hook by key and hand it a WeakReference to the activity. Started
 * and stopped maintain the file-level activityRefs list. When the list goes from empty to
 * non-empty, onForeground runs, and when it goes back to empty, onBackground runs; each records
 * KEY_ISINBACKGROUND through sWithConfiguration and posts an EventBus event.
 */
@file:JvmName("ActivityLifecycleCallbacksImplKt")

package com.dorrorel.core.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dorrorel.basic.hooks.HookService
import com.dorrorel.basic.hooks.IHook
import com.dorrorel.configuration.sWithConfiguration
import com.dorrorel.core.internal.HOOK_ACTIVITY_CREATED
import com.dorrorel.core.internal.HOOK_ACTIVITY_DESTORYED
import com.dorrorel.core.internal.HOOK_ACTIVITY_PAUSED
import com.dorrorel.core.internal.HOOK_ACTIVITY_RESUMED
import com.dorrorel.core.internal.HOOK_ON_FOREGROUND
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

const val KEY_ISINBACKGROUND = "is_inBackGround"
const val KEY_ISINSAFEEYE = "is_inSafeEye"

/**
 * Returns the same list object as activityRefs, so the add and remove calls in the callbacks
 * change the shared list directly.
 */
val refs : ArrayList<WeakReference<Activity>> get() = activityRefs

/**
 * 应用全局ActivityLifecycleCallback接口实现
 *
 */
class ActivityLifecycleCallbacksImpl : Application.ActivityLifecycleCallbacks {

    private var isInBackground = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // HookService.get gives a nullable hook; when nothing is registered under the key, the
        // safe call skips onHook entirely.
        HookService.get<Unit, WeakReference<Activity>>(HOOK_ACTIVITY_CREATED)?.onHook(
            WeakReference(
                activity
            )
        )
    }

    override fun onActivityStarted(activity: Activity) {
        // Checking emptiness before adding makes only the first started activity trigger
        // onForeground. For example, A starts on an empty list and fires it, then B starts with
        // size 1 and does not.
        if (refs.isEmpty()) {
            onForeground(activity);
        }
        refs.add(WeakReference(activity));
    }

    override fun onActivityResumed(activity: Activity) {
        HookService.get<Unit, WeakReference<Activity>>(HOOK_ACTIVITY_RESUMED)?.onHook(
            WeakReference(
                activity
            )
        )
    }

    override fun onActivityPaused(activity: Activity) {
        HookService.get<Unit, WeakReference<Activity>>(HOOK_ACTIVITY_PAUSED)?.onHook(
            WeakReference(
                activity
            )
        )
    }

    override fun onActivityStopped(activity: Activity) {
        // Removes only the first reference to this activity and breaks at once; iterating further
        // after remove on an ArrayList for-each would throw ConcurrentModificationException.
        for (ref: WeakReference<Activity> in refs) {
            if (ref.get() == activity) {
                refs.remove(ref);
                break;
            }
        }
        // Android starts the next activity before stopping the previous one, so switching screens
        // keeps the list non-empty; only stopping the last started activity reaches onBackground.
        if (refs.isEmpty()) {
            onBackground(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        HookService.get<Unit, WeakReference<Activity>>(HOOK_ACTIVITY_DESTORYED)?.onHook(
            WeakReference(
                activity
            )
        )
    }

    private fun onForeground(activity: Activity) {
        HookService.get<Unit, WeakReference<Activity>>(HOOK_ON_FOREGROUND)?.onHook(WeakReference(activity))
        isInBackground = false
        // Records the foreground state under KEY_ISINBACKGROUND before posting the event, so
        // subscribers see the updated value.
        sWithConfiguration(KEY_ISINBACKGROUND, false)
        EventBus.getDefault().post(EventActivityToForeground())

    }

    private fun onBackground(activity: Activity) {
        isInBackground = true
        sWithConfiguration(KEY_ISINBACKGROUND, true)
        EventBus.getDefault().post(EventActivityToBackground())
    }
}

/**
 * Backing list for refs. It holds weak references, so an entry does not keep its activity alive.
 */
internal val activityRefs = arrayListOf<WeakReference<Activity>>()
