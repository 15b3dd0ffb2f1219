/*
 * Hosts a fragment in a container activity and provides static helpers that open one. Swipe-back
 * is turned off for this screen.
 */
package com.dorrorel.activity.ui.user.wallet.inputcrashpw

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.CooperationTransparentFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.shortvideo.selectlabel.TranslucentActivity
import com.dorrorel.comp.navigator.ContextHelper

class TransparentActivity : FragmentContainerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
    }

    override fun getLayoutId(): Int = R.layout.activity_transparent_fragment_container

    companion object {

        @JvmStatic
        fun openCooperationTransparent(helper: ContextHelper, args: Bundle) {
            // Opens CooperationTransparentFragment inside TranslucentActivity, not this class, and
            // passes 4 as the animation argument.
            FragmentContainerActivity.open(helper, CooperationTransparentFragment::class.java.name, TranslucentActivity::class.java, args, 4)
        }

        /**
         * Opens the named fragment class in this activity for a result, with anim set to 2 unless
         * the caller gives another value.
         */
        fun openForResult(helper: ContextHelper, className: String, requestCode: Int, bundle: Bundle, anim: Int = 2) {
            FragmentContainerActivity.openForResult(helper, requestCode, className, TransparentActivity::class.java, bundle, anim)
        }
    }
}
