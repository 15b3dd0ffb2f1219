package com.dorrorel.comp.self.media.fragment

import android.os.Bundle

import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.self.media.SelfMediaContainerActivity
import com.dorrorel.core.AbsContainerActivity

/**
 * Opens SelfMediaHotRankFragment inside SelfMediaContainerActivity by class name, passing an empty
 * argument bundle.
 */
fun openSelfMediaRank(helper: ContextHelper) {
    val args = Bundle()
    AbsContainerActivity.open(helper, SelfMediaHotRankFragment::class.java.name, SelfMediaContainerActivity::class.java, args, 1)
}
