/*
 * OkHttp interceptor that signs each GET and POST request. It adds a header named by keyForToken()
 * whose value is token() applied to the request URL and parameters, then adds any extra headers
 * from headers(). Subclasses supply the signing through token(), which returns an empty string
 * unless overridden. A "_t" timestamp is added to GET queries and form POST bodies, so it is both
 * sent and signed; any other method throws a RuntimeException.
 */
package com.dorrorel.lib.interceptor

import java.io.IOException
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

open class TokenInterceptor : Interceptor {

    open fun token(source: String): String {
        return ""
    }

    open fun keyForToken(): String {
        return "token"
    }

    open fun headers(): Map<String, Any>? {
        return null
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newBuilder = request.newBuilder()
        val method = request.method()
        val oldUrl = request.url()
        when (method) {
            "GET" -> {
                val urlBuilder = oldUrl.newBuilder()
                urlBuilder.addQueryParameter("_t", System.currentTimeMillis().toString())
                val newUrl = urlBuilder.build()
                if (newUrl != null) {
                    val urlStr = newUrl.toString()
                    // Only the signed string loses CACHEQUERY; the URL sent by url(newUrl) still
                    // carries it.
                    val sign = token(removeCacheQuery(urlStr))
                    newBuilder.run {
                        addHeader(keyForToken(), sign)
                        url(newUrl)
                    }
                }
            }
            "POST" -> {
                val timestamp = System.currentTimeMillis()

                val requestBody = request.body()
                if (requestBody is FormBody) {
                    val body = bodyToString(requestBody)
                    // For a form body "a=1&b=2" and timestamp 123 this gives "a=1&b=2&_t=123", and
                    // the signed string is the URL followed by "?a=1&b=2&_t=123".
                    val allParams = "${body}&_t=${timestamp}"
                    val sign = token("${oldUrl}?${allParams}")
                    newBuilder.addHeader(keyForToken(), sign)
                    // The body is replaced by the same string that was signed, with the original
                    // content type.
                    newBuilder.post(FormBody.create(requestBody.contentType(), allParams))
                } else if (oldUrl != null) {

                    val urlStr = oldUrl.toString()
                    val sign = token(urlStr)
                    newBuilder.addHeader(keyForToken(), sign)
                }
            }
            else -> {
                throw RuntimeException("暂未定义的请求方式：$method")
            }
        }
        //add head
        val headers = headers()
        if (headers != null && headers.isNotEmpty()) {
            for ((key, value) in headers) {
                // Null values are skipped; addHeader appends, so a name that is already present is
                // sent twice.
                if (value != null) {
                    newBuilder.addHeader(key, value.toString())
                }
            }
        }

        return chain.proceed(newBuilder.build())
    }

    private fun bodyToString(request: RequestBody?): String {

        return try {
            val buffer = Buffer()
            if (request != null)
                request.writeTo(buffer)
            else
                return ""
            buffer.readUtf8()
        } catch (e: IOException) {
            "body to string error:" + e
        }

    }
}

/**
 * The CACHEQUERY flag (a "refresh" switch some services add to their GET queries) is left out of
 * the signed url; everything else stays as sent.
 */
private fun removeCacheQuery(url: String): String {
    val httpUrl = okhttp3.HttpUrl.parse(url) ?: return url
    return httpUrl.newBuilder().removeAllQueryParameters("CACHEQUERY").build().toString()
}
