/*
 * Launches the configuration fragment inside a fragment container activity; this subclass adds
 * nothing of its own beyond its companion open helper.
 */
package com.dorrorel.activity.ui.motorcycle.config

import android.annotation.SuppressLint
import android.os.Bundle

import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

@SuppressLint("Registered")
class MotoConfigResultActivity : FragmentContainerActivity() {

    companion object {

        fun open(helper: ContextHelper, args: Bundle) {
            // The fragment is passed by class name, together with this subclass and the caller's
            // bundle unchanged.
            FragmentContainerActivity.open(helper, MotoConfigurationFragment::class.java.name, MotoConfigResultActivity::class.java,
                    args, 1)
        }

    }


}
