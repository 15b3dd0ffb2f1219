package com.dorrorel.activity.ui.user.wallet.walletsafety

import android.os.Bundle

import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.data.entity.WalletResp

/**
 * 钱包安全页面
 */

const val RESULT_CODE_PASSWORD_FORGET = 4021 // 忘记密码
const val KEY_YPWD = "ypwd" // 忘记密码warning
const val KEY_WALLET = "wallet"
private const val REQUEST_CODE_PASSWORD_RESET = 2021 // 重置密码
private const val REQUEST_CODE_PASSWORD_VERIFY = 2020 // 验签
val REQUEST_PHONE_VERIFY_CODE = 2019 // 手机验证码

/**
 * The wallet may be null. It is stored under KEY_WALLET for the opened fragment to read back.
 */
fun openWalletSafetyFragment(helper: ContextHelper, wallet: WalletResp?) {
    val bundle = Bundle()
    bundle.putParcelable(KEY_WALLET, wallet)
    FragmentContainerActivity.open(helper, WalletSafetyFragment::class.java.name, bundle, 1)
}
