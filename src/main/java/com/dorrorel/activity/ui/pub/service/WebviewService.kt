/*
 * Declares one Retrofit call that reports a goods share to the server.
 */
package com.dorrorel.activity.ui.pub.service

import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface WebviewService {

    /**
     * FormUrlEncoded places goodsNum in the POST body as a form field, not in the URL.
     */
    @FormUrlEncoded
    @POST("mall/goods/shareReport")
    fun goodsShareReport(@Field("goodsNum") goodsNum: Int): Observable<Result<Response>>

}
