/*
 * Builds the initial rows and handles adding a destination to one day of the route list. The
 * fragment first calls setItemLocationInfo with the day's list and index. After the search screen
 * returns, it calls addSearchLocation, which appends the item to that list and asks the view to
 * refresh that day's row.
 */
package com.dorrorel.activity.ui.travel.routelist

import android.os.Bundle

import com.dorrorel.activity.ui.travel.routelist.helper.RouteListHelper
import com.dorrorel.activity.ui.travel.search.entity.SearchLocationItem
import com.dorrorel.lib.rx.BasePresenter

class RouteListPresenter : BasePresenter<RouteListInteractor>() {

    /**
     * 存放已添加的目的地
     */
    private var mLocationList: ArrayList<SearchLocationItem>? = null
    /**
     * 指定哪天添加目的地
     */
    private var mDayPosition = 2

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
    }

    /**
     * Turns the route string into rows and passes them to the view together with RouteListHelper's
     * day count.
     */
    fun setDataFromIntent(interactor: RouteListInteractor, tripRoute: String?) {
        val initListData = RouteListHelper.initListData(tripRoute)
        interactor.showData(initListData,RouteListHelper.getDayNum())
    }

    fun addSearchLocation(locationItem: SearchLocationItem?,interactor: RouteListInteractor) {
        if(locationItem!=null){
            mLocationList?.add(locationItem)
            interactor.updateAddLocationInfo(mDayPosition)
        }
    }

    fun setItemLocationInfo(locationList: ArrayList<SearchLocationItem>, dayPosition: Int) {
        // Keeps the caller's list reference rather than a copy, so later additions change that
        // same list.
        mLocationList = locationList
        mDayPosition = dayPosition
    }

}
