@file:JvmName("ActivityLifecycleCallbacksImplKt")

package com.dorrorel.core.lifecycle

import android.app.Activity
import java.lang.ref.WeakReference

const val KEY_ISINSAFEEYE = "is_inSafeEye"
const val KEY_ISINBACKGROUND = "is_inBackGround"
/**
 * Holds one weak reference per started, not yet stopped activity.
 */
internal val activityRefs = arrayListOf<WeakReference<Activity>>()
/**
 * Returns the same list, not a copy.
 */
val refs : ArrayList<WeakReference<Activity>> get() = activityRefs
