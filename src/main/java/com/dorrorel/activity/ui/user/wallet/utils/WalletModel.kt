/*
 * Process-wide cache of the current wallet. setWallet stores a WalletResp, and the other methods
 * patch it in place. Every mutator goes through mWallet?., so before setWallet is called they do
 * nothing.
 */
package com.dorrorel.activity.ui.user.wallet.utils

import com.dorrorel.activity.ui.user.wallet.crash.entity.WalletInfoResp
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.data.entity.WalletResp

object WalletModel {
    var mWallet: WalletResp? = null


    fun setWallet(data: WalletResp) {
        this.mWallet = data
    }

    fun getWallet(): WalletResp? {
        return this.mWallet
    }

    fun setHasPwd() {
        mWallet?.isHavPwd = 1
    }

    /**
     * Copies the server snapshot onto the existing object rather than replacing it. telephone goes
     * through setPhoneNumber and nickname lands in bingName.
     */
    fun updateData(data: WalletInfoResp) {

        mWallet?.let {
            it.money = data.money
            it.notMoney = data.notMoney
            it.totalMoney = data.totalMoney
            it.pwdNum = data.pwdNum
            it.isBing = data.isBing
            it.setPhoneNumber(data.telephone)
            it.email = data.email
            it.isHavPwd = data.isHavPwd
            it.aesKey = data.aesKey
            it.bingName = data.nickname
            it.leastMoney = data.leastMoney
            it.bigMoney = data.bigMoney
            it.trading = data.trading
            it.isFrozen = data.isFrozen
            it.isTie = data.isTie
            it.withdrawalNum = data.withdrawalNum
        }
    }

    fun updataPwdNum(num: Int) {
        mWallet?.pwdNum = num
    }


    fun updataWithdrawalNum(num: Int) {
        mWallet?.withdrawalNum = num
    }

    /**
     * Decrements and clamps at zero. For example, 1 becomes 0, and 0 becomes -1 and is then reset
     * to 0.
     */
    fun updataWithdrawalNum() {
        mWallet?.let {
            it.withdrawalNum -= 1
            if (it.withdrawalNum < 0) it.withdrawalNum = 0
        }
    }

    /**
     * Falls back to "0.00" when there is no wallet or its money is null.
     */
    fun getMoney(): String {

        var money = "0.00"
        mWallet?.let {
            it.money?.let {
                money = it
            }
        }
        return money
    }

    /**
     * Reads the phone from the login session, not from the cached wallet.
     */
    fun getPhone() = LoginUtil.getInstance().telephone
}
