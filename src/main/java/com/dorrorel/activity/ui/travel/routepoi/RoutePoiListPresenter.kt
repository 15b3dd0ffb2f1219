/*
 * Loads location results from TravelNotesService for the current search term, coordinates and type
 * name, and delivers them to a RoutePoiListInteractor. The request is registered once in onCreate
 * under the REFRESH id, and each load() restarts it. Setters must therefore run before load() for
 * new values to be used.
 */
package com.dorrorel.activity.ui.travel.routepoi

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.travel.TravelNotesService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RoutePoiListPresenter: BasePresenter<RoutePoiListInteractor>() {

    private val REFRESH = -1
    private val mService = RetrofitManager.getRetrofit().create(TravelNotesService::class.java)
    private var mSearchTerm = ""
    private var mLon: String? = null
    private var mLat: String? = null
    private var mTypeName: String ?= null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequest()
    }

    fun load() {
        start(REFRESH)
    }

    private fun makeRequest() {

        // The factory lambda reads the fields when the request starts, not when it is registered.
        // Network work runs on the io scheduler and results arrive on the main thread. A null
        // result delivers nothing, and any error becomes the localized network-error string.
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, { mService.getTravelsAddress(mSearchTerm,mLon,mLat,mTypeName)
                .map(ResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) }, { v, result ->
                    result?.let {
                        v.onRefreshSuccess(it.locationList)
                    }
        }, { v, _ ->
            v.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })

    }

    fun setLocation(lat: String, lon: String) {
        mLat = lat
        mLon = lon
    }

    fun setSearchTerm(searchTerm: String) {
        mSearchTerm = searchTerm
    }

    fun setTypeName(typeName: String?) {
        mTypeName = typeName
    }

    fun getLon(): String? {
        return mLon
    }

    fun getLan(): String? {
        return mLat
    }


}
