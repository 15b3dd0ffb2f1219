/*
 * Hosts MotoCompareFragment inside the shared fragment-container activity; the companion's open
 * call passes the caller's Bundle, the fragment's class name and this activity class to the base
 * launcher.
 */
package com.dorrorel.activity.ui.motorcycle.config

import android.os.Bundle
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

class MotoCompareActivity : FragmentContainerActivity() {

    companion object {
        fun open(helper: ContextHelper, args: Bundle) {
            FragmentContainerActivity.open(helper, MotoCompareFragment::class.java.name,
                    MotoCompareActivity::class.java, args, 1)
        }
    }
}
