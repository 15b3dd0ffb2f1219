package com.dorrorel.comp.newcommunity.publish

import com.dorrorel.comp.newcommunity.R
import com.dorrorel.core.AbsContainerActivity

/**
 * 新社区发布各页面的容器, 承载以类名传入的 Fragment
 */
open class NewCommunityFragmentContainerActivity : AbsContainerActivity() {
    /**
     * Day and night use the same style.
     */
    override fun getDayTheme() = R.style.AppTheme

    override fun getNightTheme() = R.style.AppTheme
}
