/*
 * Loads the POI type list for route search and passes it to the attached view through
 * RouteSearchInteractor. onCreate seeds mPoiTypeList with the "全部" entry and registers two
 * requests, CACHE and REFRESH. loadCache and load later reset the list to that single entry and
 * start the matching request. Each successful response appends its categories to the same shared
 * list. The search term and coordinates are plain state kept for callers.
 */
package com.dorrorel.activity.ui.travel.routesearch

import android.os.Bundle

import com.dorrorel.activity.ui.travel.TravelNotesService
import com.dorrorel.activity.ui.travel.routesearch.entity.RouteSearchResp
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class RouteSearchPresenter : BasePresenter<RouteSearchInteractor>() {

    /**
     * Request ids: produce registers a factory under each one and start runs it, so the two values
     * must stay distinct.
     */
    private val REFRESH = -1
    private val CACHE = -2

    private val mService: TravelNotesService = RetrofitManager.getRetrofit().create(TravelNotesService::class.java)
    /**
     * Default coordinates used until setLocation replaces them; they are kept as strings.
     */
    private var mLat = "39.90923468256716"
    private var mLon = "116.3974461908508"
    /**
     * Shared by both requests: "全部" comes first, then the categories appended by whichever
     * response arrives. The CACHE error path delivers this list.
     */
    private val mPoiTypeList = ArrayList<String>()
    private var mSearchTerm = ""

    fun getSearchTerm(): String {
        return mSearchTerm
    }

    fun setSearchTerm(searchTerm: String) {
        mSearchTerm = searchTerm
    }

    fun getLon(): String {
        return mLon
    }

    fun getLan(): String {
        return mLat
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // "全部" (all) is always the first category
        mPoiTypeList.add("全部")
        // This must run before load or loadCache, because start can only run ids that produce has
        // already registered.
        makeRequest()
    }

    fun loadCache() {
        // The reset to the single "全部" entry keeps a repeated load from stacking categories;
        // loading three categories twice would otherwise give seven entries.
        mPoiTypeList.clear()
        mPoiTypeList.add("全部")
        start(CACHE)
    }

    fun load() {
        mPoiTypeList.clear()
        mPoiTypeList.add("全部")
        start(REFRESH)
    }

    private fun makeRequest() {
        // The CACHE request calls getPoiType with true. On error the view still gets mPoiTypeList,
        // so at least the "全部" entry is shown.
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, Factory({
            mService.getPoiType(true)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }), { t: RouteSearchInteractor, resp: RouteSearchResp? ->
            if (resp != null) {
                // Only a non-empty list is appended. A null or empty list leaves mPoiTypeList
                // unchanged, but the call after this block still passes it to the view.
                if (resp.poiTypeList != null && !resp.poiTypeList.isEmpty()) {
                    mPoiTypeList.addAll(resp.poiTypeList)
                    t.onRefreshSuccess(resp.poiTypeList)
                }
                t.onRefreshSuccess(resp.poiTypeList)
            }
        }, { t1, _ -> t1.onRefreshSuccess(mPoiTypeList) })


        // REFRESH is the same request with false, but its error handler does nothing, so a failed
        // refresh leaves the view's current list as it is.
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, Factory({
            mService.getPoiType(false)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }), { t: RouteSearchInteractor, resp: RouteSearchResp? ->
            if (resp != null) {
                if (resp.poiTypeList != null && !resp.poiTypeList.isEmpty()) {
                    mPoiTypeList.addAll(resp.poiTypeList)
                    t.onRefreshSuccess(resp.poiTypeList)
                }
                t.onRefreshSuccess(resp.poiTypeList)
            }
        }, { _, _ -> })
    }

    /**
     * These values are only stored here; neither request reads them.
     */
    fun setLocation(lat: String, lon: String) {
        mLat = lat
        mLon = lon
    }

}
