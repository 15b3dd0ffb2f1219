/*
 * Callbacks the presenter uses to hand first-page and next-page results, or error messages, to the
 * list view.
 */
package com.dorrorel.activity.ui.user.wallet.walletlist

import com.dorrorel.activity.ui.user.wallet.walletlist.entity.WalletDetailsResp

interface WalletSubListInteractor {
    fun onRefreshSuccess(data: WalletDetailsResp?)

    fun onRefreshFailure(message: String?)

    fun onMoreSuccess(data: WalletDetailsResp?)

    fun onMoreFailure(message: String?)

}
