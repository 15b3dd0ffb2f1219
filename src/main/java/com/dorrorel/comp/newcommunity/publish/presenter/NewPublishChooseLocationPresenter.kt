/*
 * Searches addresses for a location picker with a single request. setSearchTerm and setLocation
 * store the query and the coordinates, and getPois starts the request, whose factory reads those
 * fields when it runs. The response is mapped through ResultFunc, fetched on the io scheduler and
 * delivered on the main thread. Its locationList goes to getAddressSuccess, while a null result or
 * an error sends a fixed failure text to getAddressError.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.dorrorel.comp.newcommunity.publish.interactor.NewPublishChooseLocationInteractor
import com.dorrorel.comp.newcommunity.publish.service.NewCommunityService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class NewPublishChooseLocationPresenter : BasePresenter<NewPublishChooseLocationInteractor>() {

    private var mService = RetrofitManager.retrofit.create(NewCommunityService::class.java)
    private val REFRESH = -1
    private var mSearchTerm = ""
    val isInit: Boolean
        get() = mInit
    /**
     * These stay null until setLocation is called, so if getPois runs first, null coordinates
     * reach the service.
     */
    private var mLat: String? = null
    private var mLon: String? = null
    private var mInit = false

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    fun getPois() {
        start(REFRESH)
    }

    fun setSearchTerm(searchTerm: String) {
        mSearchTerm = searchTerm
    }

    fun setLocation(lat: String, lon: String) {
        mLat = lat
        mLon = lon
    }

    private fun createRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, Factory {
            // Longitude is passed before latitude in this call.
            mService.getTravelsAddress(mSearchTerm,mLon,mLat,"")
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { x, remote ->
            if (remote != null) {
                x.getAddressSuccess(remote.locationList)
            } else {
                x.getAddressError("网络加载失败")
            }
        }, { x, _ ->
            x.getAddressError("网络加载失败")
        }
        )
    }

}
