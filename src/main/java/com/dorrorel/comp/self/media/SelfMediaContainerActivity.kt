/*
 * Day and night both return AppTheme, so these pages look the same in either mode.
 */
package com.dorrorel.comp.self.media

import com.dorrorel.core.AbsContainerActivity

/**
 * 自媒体(爱咖号)各页面的容器, 承载以类名传入的 Fragment
 */
open class SelfMediaContainerActivity : AbsContainerActivity() {

    override fun getDayTheme(): Int = R.style.AppTheme

    override fun getNightTheme(): Int = R.style.AppTheme
}
