/*
 * Declares a Retrofit GET whose full request URL is supplied per call through @Url.
 */
package com.dorrorel.activity.service

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface BottomService {

    @GET
    fun downloadFileWithDynamicUrlSync(@Url fileUrl: String): Call<ResponseBody>

}
