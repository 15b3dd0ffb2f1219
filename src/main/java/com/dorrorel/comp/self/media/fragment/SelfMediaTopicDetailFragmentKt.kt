package com.dorrorel.comp.self.media.fragment

import android.os.Bundle

import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.self.media.SelfMediaContainerActivity
import com.dorrorel.core.AbsContainerActivity

/**
 * 打开自媒体话题详情
 */
fun openSelfMediaTopicDetail(helper: ContextHelper, id: Long) {
    val args = Bundle().apply {
        // The topic id goes under the key "id"; the topic list passes a clicked item's thid here.
        putLong("id", id)
    }
    AbsContainerActivity.open(helper, SelfMediaTopicDetailFragment::class.java.name, SelfMediaContainerActivity::class.java, args, 1)
}
