/*
 * Holds one OkHttpClient for the whole process. It is built once when the class loads, with
 * 8-second connect, read and write timeouts, plus a Stetho network interceptor when
 * VolleyLog.DEBUG is set; getClient only returns that instance.
 */
package com.calradex.volley.custom;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.calradex.volley.VolleyLog;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * OkHttpClient 单例类
 */
public class OkHttpClientInstance {
    public static final long TIMEOUT_MILLIS = 8L * 1000L;
    private static volatile OkHttpClient sInstance;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        builder.readTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        builder.writeTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        if (VolleyLog.DEBUG) {
            builder.addNetworkInterceptor(new StethoInterceptor());
        }
        // The instrumentation call builds the client from the configured builder, so every setting
        // must be added before this line.
        sInstance = NBSOkHttp3Instrumentation.builderInit(builder);
    }

    public static OkHttpClient getClient() {
        return sInstance;
    }
}
