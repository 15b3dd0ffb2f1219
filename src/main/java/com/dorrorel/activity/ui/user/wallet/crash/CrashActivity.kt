package com.dorrorel.activity.ui.user.wallet.crash

import android.content.Intent

import com.dorrorel.activity.ui.base.FragmentContainerActivity

/**
 * Target of the route: always hosts CrashFragment.
 */
class CrashActivity : FragmentContainerActivity() {

    override fun getClassName(intent: Intent): String {
        return CrashFragment::class.java.name
    }
}
