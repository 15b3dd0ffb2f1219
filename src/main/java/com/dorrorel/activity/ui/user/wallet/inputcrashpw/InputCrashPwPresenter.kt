/*
 * Submits an order request carrying an amount and an AES-encrypted password through WalletService,
 * then reports the result to the attached view. onCreate registers the request under the crash id,
 * and crash() stores its inputs in fields before starting that id. The request factory reads those
 * fields when it runs, so they must be set first. encryParam takes its key from the stored
 * wallet's Base64 aesKey.
 */
package com.dorrorel.activity.ui.user.wallet.inputcrashpw

import android.os.Bundle
import android.util.Base64

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.wallet.WalletService
import com.dorrorel.activity.ui.user.wallet.passwordverify.entity.PwdVerifyResp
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

class InputCrashPwPresenter : BasePresenter<InputCrashPwInteractor>() {

    /**
     * Id that links the registration in createCrashRequest with the start call in crash().
     */
    private val crash = 2001

    private var mService: WalletService

    /**
     * Held here because the factory takes no arguments and reads these values when the request
     * starts.
     */
    private var amount: String? = null
    private var pwd: String? = null

    init {
        mService = RetrofitManager.getRetrofit().create(WalletService::class.java)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registers the request so that a later start(crash) has a factory to run.
        createCrashRequest()
    }

    fun crash(amount: String?, pwd: String?) {
        this.amount = amount
        this.pwd = pwd
        start(crash)
    }

    private fun createCrashRequest() {
        produce(crash, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<PwdVerifyResp>> {
            // Runs the network call on the IO scheduler and delivers its result on the main
            // thread.
            mService.applyOrder(amount, encryParam(pwd))
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .convert()
        }, BiConsumer { activity, response ->
            activity.onCrashSuccess(response)
        }, BiConsumer { activity,   error ->
            activity.onCrashFail(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }

    private fun encryParam(param: String?): String? {
        val bytes = Base64.decode(WalletModel.getWallet()?.aesKey, Base64.DEFAULT)
        var st = 0

        // The decoded key is trimmed before use: st first moves forward past leading characters at
        // or below space, then end moves back past trailing ones.
        var value = String(bytes)
        var end = value.length - 1
        var change = false

        // trim leading and trailing control/space characters from the decoded key
        while (st <= end) {
            val index = if (!change) st else end
            val match = (value[index] =='\u0000' || value[index] <= '\u0020') // char <= ' '

            if (!change) {
                if(!match) {
                    change = true
                } else {
                    st++
                }
            } else {
                if (match) {
                    end--
                } else {
                    break
                }
            }
        }
        // For example, " ab\n" gives st 1 and end 2, so the key becomes "ab".
        value = value.substring(st, end + 1)
        return AESUtils.encryptAES2Base64String(param, value)
    }
}
