/*
 * Launches a named fragment inside FindCarsTopActivity through the shared
 * FragmentContainerActivity launcher, with the animation chosen by the caller or fixed.
 */
package com.dorrorel.activity.ui.cars.findcars

import android.os.Bundle
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

class FindCarsTopActivity : FragmentContainerActivity() {
    companion object {
        /**
         * Passes 1 in the argument slot that the other overload fills with activityAnim.
         */
        fun open(helper: ContextHelper, fragmentName: String, args: Bundle? = null) {
            FragmentContainerActivity.open(helper, fragmentName, FindCarsTopActivity::class.java, args, 1)
        }

        /**
         * Callers reach this overload by passing args positionally or by naming activityAnim.
         */
        fun open(helper: ContextHelper, fragmentName: String, args: Bundle? = null, activityAnim: Int) {
            FragmentContainerActivity.open(helper, fragmentName, FindCarsTopActivity::class.java, args, activityAnim)
        }
    }
}
