/*
 * Callbacks the detail presenter delivers to its view: the built rows and the money string, or an
 * error message.
 */
package com.dorrorel.activity.ui.user.wallet.walletdetail

import com.dorrorel.activity.ui.user.wallet.walletdetail.entity.DetailItem

interface WalletDetailInteractor{
    fun onRefreshSuccess(mDetails: ArrayList<DetailItem>,money:String)
    fun onRefreshFailure(message: String?)
}
