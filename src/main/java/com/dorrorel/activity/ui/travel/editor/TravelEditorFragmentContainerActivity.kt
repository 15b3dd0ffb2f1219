/*
 * Hosts the travel content editor fragment in a container activity. Swipe-back is turned off
 * before the base onCreate runs. The hosted fragment class is fixed, whatever the intent holds.
 * The companion helpers start the activity either plainly or for a result, passing the fragment
 * class name and the given arguments to FragmentContainerActivity.
 */
package com.dorrorel.activity.ui.travel.editor

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

class TravelEditorFragmentContainerActivity : FragmentContainerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the setting is already in place while the base activity
        // sets itself up.
        setSwipeBackEnableSupport(false)
        super.onCreate(savedInstanceState)
    }

    /**
     * Ignores the intent, so every launch hosts the same editor fragment.
     */
    override fun getClassName(intent: Intent): String =
            TravelContentEditorNewFragment::class.java.name

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        fun open(helper: ContextHelper, args: Bundle) = FragmentContainerActivity.open(helper, TravelContentEditorNewFragment::class.java.name,
                TravelEditorFragmentContainerActivity::class.java, args, 2)

        /**
         * Works like open but starts for a result under the caller's requestCode, so the caller
         * receives the editor's result; both helpers pass the same final argument.
         */
        fun edit(helper: ContextHelper, args: Bundle, requestCode: Int) = FragmentContainerActivity.openForResult(helper, requestCode,
                TravelContentEditorNewFragment::class.java.name, TravelEditorFragmentContainerActivity::class.java, args,
                2)

    }
}
