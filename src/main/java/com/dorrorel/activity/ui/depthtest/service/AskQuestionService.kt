/*
 * Declares the Retrofit endpoint that posts a pserid and returns the car series list inside a
 * Result wrapper.
 */
package com.dorrorel.activity.ui.depthtest.service

import com.dorrorel.activity.ui.depthtest.model.CarSeriesListResp
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AskQuestionService {

    /**
     * Sends pserid as a form field.
     */
    @FormUrlEncoded
    @POST("wenda/editor/getSeries")
    fun getSeries(@Field("pserid") pserid: String): Observable<Result<CarSeriesListResp>>
}
