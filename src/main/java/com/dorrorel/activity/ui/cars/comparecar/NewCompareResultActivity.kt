/*
 * Hosts NewCompareResultFragment in a container activity reached through the router path, with
 * swipe-back turned off; the companion open launches it directly with arguments and an animation.
 */
package com.dorrorel.activity.ui.cars.comparecar

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

@Route(path = "/app/newCompare")
class NewCompareResultActivity : FragmentContainerActivity() {
    /**
     * The intent is ignored, so every launch hosts this same fragment.
     */
    override fun getClassName(intent: Intent) = NewCompareResultFragment::class.java.name

    override fun onCreate(savedInstanceState: Bundle?) {
        setSwipeBackEnableSupport(false)
        super.onCreate(savedInstanceState)
    }

    companion object {
        fun open(helper: ContextHelper, args: Bundle, anim: Int) {
            // Passes the fragment name that getClassName returns, so both launch routes show the
            // same screen.
            FragmentContainerActivity.open(
                helper,
                NewCompareResultFragment::class.java.name,
                NewCompareResultActivity::class.java,
                args,
                anim
            )
        }
    }
}
