/*
 * Declares Retrofit GET endpoints for travel notes: road book detail, route maps, POI types, POI
 * routes and address search, each returned as an RxJava Observable wrapping a Result of its
 * response entity. The annotated paths are relative, so they resolve against the base URL the
 * Retrofit instance is built with, while the two publish URLs are absolute strings prefixed with
 * API.HTTPS_HOST.
 */
package com.dorrorel.activity.ui.travel

import com.dorrorel.activity.API
import com.dorrorel.activity.ui.travel.plandetails.entity.RoadBookDetailResp
import com.dorrorel.activity.ui.travel.routemap.entity.RouteMapResp
import com.dorrorel.activity.ui.travel.routesearch.entity.RouteSearchResp
import com.dorrorel.activity.ui.travel.search.entity.SearchAddresListResp
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface TravelNotesService {
    companion object {
        /**
         * Plain string constants, not Retrofit methods, so nothing in this interface issues a
         * request to them.
         */
        val URL_PUBLISH = "${API.HTTPS_HOST}bbs/travels/addThread"
        val URL_PUBLISH_EDIT_AGAIN = "${API.HTTPS_HOST}bbs/travels/editThread"

    }
    @GET("bbs/travels/roadBookDetail")
    fun getRoadBookDetail(@Query("rbId")rbId: Int): Observable<Result<RoadBookDetailResp>>
    @GET("bbs/travels/roadBookMap")
     fun getRoutePoiPlan(@Query("tid")tid:Long):Observable<Result<RouteMapResp>>
    @GET("bbs/travels/getPoiType")
    fun getPoiType(@Query("CACHEQUERY")cache:Boolean):Observable<Result<RouteSearchResp>>
    @GET("poi/PoiRoute/index")
    fun getPoiRoute(@Query("tid")tid:Long):Observable<Result<RouteMapResp>>
    /**
     * Retrofit leaves out any query parameter whose value is null, so callers can skip the search
     * term, coordinates or type by passing null.
     */
    @GET("bbs/travels/getTravelsAddress")
    fun getTravelsAddress(@Query("searchTerm")mSearchTerm:String?,@Query("longitude")mLon:String?
                          ,@Query("latitude")mLat:String?,@Query("type")type:String?):Observable<Result<SearchAddresListResp>>
}
