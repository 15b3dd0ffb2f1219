/*
 * Contract for a screen to supply its tracking name and properties.
 */
package com.dorrorel.comp.monitors.tracker

import android.content.Context

interface AppITrackerHelper {
    fun getAppTrackProperties(context: Context): Map<String, Any?>?
    fun getAppTrackName(): String?
}
