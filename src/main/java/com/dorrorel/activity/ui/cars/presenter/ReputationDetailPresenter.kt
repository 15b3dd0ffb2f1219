/*
 * Fetches one reputation detail by its rid, either as a fresh refresh or as a cached copy, and
 * hands the result to a view that implements both Cache and Refresh. Two requests are registered
 * in onCreate. The public methods store the rid first and then start a request, because each
 * request reads mRid when it is built. Refresh failures reach the view as a network-error message.
 * Cache failures are dropped silently.
 */
package com.dorrorel.activity.ui.cars.presenter

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.service.ReputationDetailService
import com.dorrorel.core.internal.Cache
import com.dorrorel.core.internal.Refresh
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.data.entity.ReputationDetailResponse
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import nucleus5.presenter.Factory
import retrofit2.Retrofit

class ReputationDetailPresenter<V> : BasePresenter<V>() where V : Cache<ReputationDetailResponse>, V : Refresh<ReputationDetailResponse> {

    /**
     * Request ids for produce/start; they must differ so each result goes to its own callback.
     */
    private val CAR_REPUTATION_REFRESH = 1
    private val CAR_REPUTATION_CACHE = 2

    /**
     * Empty until getReputationDetail or loadCache sets it.
     */
    private var mRid = ""

    /**
     * The Retrofit instance is fetched from configuration under the "retrofit" key and cast.
     */
    private val mService = (sGetConfiguration("retrofit") as Retrofit).create(ReputationDetailService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    fun getReputationDetail(fragment: V, rid: String) {
        mRid = rid
        // The view is told that loading has begun before the request starts.
        fragment.onRefreshStart()
        start(CAR_REPUTATION_REFRESH)
    }

    /**
     * No start callback is made here, and errors are ignored, so a missing cache leaves the view
     * unchanged.
     */
    fun loadCache(rid: String) {
        mRid = rid
        start(CAR_REPUTATION_CACHE)
    }

    private fun createRequest() {
        produce(CAR_REPUTATION_REFRESH, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<ReputationDetailResponse>> {
            mService.getReputation(mRid)
                    .map(ResultFunc<ReputationDetailResponse>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<V, ReputationDetailResponse> { fragment, response -> fragment.onRefreshSuccess(response) },
                BiConsumer<V, Throwable> { fragment, throwable -> fragment.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error)) })

        produce(CAR_REPUTATION_CACHE, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<ReputationDetailResponse>> {
            // Same endpoint as the refresh, called with true as a second argument; the result goes
            // to onCacheSuccess.
            mService.getReputation(mRid, true)
                    .map(ResultFunc<ReputationDetailResponse>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<V, ReputationDetailResponse> { fragment, response -> fragment.onCacheSuccess(response) },
                BiConsumer<V, Throwable> { fragment, throwable -> })
    }
}
