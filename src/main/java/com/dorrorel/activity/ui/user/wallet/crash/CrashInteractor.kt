/*
 * Declares the callbacks the wallet presenter uses to report its results to the view: a wallet
 * refresh, Alipay authorisation parameters, the Alipay user nickname, and tax tips.
 */
package com.dorrorel.activity.ui.user.wallet.crash

interface CrashInteractor {
    /**
     * 刷新钱包相关
     */
    fun refreshWalletData()

    /**
     * 授权信息，用来授权
     *
     * @param alipaySign
     */
    fun onAlipayParamsSuccess(alipaySign: String?)

    fun onAlipayParamsFailure(message: String?)

    fun onAlipayUserInfoSuccess(nickName: String?)

    fun onAlipayUserInfoFailure(message: String?)

    fun getTaxTipsSuccess(message: String?)

    fun getTaxTipsFailure(message: String?)
}
