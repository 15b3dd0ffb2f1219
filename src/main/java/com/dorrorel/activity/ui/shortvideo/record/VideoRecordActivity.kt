/*
 * Shows a fragment full screen, with no title bar and swipe-back turned off; open passes the
 * fragment class name, arguments and animation to the base class's open, with this activity as the
 * host.
 */
package com.dorrorel.activity.ui.shortvideo.record

import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

@NBSInstrumented
class VideoRecordActivity : FragmentContainerActivity() {
    override fun setWindowFeature() {
        super.setWindowFeature()
        setSwipeBackEnableSupport(false)
        // Android only accepts this request before the window's content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    companion object {
        fun open(helper: ContextHelper, className: String, args: Bundle, anim: Int) {
            FragmentContainerActivity.open(helper, className, VideoRecordActivity::class.java, args, anim)
        }
    }
}
