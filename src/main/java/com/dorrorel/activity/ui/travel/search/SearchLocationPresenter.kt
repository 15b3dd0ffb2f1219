/*
 * Runs the location search request and delivers its outcome to the view. onCreate registers one
 * restartable under REFRESH. Its factory reads mSearchTerm, mLon and mLat each time it starts, so
 * setLocation only updates state, while load updates the term and restarts the request.
 */
package com.dorrorel.activity.ui.travel.search

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.travel.TravelNotesService
import com.dorrorel.activity.ui.travel.search.entity.SearchAddresListResp
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class SearchLocationPresenter : BasePresenter<SearchLocationInteractor>() {
    /**
     * Restartable id shared by produce in makeRequest and start in load.
     */
    private val REFRESH = -1

    private val mService: TravelNotesService = RetrofitManager.retrofit.create(TravelNotesService::class.java)
    private var mSearchTerm: String? = null
    private var mLat: String? = null//纬度
    private var mLon: String? = null//经度

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registers the request once; later calls to load start it by its id.
        makeRequest()
    }

    fun load(searchTerm: String) {
        mSearchTerm = searchTerm
        start(REFRESH)
    }

    private fun makeRequest() {
        val searchAddress = Factory<Observable<SearchAddresListResp>> {
            // Longitude is passed before latitude; both are null until setLocation is called.
            mService.getTravelsAddress(mSearchTerm, mLon, mLat, "")
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        // A null result is skipped, and any error shows the generic network error string instead
        // of the error's own message.
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, searchAddress,
                BiConsumer { interactor, bean -> if (bean != null) interactor.onRefreshSuccess(bean.locationList) },
                BiConsumer { interactor, _ -> interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error)) })
    }

    fun setLocation(lat: String, lon: String) {//定位成功返回定位位置的经纬度
        this.mLat = lat
        this.mLon = lon
    }
}
