/*
 * Routes every fragment launch from an activity to the start delegate of whichever fragment is
 * currently on top, so navigation always runs through that fragment's own IStart. Child launches
 * and result delivery are not overridden, so they fall to IStart's throwing defaults.
 */
package com.dorrorel.core.app

import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportActivity

class ActivityStartDelegate(private val supportActivity: SupportActivity) : IStart {

    override fun start(to: ISupportFragment) {
        getTopStartDelegate().start(to)
    }

    override fun startForResult(from: ISupportFragment, to: ISupportFragment, requestCode: Int) {
        getTopStartDelegate().startForResult(from, to, requestCode)
    }

    override fun startWithPop(to: ISupportFragment) {
        getTopStartDelegate().startWithPop(to)
    }

    override fun start(to: ISupportFragment, launchMode: Int) {
        getTopStartDelegate().start(to, launchMode)
    }

    private fun getTopStartDelegate(): IStart {
        // The cast throws if the top fragment is null or does not implement IStartHelper.
        val topFragment = supportActivity.topFragment as IStartHelper
        return topFragment.startDelegate
    }
}
