/*
 * Callbacks RouteEditPresenter uses to hand the view verification results, error text, the initial
 * list with its day count, and location updates.
 */
package com.dorrorel.activity.ui.travel.routeeditor

import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteBaseData
import com.dorrorel.data.entity.PublishVerification

interface RouteEditInteractor {
    fun onLoadSuccess(data: PublishVerification)
    fun onLoadFailure(string: String)
    fun showData(initListData: List<RouteBaseData>, dayNum: Int)
    fun updateAddLocationInfo(mDayPosition: Int)
}
