/*
 * Retrofit description of the ranking endpoint. It is a GET with city, date, car type, paging
 * offset, limit and a `CACHEQUERY` flag, returning an `Observable` of `Result` wrapping
 * `TopSelling`. The presenter passes its `level` as `carType`.
 */
package com.dorrorel.activity.ui.cars.findcars.topselling

import com.dorrorel.activity.ui.cars.findcars.topselling.data.TopSelling
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface TopSellingService{

    /**
     * The default values apply only to Kotlin callers who omit arguments; the presenter supplies
     * all of them.
     */
    @GET("ver920/ranking/index")
    fun getTopSelling(@Query("cityId") cityId: Int,
                      @Query("dateTime") dateTime: String = "",
                      @Query("carType") carType: Int = 0,
                      @Query("offset") offset: Int = 0,
                      @Query("limit") limit: Int = 20,
                      @Query("CACHEQUERY") cache: Boolean = false)
            : Observable<Result<TopSelling>>
}
