/*
 * Holds page and user state for analytics and writes events to the debug log in the debug modes.
 * Fragment visibility hooks call onScreen, which shifts the current page into the referer fields
 * before recording the new one. trackEvent and trackView log the current page, the referer, the
 * user and the common properties together with each event's own properties. The state is a single
 * shared object, so the last screen shown anywhere becomes the referer of the next one.
 */
package com.calradex.lib.tracker

import android.content.Context
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.calradex.lib.tracker.data.TrackerMode
import com.calradex.lib.tracker.lifecycle.ITrackerContext
import com.calradex.lib.tracker.lifecycle.ITrackerHelper
import com.calradex.lib.tracker.lifecycle.ITrackerIgnore

/**
 * Analytics tracker (stand-in: keeps the page state and common properties and logs events in the
 * debug modes; nothing is sent).
 */
object Tracker {
    private const val TAG = "Tracker"

    /**
     * Starts in RELEASE, where trackEvent logs nothing until setMode picks a debug mode.
     */
    private var mode = TrackerMode.RELEASE
    private var serviceHost: String? = null
    private var servicePath: String? = null
    private var projectName: String? = null
    private var context: Context? = null
    private var userId: String? = null
    /**
     * Common properties attached to every logged event. Adding an existing key replaces its value,
     * and null values are kept.
     */
    private val properties = HashMap<String, String?>()

    private var screenName: String? = null
    private var pageClass: String? = null
    private var referer: String? = null
    private var referClass: String? = null

    fun setService(host: String, path: String) {
        serviceHost = host
        servicePath = path
    }

    fun setProjectName(name: String) {
        projectName = name
    }

    fun setMode(mode: TrackerMode) {
        this.mode = mode
    }

    fun initialize(trackerContext: ITrackerContext) {
        context = trackerContext.applicationContext
    }

    fun login(userId: String) {
        this.userId = userId
    }

    fun logout() {
        userId = null
    }

    fun addProperty(key: String, value: String?) {
        properties[key] = value
    }

    fun trackEvent(event: String, eventProperties: Map<String, Any?>?) {
        // DISABLE returns at once. Only DEBUG_ONLY and DEBUG_TRACK write the log line, and every
        // other mode does nothing here.
        if (mode == TrackerMode.DISABLE) return
        if (mode == TrackerMode.DEBUG_ONLY || mode == TrackerMode.DEBUG_TRACK) {
            Log.d(TAG, "$event page=$screenName refer=$referer user=$userId $properties $eventProperties")
        }
    }

    fun trackView(view: View, viewProperties: Map<String, Any?>?) {
        trackEvent("AppClick", HashMap<String, Any?>().apply {
            // Views without an id get no element_id. Otherwise the resource entry name is used,
            // falling back to the numeric id when the lookup throws, as it does for ids with no
            // resource entry.
            if (view.id != View.NO_ID) {
                put("element_id", try {
                    view.resources.getResourceEntryName(view.id)
                } catch (e: Exception) {
                    view.id.toString()
                })
            }
            // Added after element_id, so a caller's own element_id replaces the derived one.
            viewProperties?.let { putAll(it) }
        })
    }

    fun setUserVisibleHint(fragment: Fragment, isVisibleToUser: Boolean) {
        // Only becoming visible counts as a screen view. Becoming hidden changes nothing.
        if (isVisibleToUser) onScreen(fragment)
    }

    fun onHiddenChanged(fragment: Fragment, hidden: Boolean) {
        if (!hidden) onScreen(fragment)
    }

    private fun onScreen(fragment: Fragment) {
        // Ignored fragments leave screenName and referer as they were, so the next page's referer
        // skips them.
        if (fragment is ITrackerIgnore && fragment.isIgnored) return
        // An ITrackerHelper that has a context supplies its own name. Otherwise, or when
        // getTrackName returns null, the class's simple name is used.
        val name = (fragment as? ITrackerHelper)?.let { helper -> fragment.context?.let { helper.getTrackName(it) } }
                ?: fragment.javaClass.simpleName
        // The order matters: the old screen is copied to the referer before being replaced.
        // Showing A and then B leaves screenName B and referer A.
        referer = screenName
        referClass = pageClass
        screenName = name
        pageClass = fragment.javaClass.canonicalName
        trackEvent("AppViewScreen", null)
    }

    fun getScreenName(): String? = screenName

    fun getPageClass(): String? = pageClass

    fun getReferer(): String? = referer

    fun getReferClass(): String? = referClass
}
