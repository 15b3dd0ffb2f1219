/*
 * Loads the travel article list in pages through three restartable requests registered once in
 * onCreate: a cache read, a refresh and a load-more. Each request reads the shared offset when its
 * observable is created. Refresh and load-more advance the offset by limit only on success, so a
 * failed page is requested again. Both also pass results through one dedupe function that
 * remembers items until reset, while the cache read uses a plain ResultFunc and changes no
 * presenter state.
 */
package com.dorrorel.activity.ui.travel.list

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

class ArticleTravelPresenter : BasePresenter<LoadMoreInteractor<TravelData?>>() {

    private var mService: ArticleTravelService = RetrofitManager.retrofit.create(ArticleTravelService::class.java)
    private val CACHE = -1
    private val REFRESH = -2
    private val MORE = -3

    /**
     * Becomes true only after the first successful refresh; the cache read never sets it.
     */
    private var mInit = false
    private var offset = 0
    private val limit = 20

    /**
     * Shared by refresh and load-more, so items delivered on earlier pages can be dropped from
     * later ones.
     */
    private val mFunc = ArticleTravelFunc()

    fun isInit(): Boolean {
        return mInit
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        mFunc.reset()
        createRequest()
    }

    fun loadCache() {
        // Resets the offset but not the dedupe state, and a cache success does not advance the
        // offset.
        offset = 0
        start(CACHE)
    }

    fun refresh() {
        // Dedupe is cleared first so the fresh first page is not filtered against pages from
        // before.
        mFunc.reset()
        offset = 0
        start(REFRESH)
    }

    fun loadMore() {
        start(MORE)
    }

    fun cancelAllRequest() {
        stop(CACHE)
        stop(REFRESH)
        stop(MORE)
    }

    private fun createRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<TravelData>> {
            override fun create(): Observable<TravelData> {
                // Only the cache request passes the extra true argument, and its errors go to an
                // empty consumer.
                return mService.getArticleTravelList(offset,limit,true)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }, BiConsumer { view, data ->
            data?.let { view.onCacheSuccess(it, it.hasMore()) }
        }, BiConsumer { view, error -> })
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<TravelData>> {
            override fun create(): Observable<TravelData> {
                return mService.getArticleTravelList(offset,limit)
                    .map(mFunc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }, BiConsumer { view, data ->
            data?.let {
                // Starting from 0 with limit 20 this becomes 20, so the next loadMore asks for
                // items 20 to 39 and then sets 40.
                offset += limit
                mInit = true
                view.onRefreshSuccess(it, it.hasMore())
            }
        }, BiConsumer { view, error ->
            view.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })

        produce(MORE, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<TravelData>> {
            override fun create(): Observable<TravelData> {
                return mService.getArticleTravelList(offset,limit)
                    .map(mFunc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }, BiConsumer { view, data ->
            data?.let{
                offset += limit
                view.onMoreSuccess(it, it.hasMore())
            }
            }, BiConsumer { view, error ->
            view.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }

    private class ArticleTravelFunc : ResultFunc<TravelData>() {

        private val mRemoveDuplicateUtil = RemoveDuplicateUtil()

        override fun process(t: TravelData): TravelData {
            // The call's result is unused and the same object is returned, so whatever the util
            // does to t.list is what reaches the view.
            mRemoveDuplicateUtil.removeDuplicateObjects(t.list)
            return t
        }

        fun reset() {
            mRemoveDuplicateUtil.reset()
        }
    }
}
