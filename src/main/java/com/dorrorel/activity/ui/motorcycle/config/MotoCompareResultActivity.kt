/*
 * Launches a container activity hosting MotoCompareResultFragment; the activity adds nothing of
 * its own, and the companion open call hands FragmentContainerActivity.open the fragment's class
 * name, this activity class and the caller's bundle.
 */
package com.dorrorel.activity.ui.motorcycle.config

import android.os.Bundle

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

@NBSInstrumented
class MotoCompareResultActivity :FragmentContainerActivity(){

    companion object {
        fun open(helper: ContextHelper, args: Bundle) {
            FragmentContainerActivity.open(helper,
                MotoCompareResultFragment::class.java.name,
                MotoCompareResultActivity::class.java,
                args,
                1)
        }
    }
}
