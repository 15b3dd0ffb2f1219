/*
 * Declares Retrofit calls for series videos, short-video lists and combined-video edits, each
 * returning an Observable of Result. Three list calls share the getSeriesVideoList path and differ
 * only in which query parameters they send.
 */
package com.dorrorel.activity.ui.cars.service

import com.dorrorel.data.entity.CombinedVideo
import com.dorrorel.data.entity.Response
import com.dorrorel.data.entity.SeriesShortVideo
import com.dorrorel.data.entity.ShortVideo
import com.dorrorel.data.entity.XTVListEntity
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface CarSeriesVideoService {

    /**
     * Pages by offset and limit, 20 items per page by default.
     */
    @GET("ver80/newcar/vedio")
    fun getVideoData(
            @Query("seriesId") seriesId: Long = 0,
            @Query("offset") offset: Int = 0,
            @Query("limit") limit: Int = 20,
            @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<Result<XTVListEntity>>

    /**
     * Here offset defaults to 20, unlike the other list calls. SeriesRecommendVideoPresenter
     * passes its own offset, so that default is not used there.
     */
    @GET("shortvideo/detail/recommendShortVideo")
    fun getRecommendShortVideoData(
            @Query("serid") serid: Long = 0,
            @Query("offset") offset: Int = 20,
            @Query("type") type: Int = 0,
            @Query("lastId") lastId: Int = 0,
            @Query("limit") limit: Int = 20
    ): Observable<Result<SeriesShortVideo>>


    /**
     * Pages by lastId as well as offset and limit, and action is passed through as given.
     */
    @GET("shortvideo/video/getSeriesVideoList")
    fun getSeriesShortVideoData(
            @Query("action") action: String = "",
            @Query("serid") serid: Long = 0,
            @Query("lastId") lastId: Int = 0,
            @Query("offset") offset: Int = 0,
            @Query("limit") limit: Int = 20,
            @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<Result<ShortVideo>>

    /**
     * Same path and parameters as getSeriesShortVideoData, with midId added.
     */
    @GET("shortvideo/video/getSeriesVideoList")
    fun getCarShortVideoData(
            @Query("action") action: String = "",
            @Query("serid") serid: Long = 0,
            @Query("midId") midId: Long = 0,
            @Query("lastId") lastId: Int = 0,
            @Query("offset") offset: Int = 0,
            @Query("limit") limit: Int = 20,
            @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<Result<ShortVideo>>

    /**
     * Same path again, sending only offset and limit.
     */
    @GET("shortvideo/video/getSeriesVideoList")
    fun getPublishShortVideoData(
            @Query("offset") offset: Int = 0,
            @Query("limit") limit: Int = 20
    ): Observable<Result<ShortVideo>>

    /**
     * Sends vId, fvId and action as query parameters on a GET, with action defaulting to 2.
     */
    @GET("shortvideo/release/editVideoRelation")
    fun cancelCombinedVideo(
            @Query("vId") vid: Long = 0,
            @Query("fvId") fvId: Long = 0,
            @Query("action") action: Int = 2
    ): Observable<Result<Response>>

    /**
     * The query key here is lowercase vid, while cancelCombinedVideo sends vId.
     */
    @GET("shortvideo/release/getChildSVideo")
    fun getCombinedVideoData(
            @Query("vid") vid: Long = 0
    ): Observable<Result<CombinedVideo>>
}
