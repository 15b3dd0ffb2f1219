/*
 * Launches fragments on behalf of a host SupportFragment, sending plain starts to the fragment
 * itself and child starts to its support delegate. Result launches softly remember the requesting
 * fragment, and onFragmentResult later hands the result to that fragment and then forgets it.
 */
package com.dorrorel.core.app

import android.os.Bundle

import com.dorrorel.core.exception.UnsupportMethodException

import java.lang.ref.SoftReference

import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportFragment

class FragmentStartDelegate(private val supportFragment: SupportFragment): IStart {
    /**
     * Holds only the latest requester: a second result launch before a result arrives replaces it,
     * and the garbage collector may clear it under memory pressure, which drops the result.
     */
    private var ref: SoftReference<ISupportFragment>? = null

    override fun start(to: ISupportFragment) {
        supportFragment.start(to)
    }

    override fun startForResult(from: ISupportFragment, to: ISupportFragment, requestCode: Int) {
        ref = SoftReference(from)
        supportFragment.startForResult(to, requestCode)
    }

    override fun startChild(to: ISupportFragment) {
        supportFragment.supportDelegate.startChild(to)
    }

    override fun startChild(to: ISupportFragment, launchMode: Int) {
        supportFragment.supportDelegate.startChild(to, launchMode)
    }

    override fun startChildForResult(from: ISupportFragment, to: ISupportFragment, requestCode: Int) {
        ref = SoftReference(from)
        supportFragment.supportDelegate.startChildForResult(to, requestCode)
    }

    override fun startWithPop(to: ISupportFragment) {
        supportFragment.startWithPop(to)
    }

    override fun start(to: ISupportFragment, launchMode: Int) {
        throw UnsupportMethodException("FragmentStartDelegate不支持使用launchMode\n如果确定要使用该操作，请使用ActivityStartDelegate。")
    }

    override fun startChildWithPop(to: ISupportFragment) {
        supportFragment.supportDelegate.startChildWithPop(to)
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        val fragment = ref?.get()
        // A requester equal to the host is skipped, so the host never receives its own result
        // through this path.
        if (fragment != null && fragment != supportFragment) {
            fragment.onFragmentResult(requestCode, resultCode, data)
        }
        // Clearing leaves ref non-null but empty, so further results are ignored until the next
        // result launch.
        ref?.clear()
    }
}
