/*
 * Activity that gives its FragmentContainerActivity base the full class name of SignInFragment.
 */
package com.dorrorel.activity.ui.user

import android.content.Intent
import com.dorrorel.activity.ui.base.FragmentContainerActivity

class SignInActivity : FragmentContainerActivity() {
    /**
     * The intent is ignored, so every launch returns the same name.
     */
    override fun getClassName(intent: Intent?): String {
        return SignInFragment::class.java.name
    }
}
