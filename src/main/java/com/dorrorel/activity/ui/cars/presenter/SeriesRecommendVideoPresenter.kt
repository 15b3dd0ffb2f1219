/*
 * Fetches recommended short videos for one car series and passes them to the attached
 * SeriesRecommendVideoInteractor. onCreate registers the request under request_title, and load
 * starts it by that id. setSeriesId should come before load, because the request reads mSeriesId
 * only when it runs.
 */
package com.dorrorel.activity.ui.cars.presenter

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.Interactor.SeriesRecommendVideoInteractor
import com.dorrorel.activity.ui.cars.service.CarSeriesVideoService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.SeriesShortVideo
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SeriesRecommendVideoPresenter : BasePresenter<SeriesRecommendVideoInteractor>() {
    private val mService: CarSeriesVideoService
    private var mSeriesId: Long = 0

    /**
     * Request id shared by produce and start, so both must use this same value.
     */
    private val request_title = -1

    private var mOffset: Int = 0

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequest()
    }

    init {
        mService = RetrofitManager.retrofit.create(CarSeriesVideoService::class.java)
    }

    fun setSeriesId(seriesId: Long?) {
        // A null id becomes 0, so serid=0 is sent.
        mSeriesId = seriesId ?: 0
    }

    fun load() {
        start(request_title)
    }

    private fun makeRequest() {
        produce(request_title, Strategy.DELIVER_ONLY_ONCE, {
            // With mSeriesId 5 and mOffset 0 the query is serid=5, offset=0, type=0, lastId=0,
            // limit=20. The call runs on the IO scheduler and both callbacks run on the main
            // thread. Any error gets the same generic network-error text.
            mService.getRecommendShortVideoData(mSeriesId, mOffset, 0)
                    .map(ResultFunc<SeriesShortVideo>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { interactor, video ->
            if (video != null) {
                interactor.onLoadSuccess(video)
            }
        }, { interactor, _ ->
            interactor.onLoadFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }
}
