/*
 * Refresh and load-more callbacks, each carrying a SearchMotoResultResp on success or a message on
 * failure.
 */
package com.dorrorel.activity.ui.pub.interactor

import com.dorrorel.data.entity.SearchMotoResultResp

interface SearchMotoResultInteractor {

    fun onRefreshSuccess(data: SearchMotoResultResp)

    fun onRefreshFailure(msg: String)

    fun onMoreSuccess(data: SearchMotoResultResp)

    fun onMoreFailure(msg: String)
}
