/*
 * Callbacks the wallet safety presenter uses to report to its view: a wallet data refresh, plus
 * success and failure results for Alipay authorization parameters and Alipay user info.
 */
package com.dorrorel.activity.ui.user.wallet.walletsafety

interface WalletSafetyInteractor {

    /**
     * 刷新钱包数据
     */
    fun refreshWalletData()

    /**
     * 获取授权返回
     */
    fun onAlipayParamsSuccess(alipaySign: String?)

    /**
     * 获取授权返回失败
     */
    fun onAlipayParamsFailure(message: String?)

    /**
     * 获取用户信息返回
     */
    fun onAlipayUserInfoSuccess(nickName: String?)

    /**
     * 获取用户信息返回失败
     */
    fun onAlipayUserInfoFailure(message: String?)
}
