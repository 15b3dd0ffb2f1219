/*
 * The callbacks the plan-details presenter uses to show results on the view: title and trip info,
 * messages and errors, map points, tab headers and the road-book list.
 */
package com.dorrorel.activity.ui.travel.plandetails

import com.dorrorel.activity.ui.travel.plandetails.entity.RoadBookItem
import com.dorrorel.activity.ui.travel.plandetails.entity.RoadBookTabItem
import com.dorrorel.activity.ui.travel.routemap.entity.PoiItem

interface TravelPlanDetailsInteractor {

    fun showError(errorMsg: String?)

    fun showTitleData(title: String?, date: String?)

    fun showMsg(msg: String?)

    fun showMapData(mapList: List<PoiItem>)

    fun showTabData(tabList: ArrayList<RoadBookTabItem>)

    fun showListData(roadBookList: List<RoadBookItem>)
}
