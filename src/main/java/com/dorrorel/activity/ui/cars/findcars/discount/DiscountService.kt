/*
 * Declares the Retrofit GET call for the discount list, returning an RxJava stream of the wrapped
 * result.
 */
package com.dorrorel.activity.ui.cars.findcars.discount

import com.dorrorel.activity.ui.cars.findcars.discount.data.Discount
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface DiscountService {

    /**
     * Offset and limit page the list. The presenter passes every filter argument explicitly and
     * sets the cache flag only for its cache request, so these defaults matter only to other
     * callers.
     */
    @GET("ver920/dealers/index")
    fun getDiscount(@Query("level") level: Int = 0,
                  @Query("pbid") pbid: Int = 0,
                  @Query("pserid") pserid: Int = 0,
                  @Query("mid") mid: Int = 0,
                  @Query("longitude") longitude: String = "",
                  @Query("latitude") latitude: String = "",
                  @Query("provinceId") provinceId: Int = 0,
                  @Query("cityId") cityId: Int = 475,
                  @Query("orderby") orderby: Int = 0,
                  @Query("offset") offset: Int = 0,
                  @Query("limit") limit: Int = 20,
                  @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<Result<Discount>>
}
