/*
 * Loads pages of videos for one car series and hands them to a LoadMoreInteractor view. onCreate
 * registers three request pipelines: a cached first page, a network refresh, and a network next
 * page. Callers then trigger them with loadCache, refresh and more. Those methods set mSeriesId
 * and mOffset, and the pipeline lambdas read both fields when they build their request. The
 * refresh and next-page pipelines share one de-duplicating mapper, which refresh resets.
 */
package com.dorrorel.activity.ui.cars.presenter

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.service.CarSeriesVideoService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.XTVListEntity
import com.dorrorel.data.util.RemoveDuplicateResultFunc
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CarSeriesVideoPagerPresenter : BasePresenter<LoadMoreInteractor<XTVListEntity>>() {

    private var mSeriesId: Long = 0
    /**
     * Offset of the page last asked for. It is zero after loadCache or refresh, goes up by mLimit
     * on each more call, and goes back down when that page fails.
     */
    private var mOffset: Int = 0
    private val mService: CarSeriesVideoService = RetrofitManager.retrofit.create(
        CarSeriesVideoService::class.java
    )
    /**
     * The refresh and next-page pipelines share this mapper, so later pages are filtered against
     * rows already delivered. The cache pipeline does not use it.
     */
    private val mRemoveDuplicate = RemoveDuplicateResultFunc<XTVListEntity>()
    var isLoadMore = false

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        createCacheRequest()
        createRefreshRequest()
        createNextRequest()
    }

    /**
     * Request ids that link each pipeline registered in onCreate to the start and stop calls
     * below.
     */
    private val CACHE = -1
    private val REFRESH = -2
    private val MORE = -3

    private val mLimit = 20

    /**
     * Only the network requests are stopped; a cache load is left running.
     */
    fun cancelAllRequest() {
        stop(REFRESH)
        stop(MORE)
    }

    fun loadCache(seriesId: Long) {
        mSeriesId = seriesId
        mOffset = 0
        start(CACHE)
    }

    fun refresh(seriesId: Long, interactor: LoadMoreInteractor<*>) {
        interactor.onRefreshStart()
        mSeriesId = seriesId
        mOffset = 0
        mRemoveDuplicate.reset()
        start(REFRESH)
    }

    fun more(seriesId: Long) {
        mSeriesId = seriesId
        // The offset is raised before starting, e.g. from 20 to 40 for the third page of 20.
        mOffset += mLimit
        start(MORE)
    }

    private fun createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, {
            // The true flag is the only difference from the network requests. Results skip
            // de-duplication, and the empty error handler ignores failures.
            mService.getVideoData(mSeriesId, mOffset, mLimit, true)
                .map(ResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }, { interactor, data ->
            data?.let { interactor.onCacheSuccess(it, it.isFinal) }
        }) { _, _ -> }
    }

    private fun createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, {
            mService.getVideoData(mSeriesId, mOffset, mLimit, false)
                .map(mRemoveDuplicate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        }, { interactor, data ->
            data?.let { interactor.onRefreshSuccess(it, it.isFinal) }
        }) { interactor, _ ->
            interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
        }
    }

    private fun createNextRequest() {
        // On failure the offset is rolled back by mLimit, so after a failed page at offset 40 the
        // next more call asks for 40 again.
        produce(MORE, Strategy.DELIVER_ONLY_ONCE, {
            mService.getVideoData(mSeriesId, mOffset, mLimit, false)
                .map(mRemoveDuplicate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        },
            { interactor, data -> interactor.onMoreSuccess(data, data.isFinal) })
        { interactor, _ ->
            mOffset -= mLimit
            interactor.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
        }
    }
}
