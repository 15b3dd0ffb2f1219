/*
 * Builds one shared Retrofit ApiService on an OkHttp client with a disk cache, interceptors and
 * custom HTTPS settings, and exposes it through a lazily created singleton. The constructor sets
 * things up in order: client builder, instrumented client, Gson, Retrofit, then the service proxy.
 */
package com.dorrorel.core.newframe.retrofit

import com.google.gson.GsonBuilder
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import com.dorrorel.activity.API
import com.dorrorel.core.BaseApplication
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 接口请求封装
 */
class RetrofitApi private constructor() {

    var service: ApiService

    init {
        // Responses are cached in a subfolder of the app cache directory, with a size limit of 100
        // * 1024 * 1024 = 104,857,600 bytes.
        val cacheDirectory = File(BaseApplication.context.cacheDir, "cache")
        // 设置缓存
        val cache = Cache(cacheDirectory, 100 * 1024 * 1024)//设置缓存100M
        // Application interceptors run in the order they are added, so each one sees the request
        // as rewritten by the ones before it. The network interceptor runs only for requests that
        // reach the network, not for responses served from the cache.
        val httpBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
                .readTimeout(30000, TimeUnit.MILLISECONDS)//超时时间

                .connectTimeout(30000, TimeUnit.MILLISECONDS)//连接时间
                .addInterceptor(LogInterceptor())
                .addInterceptor(HttpCommenPararms())//统一参数拦截
                .addInterceptor(TokenInterceptor())//token拦截
                .addNetworkInterceptor(HttpCacheInterceptor())//是否启用缓存
                .cache(cache)//设置缓存
                .sslSocketFactory(SSLSocketClient.sslSocketFactory) //导入https证书
                .hostnameVerifier(SSLSocketClient.hostnameVerifier)//导入https

        //初始化插桩（添加到原来的okhttpclient处）
        val httpClient = NBSOkHttp3Instrumentation.builderInit(httpBuilder)

        val gson = GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")//格式化日期
                .serializeNulls()
                .create()
        val retrofit = Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(CustomGsonConverterFactory.create(gson))//用自定义的转换器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//支持RxJava
                .baseUrl(API.HTTPS_HOST)//设置基定URL
                .build()
        service = retrofit.create(ApiService::class.java)
    }


    companion object {

        /**
         * The private constructor plus a synchronized lazy means the init block runs once, on
         * first access.
         */
        val instance: RetrofitApi by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { RetrofitApi() }
    }


}
