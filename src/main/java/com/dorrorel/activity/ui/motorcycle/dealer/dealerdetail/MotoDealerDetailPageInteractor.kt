/*
 * Callbacks the dealer detail presenter delivers to its view: refreshed data, a failure message,
 * or cached data.
 */
package com.dorrorel.activity.ui.motorcycle.dealer.dealerdetail

import com.dorrorel.activity.ui.motorcycle.dealer.dealerdetail.entity.MotoDealerInfoResp

interface MotoDealerDetailPageInteractor {

    fun onRefreshSuccess(data: MotoDealerInfoResp)

    fun onRefreshFailure(msg: String)

    fun onCacheSuccess(data: MotoDealerInfoResp)
}
