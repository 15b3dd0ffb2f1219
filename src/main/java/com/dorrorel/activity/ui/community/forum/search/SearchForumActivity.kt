/*
 * Shows SearchForumFragment inside a generic fragment container activity, started through the
 * companion open helper, with swipe-back turned off.
 */
package com.dorrorel.activity.ui.community.forum.search

import android.os.Bundle
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

@NBSInstrumented
class SearchForumActivity : FragmentContainerActivity() {

    companion object {
        fun open(helper: ContextHelper) {
            FragmentContainerActivity.open(helper, SearchForumFragment::class.java.name, SearchForumActivity::class.java, Bundle(), 4)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so swipe-back is already off while the base class's onCreate
        // runs.
        setSwipeBackEnableSupport(false)
        super.onCreate(savedInstanceState)
    }
}
