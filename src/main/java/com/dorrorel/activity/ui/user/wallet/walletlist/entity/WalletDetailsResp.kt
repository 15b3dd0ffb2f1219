/*
 * Gson model for one page of wallet transactions.
 */
package com.dorrorel.activity.ui.user.wallet.walletlist.entity

import com.google.gson.annotations.SerializedName

//分页数据
data class WalletDetailsResp (
    @SerializedName("hasMore") var hasMore: Int = 0,
    @SerializedName("list") var list: MutableList<WalletDetaiItem>? = null,
) {
    fun hasMore(): Boolean {
        // Only the value 1 means more pages follow; 0 or any other value means none.
        return hasMore == 1
    }
}
