/*
 * Loads a paged list of a month's unlisted and listed motorcycles through three restartable
 * requests, keyed by CACHE, REFRESH and MORE and registered in onCreate. loadCache and load reset
 * offset to 0 and then start the cache or refresh request. more keeps the current offset, so it
 * fetches the next page. When the cache request finishes, it always starts REFRESH, whether it
 * succeeded or failed, so cached rows are followed by fresh ones. Successful refresh and more
 * requests advance the shared offset by limit, and buildData flattens each response into one list
 * of typed rows for the interactor.
 */
package com.dorrorel.activity.ui.motorcycle.newmoto.motolaunchlist

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.motorcycle.MotoService
import com.dorrorel.activity.ui.motorcycle.newmoto.entity.ListInfo
import com.dorrorel.activity.ui.motorcycle.newmoto.entity.MotoItem
import com.dorrorel.activity.ui.motorcycle.newmoto.entity.NewMotoLaunchResp
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

import retrofit2.Retrofit

class NewMotoLaunchListPresenter : BasePresenter<NewMotoLaunchListInteractor>() {
    /**
     * The negative ids only tell the three requests apart; the same ids are passed to produce when
     * registering and to start when launching.
     */
    private val CACHE: Int = -1
    private val REFRESH: Int = -2
    private val MORE: Int = -3
    /**
     * Paging position sent with every request. It is reset by loadCache and load and grows by
     * limit after each successful refresh or more. For example, a refresh followed by two mores
     * leaves it at 60.
     */
    private var offset = 0
    private val mService: MotoService = (sGetConfiguration("retrofit") as Retrofit).create(MotoService::class.java)
    private val limit = 20
    var isCacheSuccess: Boolean = false
    /**
     * This class only ever sets this flag to false, in both MORE callbacks.
     */
    var isLoadMore = false
    var currentMonthId = 0

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Each request id must be registered here before loadCache, load or more can start it.
        createCacheRequest()
        createRefreshRequest()
        createMoreRequest()
    }


    fun loadCache(monthId: Int) {
        currentMonthId = monthId;
        offset = 0
        start(CACHE)
    }

    fun load(monthId: Int) {
        currentMonthId = monthId;
        offset = 0
        start(REFRESH)
    }

    /**
     * Unlike loadCache and load, offset is not reset here, so paging continues from the last
     * successful page.
     */
    fun more(monthId: Int) {
        currentMonthId = monthId;
        start(MORE)
    }

    private fun createMoreRequest() {
        produce<NewMotoLaunchResp>(MORE,
                Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // The Factory runs on every start, so it reads the current currentMonthId and
                    // offset. Callbacks are observed on the main thread, where offset is updated.
                    mService.getNewCarsLaunchList(0, currentMonthId, offset, limit, false)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer { interactor, resp ->
                    offset += limit
                    isLoadMore = false
                    // Only the MORE path guards against a null response. The other two pass the
                    // response straight to buildData.
                    if (resp != null) {
                        interactor.onMoreSuccess(buildData(resp.listInfo), resp.hasMore())
                    }
                },
                BiConsumer { interactor, e ->
                    isLoadMore = false
                    // A failure leaves offset unchanged, so calling more again requests the same
                    // page.
                    interactor.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })
    }


    private fun createRefreshRequest() {
        produce<NewMotoLaunchResp>(REFRESH,
                Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    mService.getNewCarsLaunchList(1, currentMonthId, offset, limit, false)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer { commonModelMotorcycleInteractor, newMotoLaunchResp ->
                    offset += limit
                    // Offset was advanced before this call. After a refresh from 0, the next more
                    // starts at 20.
                    commonModelMotorcycleInteractor.onRefreshSuccess(buildData(newMotoLaunchResp.listInfo), newMotoLaunchResp.hasMore())
                },
                BiConsumer { commonModelMotorcycleInteractor, e ->
                    commonModelMotorcycleInteractor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })
    }


    private fun createCacheRequest() {
        produce<NewMotoLaunchResp>(CACHE,
                Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    mService.getNewCarsLaunchList(1, currentMonthId, offset, limit, true)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer { interactor, newMotoLaunchCacheResp ->
                    isCacheSuccess = true
                    // A cache hit does not advance offset, so the chained REFRESH below fetches
                    // from 0 again.
                    interactor.onCacheSuccess(buildData(newMotoLaunchCacheResp.listInfo), newMotoLaunchCacheResp.hasMore())
                    // The failure callback also starts REFRESH, so fresh data is requested
                    // whatever happens to the cache read.
                    start(REFRESH)
                },
                BiConsumer { interactor, throwable -> start(REFRESH) })
    }


    /**
     * Unlisted groups come first, then a single separator row with viewType 2 only when both lists
     * are non-empty, then listed groups. Every real item gets viewType 1 and its group's dateTime.
     * For example, unlisted groups of 3 and 1 items plus one listed group of 2 give 7 rows, with
     * the separator at index 4. A null ListInfo gives an empty list, and each group must carry a
     * non-null motoList.
     */
    private fun buildData(data: ListInfo?): ArrayList<MotoItem> {
        val allList = ArrayList<MotoItem>()
        if (data != null) {
            if (!data.unlistedList.isNullOrEmpty()) {
                for (i in 0 until data.unlistedList!!.size) {
                    val group = data.unlistedList!![i]
                    for (j in 0 until group.motoList!!.size) {
                        val model = group.motoList!![j]
                        model.groupName = group.dateTime
                        model.viewType = 1
                        allList.add(model)
                    }
                }
            }

            if (!data.unlistedList.isNullOrEmpty() && !data.listedList.isNullOrEmpty()) {
                //标题占位条目，分隔未上市与已上市
                val model = MotoItem()
                model.viewType = 2
                allList.add(model)
            }

            if (!data.listedList.isNullOrEmpty()) {
                for (i in 0 until data.listedList!!.size) {
                    val group = data.listedList!![i]
                    for (j in 0 until group.motoList!!.size) {
                        val model = group.motoList!![j]
                        model.groupName = group.dateTime
                        model.viewType = 1
                        allList.add(model)
                    }
                }
            }
        }
        return allList
    }

    /**
     * Becomes true once a cache response is delivered and is never reset by this class.
     */
    fun isCacheSuccessed(): Boolean {
        return isCacheSuccess
    }
}
