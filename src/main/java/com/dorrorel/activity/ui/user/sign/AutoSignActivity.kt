/*
 * Container activity with a transparent theme that shows AutoSignFragment for the auto sign-in
 * settings; the companion open helper starts it with that fragment's name and the caller's
 * arguments.
 */
package com.dorrorel.activity.ui.user.sign

import android.content.Intent
import android.os.Bundle

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.dorrorel.activity.R
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsContainerActivity

/**
 * 自动签到设置-弹窗
 */
@NBSInstrumented
class AutoSignActivity : AbsContainerActivity() {

    override fun getClassName(intent: Intent?): String {
        // If the base class finds no class name, AutoSignFragment is used, so a fragment is always
        // named.
        return super.getClassName(intent) ?: AutoSignFragment::class.java.name
    }

    /**
     * Day and night share one transparent style, so night mode doesn't change the look.
     */
    override fun getNightTheme() = R.style.AutoSign_Transparent

    override fun getDayTheme() = R.style.AutoSign_Transparent

    override fun getLayoutId(): Int {
        return R.layout.activity_auto_sign
    }

    companion object {

        fun open(helper: ContextHelper, args: android.os.Bundle) {
            AbsContainerActivity.open(helper, AutoSignFragment::class.java.name, AutoSignActivity::class.java, args, 4)
        }
    }
}
