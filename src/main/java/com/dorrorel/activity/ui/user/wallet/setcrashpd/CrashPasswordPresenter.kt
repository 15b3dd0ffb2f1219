/*
 * Sends a user save request whose two secret values are AES-encrypted with a key held in the
 * wallet model. setPw stores every request field and then starts the request that onCreate
 * registered, so the factory reads whatever values were stored last. The request runs on the IO
 * scheduler and reports on the main thread. A success passes the response to the interactor; any
 * error is turned into the generic network error string.
 */
package com.dorrorel.activity.ui.user.wallet.setcrashpd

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

import kotlin.text.Charsets

import nucleus5.presenter.Factory

class CrashPasswordPresenter : BasePresenter<CrashPasswordInteractor>() {

    /**
     * Id shared by produce and start, so both refer to the same registered request.
     */
    private val refresh = 0x10

    private var pwd: String? = null

    private var ypwd: String? = null

    private var telephone: String? = null

    private var pincode: String? = null

    private var aliPay: String? = null

    private var scene: Int? = null

    private var userName: String? = null

    private var cardId: String? = null

    private var mService = RetrofitManager.getRetrofit().create(WalletService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRefreshRequest()
    }

    /**
     * Clears aliPay and fixes scene at 2 for this path before starting, so values from any earlier
     * call do not leak into this request.
     */
    fun setPw(telephone: String?, pincode: String?, userName: String?, cardId: String?, pwd: String?) {
        this.telephone = telephone
        this.pincode = pincode
        this.aliPay = null
        this.scene = 2
        this.userName = userName
        this.cardId = cardId
        this.pwd = pwd
        start(refresh)
    }



    private fun createRefreshRequest() {

        // Registered once in onCreate; the factory lambda runs on each start and reads the fields
        // at that moment, not when it is registered.
        produce(refresh, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<UserSaveResp>> {
            mService.userSave(telephone, encryPw(pincode), scene, aliPay, userName, cardId, encryPw(pwd), ypwd)
                    .subscribeOnIO().observeOnMainThread().convert()
        }, BiConsumer<CrashPasswordInteractor, UserSaveResp> { interactor, resp ->
            interactor.onSetPwSuccess(resp)
        }, BiConsumer<CrashPasswordInteractor, Throwable> { interactor, _ ->
            val string = sGetApplicationContext().getString(R.string.text_net_error)
            // The Throwable is dropped, so the view only ever sees the fixed network error text.
            interactor.onSetPwFail(string)
        })
    }

    /**
     * Base64-decodes the wallet's aesKey (flag 0, default) into UTF-8 text and uses it as the AES
     * key. The result is the Base64 form of the cipher text.
     */
    private fun encryPw(pwd: String?): String {
        val wallet = WalletModel.getWallet()
        val aesKey = String(Base64.decode(wallet?.aesKey, 0), Charsets.UTF_8)
        // Trimming every char up to a space removes leading or trailing whitespace and control
        // chars from the decoded key, such as a trailing newline.
        return AESUtils.encryptAES2Base64String(pwd, aesKey.trim { it <= ' ' })
    }
}
