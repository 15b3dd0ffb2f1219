package com.dorrorel.core.newframe.retrofit

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor: a Cache-Control header set on the request (e.g. by @Headers) is written
 * onto the response, so the OkHttp cache keeps the answer for that long.
 */
class HttpCacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val cacheControl = request.header("Cache-Control")
        if (cacheControl.isNullOrEmpty()) {
            return response
        }
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", cacheControl)
                .build()
    }
}
