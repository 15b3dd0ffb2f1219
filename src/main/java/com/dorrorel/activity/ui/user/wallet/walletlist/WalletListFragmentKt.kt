@file:JvmName("WalletListFragmentKt")

package com.dorrorel.activity.ui.user.wallet.walletlist

import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

/**
 * Opens the fragment by class name with no arguments.
 */
fun openWalletListFragment(helper: ContextHelper) {
    FragmentContainerActivity.open(helper, WalletListFragment::class.java.name, null, 1)
}

/**
 * One shared slot for the whole file. The most recently built WalletListFragment wins.
 */
internal var mAdapter: WalletListFragment.LocalAdapter? = null
