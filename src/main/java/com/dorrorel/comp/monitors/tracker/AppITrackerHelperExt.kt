/*
 * Variant contract where the tracking name and properties come from a passed object.
 */
package com.dorrorel.comp.monitors.tracker

import android.content.Context

interface AppITrackerHelperExt {
    fun getAppTrackName(`object`: Any): String?

    fun getAppTrackProperties(context: Context, `object`: Any): Map<String, Any?>
}
