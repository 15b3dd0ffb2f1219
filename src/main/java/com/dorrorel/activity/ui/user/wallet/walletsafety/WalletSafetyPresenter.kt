/*
 * Runs three network requests for the wallet safety page and returns their results to the view.
 * onCreate registers each request under an integer id, and loadAuth, loadAlipayUserInfo and
 * getWalletInfo start them by that id. Each result or error reaches the view once, through the
 * matching WalletSafetyInteractor callback. The user info request reads the authCode and aesKey
 * fields when it starts, so loadAlipayUserInfo sets them first. The wallet info result is stored
 * in the shared WalletModel before the view is told to refresh.
 */
package com.dorrorel.activity.ui.user.wallet.walletsafety

import android.os.Bundle
import android.util.Base64

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.wallet.WalletService
import com.dorrorel.activity.ui.user.wallet.crash.entity.WalletInfoResp
import com.dorrorel.activity.ui.user.wallet.utils.WalletModel
import com.dorrorel.activity.ui.user.wallet.walletsafety.entity.AliPaySignResp
import com.dorrorel.activity.ui.user.wallet.walletsafety.entity.AlipayUserInfoResp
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
 * 钱包安全页
 */
class WalletSafetyPresenter : BasePresenter<WalletSafetyInteractor>() {

    /**
     * Base64 text of the AES key; encryption decodes it on each user info request.
     */
    var aesKey: String? = null // 密钥

    /**
     * Request ids shared by produce and start; each id must differ from the others so it maps to
     * exactly one request.
     */
    val ALIPAY = 1 // 授权参数
    val USER = 2
    private val walletInfo = 3

    /**
     * Read by the USER factory when start(USER) runs, so a value set later does not affect a
     * request already started.
     */
    var authCode: String = "" // 授权码

    private var mService: WalletService = RetrofitManager.retrofit.create(WalletService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Every start call looks up a request registered here, so these registrations must happen
        // before loadAuth, loadAlipayUserInfo or getWalletInfo is called.
        createAlipayParamsRequest()
        createAlipayUserInfoRequest()
        createWalletInfoRequest()
    }

    private fun createAlipayUserInfoRequest() {
        produce(
                USER,
                Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // The factory is evaluated when the request starts, so it encrypts whatever
                    // authCode and aesKey hold at that moment.
                    mService.getAlipayUserInfo(encryption(authCode)).subscribeOnIO().observeOnMainThread().convert()
                },
                BiConsumer { presenter: WalletSafetyInteractor, data: AlipayUserInfoResp ->
                    presenter.onAlipayUserInfoSuccess(data.nickName)
                },
                BiConsumer { presenter: WalletSafetyInteractor, t: Throwable ->
                    val message = t.message
                    // If the throwable has no message, the view gets the generic network error
                    // string instead.
                    presenter.onAlipayUserInfoFailure(message ?: sGetApplicationContext().getString(R.string.text_net_error))})
    }

    private fun encryption(authCode: String): String {
        // Decodes the stored key from Base64 to text, then trims leading and trailing characters
        // at or below space, which removes stray newlines and control characters, before using it
        // as the AES key.
        val encryption = String(Base64.decode(aesKey, Base64.DEFAULT))
        return AESUtils.encryptAES2Base64String(authCode, encryption.trim { it <= ' ' })
    }

    private fun createAlipayParamsRequest() {
        produce(
                ALIPAY,
                Strategy.DELIVER_ONLY_ONCE,
                Factory { mService.getAlipayParams().subscribeOnIO().observeOnMainThread().convert() },
                BiConsumer { presenter: WalletSafetyInteractor, data: AliPaySignResp? ->
                    data?.run { presenter.onAlipayParamsSuccess(alipaySign) }
                },
                BiConsumer { presenter: WalletSafetyInteractor, t: Throwable ->
                    val message = t.message
                    presenter.onAlipayParamsFailure(message ?: sGetApplicationContext().getString(R.string.text_net_error))})
    }

    /**
     * 加载支付宝用户信息
     */
    fun loadAlipayUserInfo(authCode: String, aesKey: String?) {
        // Both fields are assigned before start so the USER factory sees this call's code and key.
        this.authCode = authCode
        this.aesKey = aesKey
        start(USER)
    }

    /**
     * 初始化加载
     */
    fun loadAuth() {
        start(ALIPAY)
    }

    fun getWalletInfo() {
        start(walletInfo)
    }

    private fun createWalletInfoRequest() {
        produce(
                walletInfo,
                Strategy.DELIVER_ONLY_ONCE,
                Factory { mService.walletInfo().subscribeOnIO().observeOnMainThread().convert() },
                BiConsumer { presenter: WalletSafetyInteractor, data: WalletInfoResp ->
                    updateWalletModel(data)
                    // The model is updated first, so the refresh callback reads the new wallet
                    // data.
                    presenter.refreshWalletData()
                },
                BiConsumer { presenter: WalletSafetyInteractor, t: Throwable ->
                    val message = t.message
                    // Wallet info failures are passed to onAlipayParamsFailure, the same callback
                    // the authorization parameters request uses.
                    presenter.onAlipayParamsFailure(message ?: sGetApplicationContext().getString(R.string.text_net_error))})
    }

    private fun updateWalletModel(data: WalletInfoResp) {
        WalletModel.updateData(data)
    }
}
