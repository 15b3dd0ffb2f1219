/*
 * Sends the payment password to the wallet service for checking and routes the result back to the
 * attached view. onCreate registers the request under the verify id, and pwdVerify stores the
 * password and then starts that id. The request's factory reads the stored password only when the
 * request starts, so the request sends the latest value. The password is AES-encrypted with the
 * wallet's Base64-decoded key before it is sent.
 */
package com.dorrorel.activity.ui.user.wallet.passwordverify

import android.os.Bundle
import android.util.Base64

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.wallet.WalletService
import com.dorrorel.activity.ui.user.wallet.utils.WalletModel
import com.dorrorel.basic.utils.AESUtils
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy

import io.reactivex.functions.BiConsumer

import nucleus5.presenter.Factory

/**
 * 支付密码验证Presenter
 */
class PasswordVerifyPresenter : BasePresenter<PasswordVerifyInteractor>() {

    /**
     * Request id that produce in createRequest and start in pwdVerify must share.
     */
    private val verify = 1001

    private var mService = RetrofitManager.retrofit.create(WalletService::class.java)
    private var pwd: String? = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    fun pwdVerify(pwd: String) {
        // Set before start because the factory reads this field when it builds the request.
        this.pwd = pwd
        start(verify)
    }

    private fun createRequest() {
        produce(verify, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.pwdVerify(encryPw(pwd)).subscribeOnIO().observeOnMainThread().convert()
        }, BiConsumer { presenter, resp -> presenter.onVerifySuccess(resp) },
                BiConsumer { presenter, _ ->
                    val message = sGetApplicationContext().getString(R.string.text_net_error)
                    // Every failure, whatever its cause, reaches the view as the generic
                    // network-error string.
                    presenter.onVerifyFail(message)
                })
    }

    private fun encryPw(pwd: String?): String {
        val realKey = Base64.decode(WalletModel.getWallet()?.aesKey, Base64.DEFAULT)
        // The decoded key bytes are turned into a string, and characters at or below space are
        // trimmed from both ends before it is used as the AES key; the ciphertext comes back as
        // Base64 text.
        return AESUtils.encryptAES2Base64String(pwd, String(realKey).trim { it <= ' ' })
    }
}
