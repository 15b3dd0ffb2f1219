/*
 * Hosts a club page Fragment named by its class name, with the same theme by day and by night.
 */
package com.dorrorel.comp.club

import android.os.Bundle
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsContainerActivity

/**
 * 车友会各页面的容器, 承载以类名传入的 Fragment
 */
open class ClubFragmentContainerActivity : AbsContainerActivity() {
    /**
     * Day and night use the same style.
     */
    override fun getDayTheme() = R.style.AppTheme

    override fun getNightTheme() = R.style.AppTheme

    companion object {
        @JvmStatic
        fun open(helper: ContextHelper, clsName: String, args: Bundle?) {
            // Starts this container through AbsContainerActivity.open with the fragment's class
            // name and its arguments, which may be null.
            AbsContainerActivity.open(helper, clsName, ClubFragmentContainerActivity::class.java, args, 1)
        }
    }
}
