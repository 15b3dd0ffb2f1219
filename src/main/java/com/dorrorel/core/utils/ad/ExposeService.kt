/*
 * Retrofit GET to the full URL passed in, returning the raw body.
 */
package com.dorrorel.core.utils.ad

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface ExposeService {

    @GET
    fun expose(@Url path: String = ""): Call<ResponseBody>

}
