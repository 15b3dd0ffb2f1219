@file:JvmName("WalletSafetyFragmentKt")

package com.dorrorel.activity.ui.user.wallet.walletsafety

import android.os.Bundle

import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.data.entity.WalletResp

/**
 * The wallet may be null. It travels under KEY_WALLET, and the container activity is opened with
 * request code 1.
 */
fun openWalletSafetyFragment(helper: ContextHelper, wallet: WalletResp?) {
    Bundle().apply {
        putParcelable(KEY_WALLET, wallet)
    }.also {
        FragmentContainerActivity.open(helper, WalletSafetyFragment::class.java.name, it, 1)
    }
}

const val KEY_WALLET = "wallet"

val REQUEST_PHONE_VERIFY_CODE = 2019

const val KEY_YPWD = "ypwd"
const val RESULT_CODE_PASSWORD_FORGET = 4021
