/*
 * Retrofit interface for two car comparison requests, each returning an RxJava Observable of a
 * Result wrapper; both send carId, a nullable cityId that Retrofit leaves out of the URL when
 * null, and a CACHEQUERY flag that defaults to false.
 */
package com.dorrorel.activity.ui.cars.comparecar.service

import com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.entity.ModelsInfoResp
import com.dorrorel.activity.ui.cars.comparecar.quote.entity.QuoteResp
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface CompareService {
    /**
     * Loads exterior and interior photo data for the given carId; the boolean is sent as the text
     * true or false.
     */
    @GET("ver920/Car/getRealPhotosByMids")
    fun compareExterioAndInterio(@Query("carId") carId: String,
                                 @Query("cityId") cityId:Long?,
                                 @Query(value = "CACHEQUERY") isUseCache: Boolean = false): Observable<Result<ModelsInfoResp>>

    /**
     * Loads quote data for the same carId and cityId pair, with the same optional cache flag.
     */
    @GET("ver920/Car/carOfferInfo")
    fun compareQuote(@Query("carId") carId:String,
                     @Query("cityId")
                     cityId:Long?,
                     @Query(value = "CACHEQUERY")
                     isUserCache: Boolean = false): Observable<Result<QuoteResp>>
}
