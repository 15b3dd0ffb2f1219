/*
 * Declares Retrofit calls for a user history list, favorite car series and a recommended car list,
 * each wrapped in Result.
 */
package com.dorrorel.activity.ui.cars.service

import com.dorrorel.activity.ui.cars.findcars.hotcar.ContrastRecommend
import com.dorrorel.data.entity.FavoriteCarSeries
import com.dorrorel.data.entity.History
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ContrastService {
    /**
     * Form-encoded POST in which idList travels as a single string field, and title_type defaults
     * to 3.
     */
    @FormUrlEncoded
    @POST("ver910/user/history")
    fun loadHistory(
            @Field("idList") ids: String = "",
            @Field("title_type") titleType: Int = 3
    ): Observable<Result<History>>

    /**
     * The defaults ask for up to 50 entries from offset 0 with type=2 and action=view.
     * CarSeriesService.favoritesCar hits this same path.
     */
    @GET("ver920/myxcar/favoritesCar")
    fun getFavoriteCarInfo(
            @Query("offset") offset: Int = 0,
            @Query("limit") limit: Int = 50,
            @Query("type") type: Int = 2,
            @Query("action") action: String = "view"
    ): Observable<Result<FavoriteCarSeries>>

    /**
     * Takes no arguments and returns the ContrastRecommend model from the hotcar package.
     */
    @GET("ver920/Series/recommendCarList")
    fun getRecommendCarInfo(): Observable<Result<ContrastRecommend>>
}
