package com.dorrorel.comp.self.media.fragment

import android.os.Bundle

import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.self.media.SelfMediaContainerActivity
import com.dorrorel.core.AbsContainerActivity

/**
 * Opens SelfMediaAweekHotFragment inside SelfMediaContainerActivity by class name, passing an
 * empty argument bundle.
 */
fun openWeekHot(helper : ContextHelper) {
    val args = Bundle()
    AbsContainerActivity.open(helper, SelfMediaAweekHotFragment::class.java.name, SelfMediaContainerActivity::class.java, args, 1)
}
