/*
 * Handles the result message of an Alipay auth SDK call. It wraps the message's map payload in
 * AuthResult and, on success, hands the auth code to the screen registered through setFragment.
 * setFragment must run before the message arrives. The screen is held weakly, so the singleton
 * does not keep it alive; if it has been collected or is of an unlisted type, the message does
 * nothing.
 */
package com.dorrorel.activity.ui.user.wallet.utils

import android.os.Handler
import android.os.Message
import android.text.TextUtils

import com.dorrorel.activity.ui.user.wallet.crash.CrashFragment
import com.dorrorel.activity.ui.user.wallet.wallethome.WalletHomePageFragment
import com.dorrorel.activity.ui.user.wallet.walletsafety.WalletSafetyFragment
import com.dorrorel.activity.util.alipay.AuthResult
import com.dorrorel.comp.navigator.ContextHelper

import java.lang.ref.WeakReference

object AuthHandler : Handler() {

    const val SDK_AUTH_FLAG = 2
    /**
     * Holds only one screen at a time, so each setFragment call replaces the previous one.
     */
    var mFragment: WeakReference<ContextHelper>? = null
    fun setFragment(fragment: ContextHelper) {
        mFragment = WeakReference(fragment)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            SDK_AUTH_FLAG -> {
                // msg.obj must be a Map<String, String>; any other payload type throws
                // ClassCastException here.
                @Suppress("UNCHECKED_CAST") val authResult: AuthResult = AuthResult(msg.obj as Map<String, String>, true)
                val resultStatus: String = authResult.resultStatus
                // Both fields must match exactly. TextUtils.equals treats null as equal only to
                // null, so a missing field counts as failure.
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.resultCode, "200")) {
                    val c = mFragment?.get()
                    // All three branches do the same thing: mark the user as logged in, then load
                    // user info. The aesKey passed along is null when that screen's mWallet is
                    // unset.
                    if(c is CrashFragment){
                        c.loginStatus(true)
                        c.presenter.loadAlipayUserInfo(authResult.authCode,c.mWallet?.aesKey)
                    }else if(c is WalletSafetyFragment){
                        c.loginStatus(true)
                        c.presenter.loadAlipayUserInfo(authResult.authCode,c.mWallet?.aesKey)
                    }else if(c is WalletHomePageFragment){
                        c.loginStatus(true)
                        c.presenter.loadAlipayUserInfo(authResult.authCode,c.mWallet?.aesKey)
                    }
                }
            }
        }
    }
}
