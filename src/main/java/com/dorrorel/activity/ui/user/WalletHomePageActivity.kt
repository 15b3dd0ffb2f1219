/*
 * Hosts WalletHomePageFragment in a FragmentContainerActivity subclass. getClassName names that
 * fragment whatever the intent holds, and the companion open launches this activity class with the
 * same fragment name, no extras and a final argument of 1.
 */
package com.dorrorel.activity.ui.user

import android.content.Intent
import android.os.Bundle

import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.user.wallet.wallethome.WalletHomePageFragment
import com.dorrorel.comp.navigator.ContextHelper

class WalletHomePageActivity: FragmentContainerActivity() {

    override fun getClassName(intent: Intent): String {
        return WalletHomePageFragment::class.java.name
    }

    companion object {
        fun open(helper: ContextHelper?) {
            FragmentContainerActivity.open(helper,WalletHomePageFragment::class.java.name, WalletHomePageActivity::class.java, null, 1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
