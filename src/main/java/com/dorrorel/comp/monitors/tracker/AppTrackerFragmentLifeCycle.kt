/*
 * Decides which fragment is the current screen and writes it into AppTracker. A resumed fragment
 * is tracked when it is not ignored and it and all its ancestors are shown and user-visible. A
 * visibility change forwarded from AppTracker either tracks the visible, non-ignored descendants
 * (or the fragment itself when none qualify) or drops its tracked mark. Pausing removes both its
 * reference and its mark.
 */
package com.dorrorel.comp.monitors.tracker

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calradex.lib.tracker.lifecycle.ITrackerFragmentVisible
import com.calradex.lib.tracker.lifecycle.ITrackerIgnore
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class AppTrackerFragmentLifeCycle :FragmentManager.FragmentLifecycleCallbacks() ,ITrackerFragmentVisible {
    /**
     * Holds only fragments between resume and pause, and weakly, so this list never keeps a
     * fragment alive.
     */
    private val fragmentRefs = ArrayList<WeakReference<Fragment>>()
    /**
     * A true entry makes trackFragment skip the fragment, so it is reported once until paused or
     * hidden; weak keys drop collected fragments.
     */
    private val trackedFragments = WeakHashMap<Fragment, Boolean?>()

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        fragmentRefs.add(WeakReference(f))
        if (isParentVisible(f) && !isTrackerIgnored(f) && isFragmentVisible(f)) {
            trackFragment(f)
        }
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        // return@run stops the loop after the first removal, since continuing forEach over the
        // list just modified could throw ConcurrentModificationException.
        run {
            fragmentRefs.forEach {
                if (it.get() === f) {
                    fragmentRefs.remove(it)
                    return@run
                }
            }
        }
        trackedFragments.remove(f)
    }

    private fun isTrackerIgnored(fragment: Fragment): Boolean {
        return fragment is ITrackerIgnore && fragment.isIgnored()
    }

    override fun onFragmentVisibilityChanged(visible: Boolean, f: Fragment?) {
        if (visible) {
            f?.let { fragment->
                collectVisibleFragments(fragment).forEach { trackFragment(it) }
            }
        } else {
            trackedFragments.remove(f)
        }
    }

    private fun trackFragment(fragment: Fragment) {
        // Skipping an already marked fragment keeps repeated callbacks from pushing the current
        // screen into referer.
        if (trackedFragments.containsKey(fragment) && trackedFragments[fragment] == true) {
            return
        }

        val name = fragment.getTrackName()
        // The order matters: the old screen becomes referer before it is replaced. For example,
        // tracking A then B leaves referer=A and screenName=B.
        AppTracker.referer = AppTracker.screenName
        AppTracker.refererClass = AppTracker.screenClass
        AppTracker.screenName = name
        AppTracker.screenClass = fragment.javaClass.canonicalName
        AppTracker.screenTitle = fragment.getTrackTitle()

        var parentName = ""
        var parentClass = ""
        // The parent is the enclosing fragment if any, else the hosting activity, else both stay
        // empty.
        if (fragment.parentFragment != null) {
            parentName = fragment.parentFragment!!.getTrackName()
            parentClass = fragment.parentFragment!!.javaClass.canonicalName
        } else if (fragment.activity != null) {
            parentName = fragment.activity!!.getTrackName()
            parentClass = fragment.activity!!.javaClass.canonicalName
        }
        AppTracker.parent = parentName
        AppTracker.parentClass = parentClass

        trackedFragments[fragment] = true
    }

    /**
     * Filters fragmentRefs in stages: alive and not ignored, then strictly below f, then shown,
     * user-visible and with visible ancestors.
     */
    private fun collectVisibleFragments(f: Fragment):List<Fragment> {
        val visibleFragments = ArrayList<Fragment>()
        val notIgnoredRefs: MutableList<WeakReference<Fragment>> =
            ArrayList()
        fragmentRefs.forEach {
            val fragment = it.get()
            if (fragment != null && (fragment !is ITrackerIgnore || !fragment.isIgnored())) {
                notIgnoredRefs.add(it)
            }
        }
        val descendantRefs: MutableList<WeakReference<Fragment>> =
            ArrayList()
        notIgnoredRefs.forEach {
            val fragment = it.get()
            if (fragment != null && isDescendantOf(fragment, f)) {
                descendantRefs.add(it)
            }
        }
        val visibleRefs: MutableList<WeakReference<Fragment>> =
            ArrayList()
        descendantRefs.forEach {
            val fragment = it.get()
            if (fragment != null && !fragment.isHidden && fragment.userVisibleHint && isParentVisible(fragment)) {
                visibleRefs.add(it)
            }
        }
        val needTrackFragments: MutableList<Fragment> =
            ArrayList()
        visibleRefs.forEach {
            val fragment = it.get()
            if (fragment != null) {
                needTrackFragments.add(fragment)
            }
        }
        visibleFragments.addAll(needTrackFragments)
        // Falls back to f only when no descendant qualifies; a visible container with a visible
        // child tracks the child instead. f's own visibility is not checked here.
        if (needTrackFragments.isEmpty() && !isTrackerIgnored(f)) {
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
        // Walks up parentFragment, so f itself never matches, and a null ancestor always yields
        // false.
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
        // A fragment without a parent fragment counts as visible; the activity is not checked.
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
