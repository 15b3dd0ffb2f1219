/*
 * Loads a paged club ranking through three requests registered under negative ids: a cached read,
 * a network refresh, and a next-page fetch. All three build the same getClubRank call from shared
 * fields (end date, offset, limit, date type) and differ only in the final cache flag. Each
 * delivers its result on the main thread to the interactor. load resets the offset and starts
 * either the cache or the refresh request, and next starts the following page. createRequest runs
 * in onCreate so the producers exist before any start call.
 */
package com.dorrorel.comp.club.rank

import android.os.Bundle
import com.dorrorel.comp.club.ClubApiService
import com.dorrorel.comp.club.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import nucleus5.presenter.Factory

class ClubRankPresenter : BasePresenter<ClubRankInteractor<ClubRankEntity>>() {

    /**
     * Ids that name the requests passed to produce, start and stop.
     */
    private val CACHE = -1
    private val REFRESH = -2
    private val MORE = -3
    private val FOLLOW_ACTION = -4

    var mService: ClubApiService = RetrofitManager.retrofit.
            create(ClubApiService::class.java)
    private var mLimit = 20
    /**
     * Grows by mLimit after every successful refresh or page, even when data is null, and goes
     * back to 0 only in load. For example, load then next requests offsets 0 and then 20.
     */
    private var mOffset = 0
    private var mEndDate: Long = 0
    private var mDateType = 1
    /**
     * Set only by the cache producer and never reset here.
     */
    var isCacheSuccess = false
    /**
     * True from next until the page request ends, whether it succeeds or fails.
     */
    var isLoadMore = false
    private var mFollowAction = 1
    private var mFollowUserId: Long = 0L

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    fun setEndDate( date : Long) {
        mEndDate = date
    }

    /**
     * Resets the offset first, so both the cache and the refresh request read from the first page.
     */
    fun load(isCache: Boolean) {
        mOffset = 0
        start(if (isCache) CACHE else REFRESH)
    }

    fun next() {
        isLoadMore = true
        start(MORE)
    }

    fun cancelAll() {
        // The cache request is not stopped here.
        stop(REFRESH)
        stop(MORE)
    }

    private fun createRequest() {

        //refresh
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<ClubRankEntity>> {
                    // The false flag asks for network data, while the cache request passes true.
                    mService.getClubRank(mEndDate, mOffset, mLimit, mDateType, false)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer { interactor, data ->
                    mOffset += mLimit
                    if (null != data) {
                        // Stops the cache request once network data has arrived.
                        stop(CACHE)
                        // Only a hasMore value of 1 means more pages; any other value ends paging.
                        interactor.onRefreshSuccess(data, data.hasMore == 1)
                    }
                },
                BiConsumer { interactor, e ->
                    interactor.onRefreshFailure(sGetApplicationContext().
                            getString(R.string.basicui_text_net_error))
                }
        )

        //cache
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<ClubRankEntity>> {
                    mService.getClubRank(mEndDate, mOffset, mLimit, mDateType, true)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer { interactor, data ->
                    if (null != data) {
                        // A cache hit leaves the offset unchanged, so a later refresh still starts
                        // at 0.
                        isCacheSuccess = true
                        interactor.onCacheSuccess(data, data.hasMore == 1)
                    }
                },
                BiConsumer { _, _ -> })

        //more
        produce(MORE, Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<ClubRankEntity>> {
                    mService.getClubRank(mEndDate, mOffset, mLimit, mDateType, false)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer { interactor, data ->
                    mOffset += mLimit
                    isLoadMore = false
                    if (null != data) {
                        interactor.onMoreSuccess(data, data.hasMore == 1)
                    }
                },
                BiConsumer { interactor, e ->
                    isLoadMore = false
                    // Passes an empty message when the error carries none.
                    interactor.onMoreFailure(e.message ?: "")
                }
        )

    }

    /**
     * Stored for the next request only; nothing is restarted here.
     */
    fun setDateType(indexOf: Int) {
        mDateType = indexOf
    }


}
