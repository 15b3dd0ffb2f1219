/*
 * Loads one brand's sub-brand data in two steps, first from a cache source and then from the
 * network, and passes each result to the view. onCreate registers both requests under the CACHE
 * and REFRESH ids, and loadCache() or load() starts them. The cache step always moves on to the
 * refresh step, whether it succeeds or fails. The brand id, name and sub flag must be set through
 * setIntentData before the requests run, because the request factories read mBrandId when they are
 * started.
 */
package com.dorrorel.activity.ui.motorcycle.brandselect.subbrand

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.motorcycle.MotoService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.data.entity.CarSubBrands
import com.dorrorel.lib.rx.BasePresenter

import io.reactivex.Observable
import io.reactivex.functions.BiConsumer

import nucleus5.presenter.Factory

import retrofit2.Retrofit

class MotoSubBrandsPresenter : BasePresenter<MotoSubBrandsInteractor>() {

    /**
     * Ids that key the two registered requests. Passing one to start() runs the matching request.
     */
    private val CACHE = -1

    private val REFRESH = -2

    private val mService = (sGetConfiguration("retrofit") as Retrofit).create(MotoService::class.java)

    private var mBrandId: Int = 0

    private var mBrandName: String = ""

    private var mSub: Boolean = false

    /**
     * Only ever set to true here, so a single cached success makes the view ignore every later
     * refresh failure.
     */
    private var mCacheSuccess: Boolean = false

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createCacheRequest()
        createRefreshRequest()
    }

    fun setIntentData(brandId: Int, brandName: String, sub: Boolean) {
        mBrandId = brandId
        mBrandName = brandName
        mSub = sub
    }

    fun loadCache() {
        start(CACHE)
    }

    fun load() {
        start(REFRESH)
    }

    private fun createCacheRequest() {
        // The true argument selects the cached variant of the same brand info request.
        produce(CACHE, Factory<Observable<CarSubBrands>> { mService.getBrandInfo(mBrandId, true).async().convert() }
            , BiConsumer { view, data ->
                mCacheSuccess = true
                view.onCacheSuccess(data)
                start(REFRESH)
            }, BiConsumer { view, t ->
            start(REFRESH)
        })
    }

    private fun createRefreshRequest() {
        produce(REFRESH, Factory<Observable<CarSubBrands>> { mService.getBrandInfo(mBrandId).async().convert() }
            , BiConsumer { view, data -> view.onRefreshSuccess(data) }
            , BiConsumer { view, t -> view.onRefreshFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error)) })
    }

    val brandName: String
        get() = mBrandName

    val brandId: Int
        get() = mBrandId

    val sub: Boolean
        get() = mSub

    val isCacheSuccess: Boolean
        get() = mCacheSuccess
}
