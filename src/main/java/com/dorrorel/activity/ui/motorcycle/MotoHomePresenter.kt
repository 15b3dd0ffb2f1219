/*
 * Loads the motorcycle home screen's brand list through a Retrofit-built MotoService and hands it
 * to the attached interactor. onCreate registers two requests by id: CACHE asks with CACHEQUERY
 * true and REQUEST asks with it false. Each result first has every brand stamped with its group
 * letter. The cache path then goes to onCacheSuccess. The request path sets init, calls
 * onRefreshSuccess, or reports failure with a fixed error string. cache() and request() only start
 * those ids, so they depend on createRequest having run in onCreate.
 */
package com.dorrorel.activity.ui.motorcycle

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.CarBrands
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.functions.BiConsumer
import nucleus5.presenter.Factory
import retrofit2.Retrofit

class MotoHomePresenter : BasePresenter<MotoHomeInteractor<CarBrands>>() {
    /**
     * Request ids passed to produce and start; the two values must differ.
     */
    val CACHE = 1
    val REQUEST = 2
    /**
     * Turns true only after the first successful REQUEST delivery and is never reset here.
     */
    var init = false
    /**
     * Built once per presenter from the configuration entry "retrofit".
     */
    private val mService = sGetConfiguration<Retrofit>("retrofit").create(MotoService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    fun cache() {
        start(CACHE)
    }

    fun request(interactor: MotoHomeInteractor<CarBrands>) {
        interactor.onRefreshStart()
        start(REQUEST)
    }

    private fun createRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, Factory {
            // Brand type 0 with CACHEQUERY true; this differs from the REQUEST factory only in
            // that flag.
            mService.getBrandList(0, true)
                    .map(ResultFunc())
                    .subscribeOnIO()
                    .observeOnMainThread()
        }, BiConsumer { interactor, result ->
            setBrandLetter(result.letters)
            // No error consumer is registered for CACHE, so a failed cache load produces no
            // interactor callback.
            interactor.onCacheSuccess(result)
        })
        produce(REQUEST, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.getBrandList(0, false)
                    .map(ResultFunc())
                    .subscribeOnIO()
                    .observeOnMainThread()
        }, BiConsumer { interactor, result ->
            init = true
            setBrandLetter(result.letters)
            interactor.onRefreshSuccess(result)
        }, BiConsumer { interactor, error ->
            interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))

        })
    }

    /**
     * Mutates the brands in place, e.g. group "B" holding two brands sets letter "B" on both; an
     * empty list or group skips its loop because 0..-1 is an empty range.
     */
    private fun setBrandLetter(data: List<CarBrands.Letter>) {
        for (i in 0..data.size - 1) {
            val brands = data[i].brands
            for (j in 0..brands.size - 1) {
                val item = brands[j]
                item.letter = data[i].letter
            }
        }
    }
}
