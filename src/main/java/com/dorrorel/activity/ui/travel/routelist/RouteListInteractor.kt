/*
 * Callbacks the route list presenter uses to push initial rows and day-row refreshes to its view.
 */
package com.dorrorel.activity.ui.travel.routelist

import com.dorrorel.activity.ui.travel.routelist.entity.RouteBaseData

interface RouteListInteractor {

    fun showData(initListData: List<RouteBaseData>,dayNum:Int)

    fun updateAddLocationInfo(mDayPosition: Int)

}
