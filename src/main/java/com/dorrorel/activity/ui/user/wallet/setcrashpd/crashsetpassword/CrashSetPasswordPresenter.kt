/*
 * Sends a wallet password change through WalletService.userSave and reports the outcome to the
 * attached view. resetPw or forgetPw first stores the request fields, then starts the producer
 * that onCreate registered under the reset id. Its factory reads those fields when it runs and
 * encrypts pincode, pwd and ypwd with encryPw. The reply goes to onResetPwSuccess, and any error
 * goes to onResetPwFail.
 */
package com.dorrorel.activity.ui.user.wallet.setcrashpd.crashsetpassword

import android.os.Bundle
import android.util.Base64

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.wallet.WalletService
import com.dorrorel.activity.ui.user.wallet.setcrashpd.entity.UserSaveResp
import com.dorrorel.activity.ui.user.wallet.utils.WalletModel
import com.dorrorel.basic.utils.AESUtils
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.functions.BiConsumer

import nucleus5.presenter.Factory

class CrashSetPasswordPresenter : BasePresenter<CrashSetPasswordInteractor>() {
    /**
     * Id linking start(reset) to the producer registered in createResetRequest, so both places
     * must use the same value.
     */
    private val reset = 11

    private var mService: WalletService = RetrofitManager.retrofit.create(WalletService::class.java)

    private var telephone: String? = null
    private var pincode: String? = null
    private var aliPay: String? = null
    private var scene: Int ?= null
    private var userName: String? = null
    private var cardId: String? = null
    private var pwd: String? = null
    private var ypwd: String? = null

    /**
     * Registers the producer here, so resetPw and forgetPw only work after onCreate has run.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createResetRequest()
    }

    /**
     * Scene 3 sends the new and old passwords with no telephone or pincode. Every field is
     * reassigned so values left over from an earlier forgetPw call are not sent.
     */
    fun resetPw(pwd: String, ypwd: String?) {
        this.telephone = null
        this.pincode = null
        this.aliPay = null
        this.scene = 3
        this.userName = null
        this.cardId = null
        this.pwd = pwd
        this.ypwd = ypwd
        start(reset)
    }

    /**
     * Scene 4 sends telephone and pincode with the new password, and clears ypwd.
     */
    fun forgetPw(telephone: String, pincode: String?,pwd:String) {
        this.telephone = telephone
        this.pincode = pincode
        this.aliPay = null
        this.scene = 4
        this.userName = null
        this.cardId = null
        this.pwd = pwd
        this.ypwd = null
        start(reset)
    }

    private fun createResetRequest() {
        produce(reset,
                Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<UserSaveResp>> {
                    // Built when start runs, so it reads whatever the last resetPw or forgetPw
                    // call stored.
                    mService
                        .userSave(telephone, encryPw(pincode), scene, aliPay, userName, cardId, encryPw(pwd), encryPw(ypwd))
                        .subscribeOnIO()
                        .observeOnMainThread()
                        .convert<UserSaveResp>()
                },
                BiConsumer<CrashSetPasswordInteractor, UserSaveResp> { view, data ->
                    view.onResetPwSuccess(data)
                },
                BiConsumer<CrashSetPasswordInteractor, Throwable> { view, throwable ->
                    view.onResetPwFail(sGetApplicationContext().getString(R.string.text_net_error))
                }
        )
    }

    // Encrypts with the wallet's Base64-encoded AES key
    private fun encryPw(pwd: String?): String {
        // The stored key is Base64-decoded to bytes, read as UTF-8 text and trimmed before being
        // used as the AES key string.
        val aesKey = Base64.decode(WalletModel.getWallet()?.aesKey, Base64.DEFAULT).toString(Charsets.UTF_8).trim()
        return AESUtils.encryptAES2Base64String(pwd, aesKey)
    }
}
