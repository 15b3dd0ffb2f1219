/*
 * Callbacks the dealer list presenter delivers to: parsed data on success, or an error message
 * when a refresh or more request fails.
 */
package com.dorrorel.activity.ui.motorcycle.dealer.dealerlist

import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity.MotoDealersResp

interface MotorDealerListInteractor {
    fun onRefreshSuccess(data: MotoDealersResp)
    fun onRefreshFailure(msg: String?)
    fun onCacheSuccess(data: MotoDealersResp)
    fun onMoreSuccess(data: MotoDealersResp)
    fun onMoreFailure(msg: String?)
}
