/*
 * Holds one lazily built OkHttpClient with 30-second connect, read and write timeouts, which
 * RetrofitManager extends through newBuilder().
 */
package com.dorrorel.core.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object OkHttpClientInstance {
    @Volatile
    private var sInstance: OkHttpClient? = null
    private var TIMEOUT_MILLIS = 30000L

    @Synchronized
    fun getClient(): OkHttpClient {
        if (sInstance == null) {
            synchronized(OkHttpClientInstance::class.java) {
                OkHttpClient.Builder().apply {
                    connectTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    readTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    writeTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                }.also { sInstance = it.build() }
            }
        }

        // Non-null here, since the branch above assigns sInstance whenever it was null.
        return sInstance!!
    }
}
