/*
 * Provides a fragment-hosting activity that uses the translucent container layout and has
 * swipe-back turned off. Every open overload forwards to FragmentContainerActivity.open; the
 * overloads differ only in the fragment class and the final int they pass.
 */
package com.dorrorel.activity.ui.shortvideo.selectlabel

import android.os.Bundle
import android.view.KeyEvent

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

class TranslucentActivity : FragmentContainerActivity() {

    companion object {
        fun open(helper: ContextHelper, className: String, args: Bundle) {
            // Passes 2 as the final argument, where the next overload lets the caller choose it.
            FragmentContainerActivity.open(helper, className, TranslucentActivity::class.java, args, 2)
        }

        fun open(helper: ContextHelper, className: String, args: Bundle, anims: Int) {
            FragmentContainerActivity.open(helper, className, TranslucentActivity::class.java, args, anims)
        }

        fun open(helper: ContextHelper, args: Bundle) {
            // Called by ShortVideoSelectLabelFragment.open; it fixes the fragment class and passes
            // 4.
            FragmentContainerActivity.open(helper, ShortVideoSelectLabelFragment::class.java.name, TranslucentActivity::class.java, args, 4)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false);
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_transparent_fragment_container
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }
}
