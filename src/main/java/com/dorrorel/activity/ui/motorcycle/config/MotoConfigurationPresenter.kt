/*
 * Fetches configuration data for a set of ids in two passes, both registered in onCreate. CACHE
 * and LOAD call getConfigurationData with the same ids, city and series, and differ only in a last
 * argument of true or false. setIds must come before cache() or load(), because each factory reads
 * mIds when it runs. A cached result sets isCacheSuccess and goes to onCacheSuccess, and cache
 * errors are dropped. The load result goes to onLoadSuccess, or its error message goes to
 * onLoadFailure.
 */
package com.dorrorel.activity.ui.motorcycle.config

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.data.entity.MotoConfigData
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import java.util.Arrays

import nucleus5.presenter.Factory

import retrofit2.Retrofit

class MotoConfigurationPresenter : BasePresenter<MotoConfigInteractor>() {
    /**
     * Distinct ids, so the cache and load passes can be started on their own.
     */
    private val CACHE = -1
    private val LOAD = -2

    private val mService = (sGetConfiguration("retrofit") as Retrofit)
            .create(MobileCompareService::class.java)

    private var mCityId: Long? = null
    private var mSeriesId: Long? = null
    private var mIds: LongArray? = null
    /**
     * Set once the cache pass delivers and never reset here, so callers can ask whether cached
     * data reached the interactor.
     */
    private var isCacheSuccess: Boolean = false

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequest()
    }

    fun setIds(ids: LongArray?) {
        mIds = ids
    }

    fun cache() {
        start(CACHE)
    }

    fun load() {
        start(LOAD)
    }

    fun isCacheSuccess() = isCacheSuccess

    private fun makeRequest() {
        produce(CACHE,
                Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // A null city falls back to 475L and a null series to 0L.
                    mService.getConfigurationData(buildIds(mIds), mCityId ?: 475L, mSeriesId
                            ?: 0L, true)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer { interactor, t ->
                    if (t != null) {
                        isCacheSuccess = true
                        interactor.onCacheSuccess(t)
                    } },
                BiConsumer { _, _ -> })

        produce(LOAD,
                Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    mService.getConfigurationData(buildIds(mIds), mCityId ?: 475L, mSeriesId
                            ?: 0L, false)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer { interactor, t ->
                    if (t != null) interactor.onLoadSuccess(t)
                },
                BiConsumer { interactor, e ->
                    interactor.onLoadFailure((e as? ResultResponseException)?.message ?: sGetApplicationContext().getString(R.string.text_net_error))
                })
    }

    /**
     * Same format as in MotoCompareResultPresenter: [7, 8] gives "7_8", and null gives "".
     */
    private fun buildIds(mIds: LongArray?): String {
        var temp = ""
        if (mIds != null) {
            temp = Arrays.toString(mIds)
                    .replace("\\[".toRegex(), "")
                    .replace("]".toRegex(), "")
                    .replace(",".toRegex(), "_")
                    .replace(" ".toRegex(), "")
        }
        return temp
    }
}
