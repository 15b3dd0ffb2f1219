/*
 * OkHttp interceptor that logs each request URL and adds every entry from HeadersUtils.getHeaders
 * to the outgoing request.
 */
package com.dorrorel.core.newframe.retrofit

import android.util.Log

import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.HeadersUtils

import java.io.IOException

import okhttp3.Interceptor

/**
 *
 *处理公共参数的拦截器
 */
class HttpCommenPararms : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        val url = request.url().toString()
        Log.e("TAG", "请求的url" + url)
        val builder = request.newBuilder()
        val headers = HeadersUtils.getHeaders(sGetApplicationContext())
         for (pair in headers.entries)
            // addHeader appends rather than replaces, so a header already on the request keeps its
            // value and gains a second one. Each value is sent as its toString().
            builder.addHeader(pair.key, pair.value.toString())

        return chain.proceed(builder.build())
    }
}
