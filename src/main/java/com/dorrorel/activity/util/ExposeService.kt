/*
 * A Retrofit API that issues a GET to the URL passed in and returns the unparsed body.
 */
package com.dorrorel.activity.util

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface ExposeService {

    @GET
    fun expose(@Url path: String = ""): Call<ResponseBody>

}
