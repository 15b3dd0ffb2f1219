/*
 * A Retrofit GET that takes a full URL per call plus a CACHEQUERY flag and returns the raw body.
 */
package com.dorrorel.core.service

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface DownloadHtmlService {
    @GET
    fun downloadHtml(@Url  path: String = "", @Query("CACHEQUERY") cache: Boolean = false): Call<ResponseBody>
}
