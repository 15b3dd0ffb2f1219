/*
 * Loads pages of newly launched cars for a chosen month or request type and passes each result to
 * a NewCarsLaunchAfterInteractor view. onCreate registers three requests under the ids CACHE,
 * REFRESH and MORE, and loadCache, load and more set the shared fields and then start one of them.
 * Each factory reads type, currentMonthId, page and limit when it runs, so these fields must be
 * set before start. Results are mapped through ResultFunc, fetched on the io scheduler and
 * delivered once on the main thread. There the callbacks advance page and give the view the bean
 * and its hasMore flag.
 */
package com.dorrorel.activity.ui.cars.findcars.newcarslaunch.after

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.NewCarsLaunchService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class NewCarsLaunchAfterPresenter : BasePresenter<NewCarsLaunchAfterInteractor<NewCarsLaunchAfterBean>>() {
    /**
     * Negative ids name the three requests registered with produce and started with start.
     */
    private val CACHE = -1//新车上市后数据
    private val REFRESH = -2
    private val MORE = -3
    /**
     * Only loadCache and load reset page, and more sends whatever value the last delivery left, so
     * a load-more started before any delivery asks for page 0.
     */
    private var page = 0//当前页
    private val limit = 20//每页显示数据
    var currentMonthId = 0//月份id
    private var type = NEW_CAR_TAG_REQUEST_TYPE_MONTH//请求类型 1：按照月份获取新车上市 2:以前未购车
    /**
     * Set by more and cleared in both of its callbacks, so it is true only while a load-more is
     * pending.
     */
    var isLoadMore = false//是否在加载更多

    private var mService = RetrofitManager.retrofit.create(NewCarsLaunchService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Create all requests
        createCacheRequest()
        createRefreshRequest()
        createMoreRequest()
    }

    /**
     * 加载缓存
     */
    fun loadCache(monthId: Int, requestType: Int) {
        currentMonthId = monthId
        page = 0
        type = requestType
        // The cache callback sets page to 1 when cached data is delivered, so load-more asks for
        // the next page even if the refresh fails.
        start(CACHE)
    }

    /**
     * 刷新
     */
    fun load(monthId: Int, requestType: Int) {
        currentMonthId = monthId
        page = 0
        type = requestType
        start(REFRESH)
    }

    /**
     * 加载更多
     */
    fun more(monthId: Int) {
        currentMonthId = monthId
        isLoadMore = true
        type = 0
        start(MORE)
    }

    private fun createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, Factory {
            // The first argument 1 equals NEW_CAR_TAG_IS_FIRST_YES, and the trailing true is
            // passed only here; the error consumer below is empty, so a cache failure never
            // reaches the view.
            mService.getCommunityNewCarsLaunch(1, type, currentMonthId, page, limit, true)
                    .map(ResultFunc<NewCarsLaunchAfterBean>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<NewCarsLaunchAfterInteractor<NewCarsLaunchAfterBean>, NewCarsLaunchAfterBean?> { view, bean ->
            if (bean != null) {
                page = 1
                view.onCacheSuccess(bean, bean.hasMore())
            }
        }, BiConsumer<NewCarsLaunchAfterInteractor<NewCarsLaunchAfterBean>, Throwable> { view, throwable ->

        })
    }

    /**
     * A refresh always asks for page 0, so every delivered refresh sets page to 1, even when the
     * result is null or the cache already set it. For example, load sets page to 0, success makes
     * it 1, more asks for page 1, and its success makes it 2.
     */
    private fun createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.getCommunityNewCarsLaunch(1, type, currentMonthId, page, limit)
                    .map(ResultFunc<NewCarsLaunchAfterBean>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

        }, BiConsumer<NewCarsLaunchAfterInteractor<NewCarsLaunchAfterBean>, NewCarsLaunchAfterBean?> { view, result ->
            page = 1
            if (result != null)
                view.onRefreshSuccess(result, result.hasMore())
        }, BiConsumer<NewCarsLaunchAfterInteractor<NewCarsLaunchAfterBean>, Throwable> { view, throwable ->
            view.onRefreshFailure(throwable.message ?: "")
        })
    }

    private fun createMoreRequest() {
        produce(MORE, Strategy.DELIVER_ONLY_ONCE, Factory {
            // The first argument 0 equals NEW_CAR_TAG_IS_FIRST_NO, and type is the 0 that more
            // set.
            mService.getCommunityNewCarsLaunch(0, type, currentMonthId, page, limit)
                    .map(ResultFunc<NewCarsLaunchAfterBean>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

        }, BiConsumer<NewCarsLaunchAfterInteractor<NewCarsLaunchAfterBean>, NewCarsLaunchAfterBean?> { view, result ->
            page++
            isLoadMore = false
            // page was already incremented above even when the result is null, so the next
            // load-more asks for the following page.
            if (result != null)
                view.onMoreSuccess(result, result.hasMore())
        }, BiConsumer<NewCarsLaunchAfterInteractor<NewCarsLaunchAfterBean>, Throwable> { view, throwable ->
            isLoadMore = false
            // The throwable is ignored and the view always gets the same network error string,
            // whereas a refresh failure passes the exception message or an empty string.
            view.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }

    /**
     * The two request types are the values loadCache and load take as requestType, and the
     * IS_FIRST pair matches the literal first arguments of the service calls.
     */
    companion object {
        const val NEW_CAR_TAG_REQUEST_TYPE_MONTH = 1//按照月份获取新车上市
        const val NEW_CAR_TAG_REQUEST_TYPE_NO_BUY = 2//以前未购车
        const val NEW_CAR_TAG_IS_FIRST_NO = 0//非第一次请求
        const val NEW_CAR_TAG_IS_FIRST_YES = 1//第一次请求
    }

}
