package com.dorrorel.activity.ui.user

import android.content.Intent

import com.dorrorel.activity.ui.base.FragmentContainerActivity

/**
 * Target of the route: always hosts DraftBoxFragment.
 */
class DraftBoxActivity : FragmentContainerActivity() {

    override fun getClassName(intent: Intent): String {
        return DraftBoxFragment::class.java.name
    }
}
