/*
 * Declares a hook that supplies a tracking event name and a property map for a context and key.
 */
package com.dorrorel.comp.monitors.tracker

import android.content.Context

interface ITrackerHelperExt {
    fun getTrackName(aiContext: Context?, innerKey: Any?): String?

    fun getTrackProperties(aiContext: Context?, innerKey: Any?): Map<String, Any>?
}
