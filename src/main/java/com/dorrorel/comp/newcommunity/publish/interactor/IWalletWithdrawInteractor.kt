/*
 * Reports a withdrawal's outcome: success with no payload, or failure with a non-null message.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

/**
 * 类描述：我的钱包：提现界面
 */
interface IWalletWithdrawInteractor {
    fun withDrawSuccess()
    fun withDrawFailure(msg: String)
}
