package com.dorrorel.comp.monitors.tracker

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calradex.lib.tracker.lifecycle.ITrackerFragmentVisible
import com.calradex.lib.tracker.lifecycle.ITrackerIgnore
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Decides which resumed fragment is the current screen and writes it, with its parent and referer,
 * into AppTracker.
 */
class AppTrackerFragmentLifeCycle :FragmentManager.FragmentLifecycleCallbacks() ,ITrackerFragmentVisible {
    private val fragmentRefs = ArrayList<WeakReference<Fragment>>()
    private val trackedFragments = WeakHashMap<Fragment, Boolean?>()

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        // Every resumed fragment is remembered, even if it is not tracked now, so it can be found
        // later when an ancestor becomes visible.
        fragmentRefs.add(WeakReference(f))
        // Tracked only if the fragment and all its ancestors are shown, have a true
        // userVisibleHint, and it is not ignored.
        if (isParentVisible(f) && !isIgnored2(f) && isFragmentVisible(f)) {
            trackFragment(f)
        }
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        // Returning right after the removal ends the loop before the modified list is iterated
        // again. Only the first match is removed.
        run {
            fragmentRefs.forEach {
                if (it.get() === f) {
                    fragmentRefs.remove(it)
                    return@run
                }
            }
        }
        // Clearing the flag makes the next resume record a new screen view.
        trackedFragments.remove(f)
    }

    private fun isIgnored2(v: Fragment): Boolean {
        return v is ITrackerIgnore && v.isIgnored()
    }

    override fun onFragmentVisibilityChanged(visible: Boolean, f: Fragment?) {
        if (visible) {
            f?.let { fragment->
                collectVisibleFragments(fragment).forEach { trackFragment(it) }
            }
        } else {
            // Once hidden, a fragment is recorded again the next time it becomes visible.
            trackedFragments.remove(f)
        }
    }

    private fun trackFragment(c: Fragment) {
        // A fragment is recorded once until it is paused or hidden.
        if (trackedFragments.containsKey(c) && trackedFragments[c] == true) {
            return
        }

        val name = c.getTrackName()
        // The current screen must become the referer before it is overwritten.
        AppTracker.referer = AppTracker.screenName
        AppTracker.refererClass = AppTracker.screenClass
        AppTracker.screenName = name
        AppTracker.screenClass = c.javaClass.canonicalName
        AppTracker.screenTitle = c.getTrackTitle()

        var p = ""
        var pClass = ""
        // The parent is the nearest parent fragment, otherwise the host activity, otherwise empty.
        if (c.parentFragment != null) {
            p = c.parentFragment!!.getTrackName()
            pClass = c.parentFragment!!.javaClass.canonicalName
        } else if (c.activity != null) {
            p = c.activity!!.getTrackName()
            pClass = c.activity!!.javaClass.canonicalName
        }
        AppTracker.parent = p
        AppTracker.parentClass = pClass

        trackedFragments[c] = true
    }

    /**
     * Returns the visible, non-ignored descendants of f among resumed fragments. For example, a
     * host showing child B and hiding child C yields [B].
     */
    private fun collectVisibleFragments(f: Fragment):List<Fragment> {
        val visibleFragments = ArrayList<Fragment>()
        val needTrackRefsTemp: MutableList<WeakReference<Fragment>> =
            ArrayList()
        fragmentRefs.forEach {
            val v = it.get()
            if (v != null && (v !is ITrackerIgnore || !v.isIgnored())) {
                needTrackRefsTemp.add(it)
            }
        }
        val needTrackRefsTemp2: MutableList<WeakReference<Fragment>> =
            ArrayList()
        needTrackRefsTemp.forEach {
            val v = it.get()
            if (v != null && isDescendantOf(v, f)) {
                needTrackRefsTemp2.add(it)
            }
        }
        val needTrackRefsTemp3: MutableList<WeakReference<Fragment>> =
            ArrayList()
        needTrackRefsTemp2.forEach {
            val v = it.get()
            if (v != null && !v.isHidden && v.userVisibleHint && isParentVisible(v)) {
                needTrackRefsTemp3.add(it)
            }
        }
        val needTrackFragments: MutableList<Fragment> =
            ArrayList()
        needTrackRefsTemp3.forEach {
            val v = it.get()
            if (v != null) {
                needTrackFragments.add(v)
            }
        }
        visibleFragments.addAll(needTrackFragments)
        // f itself is added only when no descendant qualifies, so a container never replaces its
        // visible child.
        if (needTrackFragments.isEmpty() && !isIgnored2(f)) {
            visibleFragments.add(f)
        }
        return visibleFragments
    }

    /**
     * 判断ancestor是否为f的某一级父fragment
     *
     * @param f
     * @param ancestor
     * @return boolean
     */
    private fun isDescendantOf(f: Fragment, ancestor: Fragment?): Boolean {
        // Walks up through parentFragment; f does not count as its own descendant.
        val parent = f.parentFragment
        return if (parent != null) {
            if (parent === ancestor) true else {
                isDescendantOf(parent, ancestor)
            }
        } else false
    }

    /**
     * 逐级向上遍历父fragment,每次判断一下hidden和userVisibleHint
     *
     * @param f
     * @return boolean
     */
    private  fun isParentVisible(f: Fragment): Boolean {
        val parent = f.parentFragment
        return if (parent == null) {
            true
        } else !parent.isHidden && parent.userVisibleHint && isParentVisible(
            parent
        )
    }

    private fun isFragmentVisible(fragment: Fragment): Boolean {
        return !fragment.isHidden && fragment.userVisibleHint
    }
}
