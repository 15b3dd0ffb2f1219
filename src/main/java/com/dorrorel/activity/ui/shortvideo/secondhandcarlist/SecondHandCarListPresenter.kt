/*
 * Loads the second-hand car list page by page for the interactor view. onCreate registers two
 * requests, one for refresh and one for load-more, that share the page counter, page size and uid,
 * and load and more start them by id. Each successful page advances the counter, and any error is
 * reported as the app's network-error text.
 */
package com.dorrorel.activity.ui.shortvideo.secondhandcarlist

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.shortvideo.ShortVideoService
import com.dorrorel.activity.ui.shortvideo.secondhandcarlist.entity.SecondHandCarListResp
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

class SecondHandCarListPresenter : BasePresenter<SecondHandCarListInteractor>() {

    /**
     * Ids that tie the start calls in load and more to the requests registered in makeRequest.
     */
    private val REFRESH: Int = -1
    private val MORE: Int = -2
    /**
     * Next page to request: load resets it to 1, and a successful first page moves it to 2, so the
     * next more asks for page 2 and then leaves it at 3.
     */
    private var page: Int = 1
    private var limit: Int = 20
    private val mService: ShortVideoService = RetrofitManager.retrofit.create(ShortVideoService::class.java)
    /**
     * Stays 0 until setUid receives a non-null uid.
     */
    private var mUid: Long = 0

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Both requests must be registered here before load or more can start them.
        makeRequest()
    }

    fun load() {
        page = 1
        start(REFRESH)
    }

    fun more() {
        start(MORE)
    }

    private fun makeRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<SecondHandCarListResp>> {
            // The factory reads page, limit and mUid when the request starts rather than when it
            // is registered, so the latest values are used; results come back on the main thread
            // for the view callbacks.
            mService.getSecondHandCarList(mUid, page, limit)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

        }, BiConsumer<SecondHandCarListInteractor, SecondHandCarListResp> { interactor, data ->
            data?.let {
                // The counter advances even when the page turns out to be empty.
                page++
                val list = it.list
                // A null or empty list is reported as empty rather than as success.
                if (list.isNullOrEmpty()) {
                    interactor.onRefreshEmpty()
                    return@BiConsumer
                }
                interactor.onRefreshSuccess(list, it.hasMore())
            }
        }, BiConsumer<SecondHandCarListInteractor, Throwable> { interactor, _ ->
            interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })

        produce(MORE, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<SecondHandCarListResp>> {
            mService.getSecondHandCarList(mUid, page, limit)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<SecondHandCarListInteractor, SecondHandCarListResp> { interactor, data ->
            data?.let {
                // A null list delivers no callback and leaves page unchanged, while an empty list
                // still counts as success.
                it.list?.let { list ->
                    page++
                    interactor.onMoreSuccess(list, it.hasMore())
                }
            }
        }, BiConsumer<SecondHandCarListInteractor, Throwable> { interactor, _ ->
            interactor.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }

    fun setUid(uid: Long?) {
        // A null uid keeps the current value.
        uid?.let { mUid = it }
    }

}
