package com.dorrorel.activity.ui.user.wallet.wallethome

import android.os.Bundle

import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

/**
 * Hosts the fragment by class name inside FragmentContainerActivity with an empty bundle.
 */
fun openWalletHomePageFragment(helper: ContextHelper) {
    val bundle = Bundle()
    FragmentContainerActivity.open(helper, WalletHomePageFragment::class.java.name, bundle, 1)
}
