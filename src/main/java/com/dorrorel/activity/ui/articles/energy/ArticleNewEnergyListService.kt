/*
 * Retrofit definition of two paged GET endpoints returning Result-wrapped responses. offset and
 * limit default to the first 20 items, and CACHEQUERY goes out as a query parameter, true only in
 * the presenter's cache request.
 */
package com.dorrorel.activity.ui.articles.energy

import com.dorrorel.activity.ui.articles.data.NewEnergyResponse
import com.dorrorel.activity.ui.articles.energy.after.NewEnergyAfterResponse
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface ArticleNewEnergyListService{

    @GET("feed/NewEnergy/getlist")
    fun getEnergy(@Query("offset") offset:Int = 0, @Query("limit") limit:Int = 20, @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<NewEnergyResponse>>

    @GET("community/news/getNewEnergyList")
    fun getEnergyAfter(@Query("offset") offset:Int = 0, @Query("limit") limit:Int = 20, @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<NewEnergyAfterResponse>>


}
