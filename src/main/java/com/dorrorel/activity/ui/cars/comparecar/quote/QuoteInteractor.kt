/*
 * Callbacks for receiving refreshed quote data, a refresh failure message, an empty id list, and
 * cached quote data.
 */
package com.dorrorel.activity.ui.cars.comparecar.quote

import com.dorrorel.activity.ui.cars.comparecar.quote.entity.QuoteResp

interface QuoteInteractor {
    fun onRefreshSuccess(data: QuoteResp)
    fun onRefreshFailure(errMsg: String?)
    fun onRefreshEmpty()
    fun onCacheSuccess(data: QuoteResp)
}
