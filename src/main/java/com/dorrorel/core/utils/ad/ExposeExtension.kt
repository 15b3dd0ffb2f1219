/*
 * Fires plain GET requests at third-party exposure URLs through a Retrofit service built from the
 * app configuration. miaozhen.com URLs are skipped here, and the rest are sent only when the
 * show_secondhand setting is 2; responses and failures are only logged.
 */
package com.dorrorel.core.utils.ad

import com.orhanobut.logger.Logger

import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.SharePreferenceUtil

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

object ExposeExtension {

    private val TAG = ExposeExtension::class.java.simpleName

    /**
     * Built on first access to the object; the "retrofit" configuration entry must be a Retrofit
     * instance or the cast throws.
     */
    private val mService: ExposeService =
        (sGetConfiguration("retrofit") as Retrofit).create(ExposeService::class.java)

    /**
     * Sends clicks the same way as exposures.
     */
    fun exposeClickUrls(urls: List<String>?) {
        exposeUrls(urls)
    }

    fun exposeUrls(urls: List<String>?) {
        if (urls.isNullOrEmpty()) return

        val show_secondhand =
            SharePreferenceUtil.getIntValue(sGetApplicationContext(), "show_secondhand", 1)

        // Each request is enqueued, so it runs asynchronously and the loop does not wait for it.
        urls.forEach {
            if (it.contains("miaozhen.com")) {
            } else {
                if (show_secondhand == 2) {
                    mService.expose(it)
                        .enqueue(object : Callback<ResponseBody> {
                            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                                Logger.t(TAG).d("onResponse")

                            }

                            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                                Logger.t(TAG).d("onFailure>>>${t.localizedMessage}")

                            }
                        })
                }
            }
        }


    }
}
