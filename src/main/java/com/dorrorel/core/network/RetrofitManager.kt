/*
 * Builds and caches one Retrofit instance from the settings that init stores. The first access
 * derives a client from OkHttpClientInstance, adds the cache and interceptors, and attaches two
 * converters and an RxJava2 call adapter. init must run before that access, and later init calls
 * do not change a built instance.
 */
package com.dorrorel.core.network

import com.google.gson.GsonBuilder
import com.dorrorel.data.entity.BaseFeedEntity
import java.lang.reflect.Modifier
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object RetrofitManager : BaseManager() {
    var baseUrl: String? = null
        private set
    private var cache: Cache? = null
    private var mRetrofit: Retrofit? = null
    private var tokenInterceptor: Interceptor? = null
    private var cacheInterceptor: Interceptor? = null
    private var loggingInterceptor: Interceptor? = null
    /**
     * Each init call appends to this list rather than replacing it.
     */
    private var networkInterceptors: MutableList<Interceptor> = ArrayList()

    fun init(baseUrl: String, cache: Cache, loggingInterceptor: Interceptor, cacheInterceptor: Interceptor, tokenInterceptor: Interceptor, vararg  networkInterceptors: Interceptor) {
        this.baseUrl = baseUrl
        this.cache = cache
        this.loggingInterceptor = loggingInterceptor
        this.cacheInterceptor = cacheInterceptor
        this.tokenInterceptor = tokenInterceptor
        for (interceptor in networkInterceptors) {
            this.networkInterceptors.add(interceptor)
        }
    }

    /**
     * Kotlin callers write both retrofit and getRetrofit(); Java callers reach getRetrofit().
     */
    fun getRetrofit(): Retrofit = retrofit

    val retrofit: Retrofit
        @JvmName("retrofitInstance") @Synchronized get() {
            if (null == mRetrofit) {
                synchronized(this) {
                    if (null == mRetrofit) {
                        val builder = Retrofit.Builder()
                        // It is added before the Gson converter, so Retrofit offers it each
                        // response type first.
                        builder.addConverterFactory(NullOnEmptyConverterFactory())
                        // A null baseUrl throws and leaves mRetrofit null, so the next access
                        // tries again.
                        baseUrl?.let {
                            builder.baseUrl(it)
                        } ?: throw RuntimeException("baseUrl未设置")
                        val clientBuilder = OkHttpClientInstance.getClient().newBuilder()
                        clientBuilder.cache(cache)
                        // Application interceptors run in the order they are added, so logging
                        // wraps the token interceptor: it sees the request before it and the
                        // response after it.
                        loggingInterceptor?.let { clientBuilder.addInterceptor(it) }
                        tokenInterceptor?.let { clientBuilder.addInterceptor(it) }
                        cacheInterceptor?.let { clientBuilder.addNetworkInterceptor(it) }
                        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
                        if (!networkInterceptors.isEmpty()) {
                            // Inserted at index 0, so these see each request before
                            // cacheInterceptor, which stays last among the network interceptors.
                            clientBuilder.networkInterceptors().addAll(0, networkInterceptors)
                        }
                        builder.client(clientBuilder.build())

                        mRetrofit = builder
                                .addConverterFactory(
                                        GsonConverterFactory
                                                .create(GsonBuilder()
                                                .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                                                .registerTypeAdapter(Boolean::class.java, BooleanTypeAdapter())
                                                .registerTypeAdapter(BaseFeedEntity::class.java, FeedTypeAdapter())
                                                .create()))
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                .build()
                    }
                }

            }


            return mRetrofit!!
        }

}
