/*
 * Sends fire-and-forget GET requests to each URL it is given, through a Retrofit service built
 * from the app's shared "retrofit" configuration entry. Requests go out only when the
 * "show_secondhand" preference reads 2. Results are only logged, and callers get nothing back.
 */
package com.dorrorel.activity.util

import com.orhanobut.logger.Logger
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.utils.SharePreferenceUtil
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

object ExposeExtension {
    private val TAG = ExposeExtension::class.java.simpleName

    /**
     * This is created once, on first access of the object, and the cast fails at that moment if
     * the configuration entry is not a Retrofit.
     */
    private val mService= (sGetConfiguration("retrofit") as Retrofit).create(ExposeService::class.java)

    /**
     * Click URLs pass through the same preference gate as every other URL.
     */
    fun exposeClickUrls(urls: List<String>?) {
        exposeUrls(urls)
    }

    fun exposeUrls(urls: List<String>?) {
        // This is read once per call. The default of 1 means that when the key is absent, no
        // requests are sent.
        val ifShowSecondhand = SharePreferenceUtil.getIntValue(sGetApplicationContext(), "show_secondhand", 1)

        when {
            // A null or empty list does nothing.
            !urls.isNullOrEmpty() -> {
                urls.forEach {
                    if (ifShowSecondhand == 2) {
                        // Each URL is queued as its own asynchronous call, so a failing URL does
                        // not stop the others.
                        mService
                                .expose(it)
                                .enqueue(object : Callback<ResponseBody> {
                                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                                        Logger.t(TAG).d("onResponse")
                                    }

                                    // Failures are only logged and never retried.
                                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                        Logger.t(TAG).d("onFailure>>>${t.localizedMessage}")
                                    }
                                })
                    }
                }
            }
        }
    }

}
