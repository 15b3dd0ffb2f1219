/*
 * Declares two Retrofit GET endpoints. One fetches browsing-history guide cards for a set of
 * series ids and a type. The other submits an error report, with every detail sent as a query
 * parameter. Both return a cold Observable of Result, so a request is made only when it is
 * subscribed.
 */
package com.dorrorel.activity.ui.pub.service

import com.dorrorel.data.entity.CarHistoryResp
import com.dorrorel.data.entity.Entity
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * seriesIds is sent as a single string under the key histroryId, so the caller must join several
 * ids into that string before the call.
 */
interface CarHistoryService {
    /**
     * 车型页获取历史浏览
     */
    @GET("feed/Recommend/newGuideCardList")
    fun getCarHistory(@Query("histroryId") seriesIds: String,
                      @Query("type") type: Int,
                      @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<CarHistoryResp>>

    /**
     * 错误反馈
     */
    @GET("other/feedback/index")
    fun feedBack(@Query("type") type: Int,
                 @Query("_id") _id: Long,
                 @Query("title") title: String,
                 @Query("fdType") fdType: Int,
                 @Query("reportType") reportType: Int,
                 @Query("uid") uid: Int,
                 @Query("pserid") pserid: Long,
                 @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<Entity>>

}
