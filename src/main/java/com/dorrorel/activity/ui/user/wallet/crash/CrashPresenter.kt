/*
 * Runs the network calls behind the wallet screen. onCreate registers four requests, each under an
 * integer id. The public methods store their inputs in fields and then start the request with the
 * matching id. Each request runs on the IO thread, delivers its result on the main thread, and
 * reports success or failure to the attached CrashInteractor. The request lambdas read mAmount,
 * authCode and aesKey when they run, so those fields must be set before start is called.
 */
package com.dorrorel.activity.ui.user.wallet.crash

import android.os.Bundle
import android.util.Base64

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.wallet.WalletService
import com.dorrorel.activity.ui.user.wallet.crash.entity.WalletInfoResp
import com.dorrorel.activity.ui.user.wallet.utils.WalletModel
import com.dorrorel.basic.utils.AESUtils
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy

class CrashPresenter : BasePresenter<CrashInteractor>() {
    /**
     * One service instance, built from the shared Retrofit instance, serves all four requests.
     */
    private var mService: WalletService = RetrofitManager.getRetrofit().create(WalletService::class.java)
    /**
     * These ids are passed to both produce and start, so each must stay distinct.
     */
    val ALIPAY = 0x01
    val USER = 0x02
    private val walletInfo = 0x03
    private val TAX_TIPS = 0x04

    /**
     * Base64-encoded AES key that loadAlipayUserInfo supplies and encryption decodes.
     */
    var aesKey: String? = null
    var authCode = ""
    var mAmount: Float = 0f
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // The public load and get methods only call start with these ids.
        createAlipayParamsRequest()
        createAlipayUserInfoRequest()
        createWalletInfoRequest()
        createTaxTipsRequest()
    }

    fun getWalletInfo() {
        start(walletInfo)
    }

    fun getTaxTips(amount: Float) {
        // Stored first because the request lambda reads mAmount when it runs, not when it is
        // registered.
        mAmount = amount
        start(TAX_TIPS)
    }

    private fun createTaxTipsRequest() {
        produce(TAX_TIPS, Strategy.DELIVER_ONLY_ONCE, {
            mService.getTaxTips(mAmount).subscribeOnIO().observeOnMainThread().convert()
        }, { interactor, response ->
            interactor.getTaxTipsSuccess(response.errorMsg)
        }) { interactor, _ -> interactor.getTaxTipsFailure(sGetApplicationContext().getString(R.string.text_net_error)) }
    }

    private fun createWalletInfoRequest() {
        produce(walletInfo, Strategy.DELIVER_ONLY_ONCE, {
            mService!!.walletInfo().subscribeOnIO().observeOnMainThread().convert()
        }, { interactor, walletInfoResp ->
            updateWalletModel(walletInfoResp)
            interactor.refreshWalletData()
        }, { interactor, throwable -> interactor.onAlipayParamsFailure(throwable.message ?: sGetApplicationContext().getString(R.string.text_net_error)) })
    }

    private fun updateWalletModel(data: WalletInfoResp) {
        WalletModel.updateData(data)
    }

    private fun createAlipayUserInfoRequest() {
        produce(USER, Strategy.DELIVER_ONLY_ONCE, {
            mService
                    .getAlipayUserInfo(encryption(authCode = authCode))
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .convert()
        }, { interactor, result -> interactor.onAlipayUserInfoSuccess(result.nickName) }) { interactor, throwable -> interactor.onAlipayUserInfoFailure(throwable.message ?: sGetApplicationContext().getString(R.string.text_net_error)) }
    }

    private fun encryption(authCode: String): String {
        val decode = Base64.decode(aesKey, Base64.DEFAULT)
        val taostr = String(decode)
        // Trim removes characters up to space from both ends of the decoded key, for example a
        // trailing newline.
        val encryptAES2Base64String = AESUtils.encryptAES2Base64String(authCode, taostr.trim { it <= ' ' })
        return encryptAES2Base64String
    }

    private fun createAlipayParamsRequest() {
        produce(ALIPAY, Strategy.DELIVER_ONLY_ONCE, {
            mService
                    .getAlipayParams()
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .convert()
        }, { interactor, resp -> if (resp != null) interactor.onAlipayParamsSuccess(resp.alipaySign) }) { interactor, throwable -> interactor.onAlipayParamsFailure(throwable.message ?: sGetApplicationContext().getString(R.string.text_net_error)) }
    }

    fun loadAlipayUserInfo(authCode: String, aesKey: String?) {
        // Both values must be stored before start(USER), because the request lambda encrypts this
        // authCode with this aesKey.
        this.authCode = authCode
        this.aesKey = aesKey
        start(USER)
    }

    fun loadAuth() {
        start(ALIPAY)
    }
}
