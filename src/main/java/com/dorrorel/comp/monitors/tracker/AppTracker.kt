/*
 * Singleton holding the live tracking state: the current screen, its parent, the previous screen
 * as referer, extra properties and per-view properties. init must run first, because until then
 * lifeCycle is null and the fragment visibility calls do nothing. AppTrackerFragmentLifeCycle
 * writes the screen fields, onBackground clears them, and onForeground stamps appStartTime. The
 * public writers return early when mode is DISABLE.
 */
package com.dorrorel.comp.monitors.tracker

import android.view.View
import androidx.fragment.app.Fragment
import com.calradex.lib.tracker.data.TrackerMode
import com.calradex.lib.tracker.lifecycle.ITrackerContext
import java.util.WeakHashMap

object AppTracker {

    val pageClass
        get() = screenClass

    val referClass
        get() = refererClass

    fun getScreenName(): String = screenName

    fun getReferer(): String = referer

    val isDisabled
        get() = mode == TrackerMode.DISABLE

    internal var channelId:String? = null
    internal var clearOnBackground = true
    internal var isBackground = false
    internal var appStartTime = 0L
    private var lifeCycle:AppTrackerActivityLifeCycle? = null

    internal var screenName:String = ""
    internal var screenClass = ""
    internal var screenTitle = ""
    internal var parent = ""
    internal var parentClass = ""
    internal var referer = ""
    internal var refererClass = ""
    internal val additionalProperties = HashMap<String, Any>()
    /**
     * Weak keys let a view's entry vanish once the view is collected, and trackView stores only
     * non-null maps.
     */
    internal val elementsProperties = WeakHashMap<View, Map<String, Any?>?>()
    internal var mode = TrackerMode.RELEASE

    fun init(app: ITrackerContext) {
        lifeCycle =
            AppTrackerActivityLifeCycle()
        // Keeping the callback in lifeCycle is what lets onHiddenChanged and setUserVisibleHint
        // reach its fragmentLifeCycle.
        app.registerActivityLifecycleCallbacks(lifeCycle!!)
    }

    fun addProperty(key: String, value: Any?) {
        if (isDisabled) {
            return
        }
        if (value != null) {
            additionalProperties[key] = value
        }
    }

    /**
     * Null values are skipped rather than stored, so an existing value under that key survives;
     * for example, {a=1, b=null} only sets a.
     */
    fun addProperties(properties: Map<String, Any?>?) {
        if (isDisabled) {
            return
        }
        properties?.forEach {
            if (it.value != null) {
                additionalProperties[it.key] = it.value!!
            }
        }
    }

    fun setChannelId(channelId:String?) {
        if (isDisabled) {
            return
        }
        AppTracker.channelId = channelId
    }

    /**
     * Clearing screenName first means the next tracked screen gets an empty referer; screenTitle
     * and additionalProperties are kept.
     */
    internal fun onBackground() {
        isBackground = true
        screenName = ""
        screenClass = ""
        parent = ""
        parentClass = ""
        referer = ""
        refererClass = ""
    }

    internal fun onForeground() {
        AppTracker.appStartTime = System.currentTimeMillis()
        isBackground = false
    }

    /**
     * hidden is inverted because the callback takes visibility.
     */
    fun onHiddenChanged(f: Fragment, hidden: Boolean) {
        lifeCycle?.fragmentLifeCycle?.onFragmentVisibilityChanged(!hidden, f)
    }

    fun setUserVisibleHint(f: Fragment, isVisibleToUser: Boolean) {
        lifeCycle?.fragmentLifeCycle?.onFragmentVisibilityChanged(isVisibleToUser, f)
    }

    fun trackView(view: View, properties: Map<String, Any?>?) {
        if (isDisabled) {
            return
        }
        properties?.apply {
            elementsProperties.put(view, this)
        }
    }
}
