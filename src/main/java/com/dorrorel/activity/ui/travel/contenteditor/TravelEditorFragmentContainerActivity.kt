/*
 * Hosts TravelContentEditorFragment in a container activity with swipe-back disabled. The
 * companion's edit starts it for a result, and open starts it without one; both forward the
 * caller's args.
 */
package com.dorrorel.activity.ui.travel.contenteditor

import android.content.Intent
import android.os.Bundle
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

class TravelEditorFragmentContainerActivity : FragmentContainerActivity() {
    /**
     * Returns the editor fragment's class name whatever the intent carries, so this container only
     * ever shows that fragment.
     */
    override fun getClassName(intent: Intent): String {
        return TravelContentEditorFragment::class.java.name
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so swipe-back is already off when the base class's creation
        // runs.
        setSwipeBackEnableSupport(false)
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * requestCode identifies this launch when its result comes back to the caller.
         */
        fun edit(helper: ContextHelper, args: Bundle, requestCode: Int) {
            openForResult(
                helper, requestCode,
                TravelContentEditorFragment::class.java.name,
                TravelEditorFragmentContainerActivity::class.java,
                args,
                2
            )
        }

        fun open(helper: ContextHelper, args: Bundle) {
            FragmentContainerActivity.open(
                helper,
                TravelContentEditorFragment::class.java.name,
                TravelEditorFragmentContainerActivity::class.java, args,
                2
            )
        }
    }
}
