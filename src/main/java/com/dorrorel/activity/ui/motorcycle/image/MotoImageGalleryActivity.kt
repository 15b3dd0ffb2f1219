/*
 * Shows MotoImageGalleryFragment inside the shared fragment-container activity, with swipe-back
 * turned off. Both open functions pass the fragment's class name, this activity class, the
 * arguments and 1 to FragmentContainerActivity.open. getClassName names the same fragment whatever
 * the intent holds.
 */
package com.dorrorel.activity.ui.motorcycle.image

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

class MotoImageGalleryActivity : FragmentContainerActivity() {

    fun open(helper: ContextHelper, args: Bundle) {
        FragmentContainerActivity.open(helper,
                MotoImageGalleryFragment::class.java.name,
                MotoImageGalleryActivity::class.java, args, 1)
    }

    override fun getClassName(intent: Intent): String {
        return MotoImageGalleryFragment::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so the flag is already set when the base class's
        // creation code runs.
        setSwipeBackEnableSupport(false)
        super.onCreate(savedInstanceState)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * The companion version can be called without an instance and lets callers leave out the
         * arguments, which default to null.
         */
        fun open(helper: ContextHelper, args: Bundle? = null) {
            FragmentContainerActivity.open(helper,
                    MotoImageGalleryFragment::class.java.name,
                    MotoImageGalleryActivity::class.java, args, 1)
        }
    }
}
