/*
 * Fetches the brand list in two stages, first a request with the cache flag set and then a plain
 * network request, and reports each result to the attached view. onCreate only registers both
 * requests; the view starts them through loadCache or load.
 */
package com.dorrorel.activity.ui.motorcycle.brandselect.brand

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.motorcycle.MotoService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.data.entity.CarBrands
import com.dorrorel.lib.rx.BasePresenter

import retrofit2.Retrofit

class MotoBrandSlidePresenter : BasePresenter<MotoBrandSlideInteractor>() {
    /**
     * These are the ids under which the two requests are registered with produce and later run by
     * start.
     */
    private final val CACHE = -1
    private final val REFRESH = -2

    private val mService: MotoService = sGetConfiguration<Retrofit>("retrofit").create(MotoService::class.java)

    private var type = 1
    private var mCacheSuccess = false

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createCacheRequest()
        createRefreshRequest()
    }

    /**
     * Whether the cached read succeeds or fails, REFRESH is started next, so the network list
     * follows the cached one.
     */
    private fun createCacheRequest() {
        produce(CACHE, {
            mService.getBrandList(type, true).async().convert()
        }, { interactor, items ->
            mCacheSuccess = true
            interactor.onCacheSuccess(items)
            start(REFRESH)
        }, { interactor, throwable ->
            start(REFRESH)
        })
    }

    private fun createRefreshRequest() {
        produce(REFRESH, {
            mService
                    .getBrandList(type)
                    .async()
                    .convert()
        }, { interactor, items ->
            interactor.onRefreshSuccess(items)
        }, { interactor, throwable ->
            interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error))
        })
    }

    fun loadCache() {
        start(CACHE)
    }

    fun load() {
        start(REFRESH)
    }

    fun isCacheSuccess(): Boolean {
        return mCacheSuccess
    }
}
