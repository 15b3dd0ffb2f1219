package com.dorrorel.comp.self.media.fragment

import android.os.Bundle

import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.self.media.SelfMediaContainerActivity
import com.dorrorel.core.AbsContainerActivity

/**
 * 打开自媒体话题
 */
fun openSelfMediaTopic(helper : ContextHelper) {
    val args = Bundle()
    // Opens the topic list in SelfMediaContainerActivity; it takes no arguments, so the bundle
    // stays empty.
    AbsContainerActivity.open(helper, SelfMediaTopicListFragment::class.java.name, SelfMediaContainerActivity::class.java, args, 1)
}
