/*
 * Retrofit declaration of the GET call that fetches an ad's picture set wrapped in Result.
 */
package com.dorrorel.activity.ui.images.adspicture

import com.dorrorel.activity.ui.images.adspicture.entity.AdsPicsResp
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface AdsPicturesService {
    
    /**
     * The presenter passes only adid, so CACHEQUERY is sent as false.
     */
    @GET("ad/ad/Atlas")
    fun getAdsPicList(@Query("adid") adid: Int, @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<AdsPicsResp>>
}
