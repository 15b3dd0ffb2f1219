/*
 * Loads paged travel-destination details for one location through three requests, CACHE, REFRESH
 * and MORE, which onCreate registers with produce and which loadCache, refresh and loadMore later
 * start by id. Each request factory reads the location, type and class fields when it runs, so the
 * setters must be called before a request starts. After a successful refresh or more load, offset
 * advances by limit. Refresh sets offset back to zero and clears the duplicate filter. The cache
 * request maps with a plain ResultFunc, so it skips the duplicate filter, does not move offset and
 * does not set isInit.
 */
package com.dorrorel.activity.ui.travel.destdetail

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.util.duplicate.RemoveDuplicateUtil
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class TravelDestDetailPresenter : BasePresenter<LoadMoreInteractor<TravelDestDetailEntity>>() {
    private var mService: TravelDestDetailService = RetrofitManager.retrofit.create(TravelDestDetailService::class.java)
    /**
     * These negative ids label the three requests; produce, start and stop all use them.
     */
    private val CACHE = -1
    private val REFRESH = -2
    private val MORE = -3
    var isInit = false
        private set
    /**
     * Start of the next page. For example, after one refresh and one loadMore succeed it is 40, so
     * the next MORE asks for items 40 to 59.
     */
    private var offset = 0
    private val limit = 20
    /**
     * These defaults apply unless the setters run before a request starts.
     */
    private var mLocId = 475
    private var mLocType = 1
    private var mClassId = 1
    private val mFunc = TravelDestFunc()

    fun setLocId(id: Int) {
        mLocId = id
    }

    fun getLocId(): Int {
        return mLocId
    }

    fun setLocType(type: Int) {
        mLocType = type
    }

    fun setClassId(classId: Int) {
        mClassId = classId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears any duplicate history before the requests are registered.
        mFunc.reset()
        createRequest()
    }

    fun loadCache() {
        offset = 0
        start(CACHE)
    }

    fun refresh() {
        mFunc.reset()
        // Stopping MORE before zeroing offset stops an in-flight page from adding limit to the
        // fresh offset.
        stop(MORE)
        offset = 0
        start(REFRESH)
    }

    fun loadMore() {
        // Offset is not touched here. A failed MORE leaves offset unchanged, so a retry asks for
        // the same page.
        start(MORE)
    }

    fun cancelAllRequest() {
        stop(CACHE)
        stop(REFRESH)
        stop(MORE)
    }

    private fun createRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.getDestDetailData(mLocId, mLocType, offset, limit, mClassId, true)
                    .map(ResultFunc<TravelDestDetailEntity>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { interactor: LoadMoreInteractor<TravelDestDetailEntity>, entity: TravelDestDetailEntity? ->
            if (entity != null) {
                // A hasMore of 1 means more pages exist. Any other value is treated as the last
                // page.
                interactor.onCacheSuccess(entity, entity.hasMore == 1)
            }
        }, BiConsumer { interactor: LoadMoreInteractor<TravelDestDetailEntity>, throwable: Throwable? -> })
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.getDestDetailData(mLocId, mLocType, offset, limit, mClassId, false)
                    .map(mFunc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { interactor: LoadMoreInteractor<TravelDestDetailEntity>, entity: TravelDestDetailEntity? ->
            if (entity != null) {
                // Offset advances only when a non-null page arrives.
                offset += limit
                // Only a successful refresh sets isInit; a cache load alone never does.
                isInit = true
                interactor.onRefreshSuccess(entity, entity.hasMore == 1)
            }
        }, BiConsumer { interactor: LoadMoreInteractor<TravelDestDetailEntity>, throwable: Throwable? ->
            val message = sGetApplicationContext()
                    .getString(R.string.text_net_error)
            interactor.onRefreshFailure(message)
        })
        produce(MORE, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.getDestDetailData(mLocId, mLocType, offset, limit, mClassId, false)
                    .map(mFunc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { interactor: LoadMoreInteractor<TravelDestDetailEntity>, entity: TravelDestDetailEntity? ->
            if (entity != null) {
                offset += limit
                interactor.onMoreSuccess(entity, entity.hasMore == 1)
            }
        }, BiConsumer { interactor: LoadMoreInteractor<TravelDestDetailEntity>, throwable: Throwable? ->
            val message = sGetApplicationContext()
                    .getString(R.string.text_net_error)
            interactor.onMoreFailure(message)
        })
    }

    // Removes list items that were already delivered on earlier pages.
    private class TravelDestFunc : ResultFunc<TravelDestDetailEntity>() {
        /**
         * A single instance serves both REFRESH and MORE, so items seen on earlier pages are
         * filtered until reset is called.
         */
        private val mRemoveDuplicateUtil = RemoveDuplicateUtil()

        override fun process(t: TravelDestDetailEntity): TravelDestDetailEntity {
            // Filters the entity's list in place and returns the same entity.
            mRemoveDuplicateUtil.removeDuplicateObjects(t.list)
            return t
        }

        fun reset() {
            mRemoveDuplicateUtil.reset()
        }
    }
}
