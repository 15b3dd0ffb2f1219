/*
 * Loads a paged motorcycle dealer list for the current city and brand ids through MotoService and
 * reports each outcome to a MotorDealerListInteractor view. onCreate registers three requests
 * (refresh, cache and more), which start() later runs by id, so they must exist before any public
 * call. Every response passes through HandleListFunc before delivery. The shared page counter is
 * read by each request and by that function, and it moves on only when a refresh or more request
 * succeeds.
 */
package com.dorrorel.activity.ui.motorcycle.dealer.dealerlist

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.motorcycle.MotoService
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity.MotoDealerResp
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity.MotoDealersResp
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.functions.BiConsumer
import nucleus5.presenter.Factory

class MotoDealerListPresenter : BasePresenter<MotorDealerListInteractor>() {

    private val refreshAction = 1
    private val cacheAction = 2
    private val moreAction = 3

    /**
     * Page the next network request asks for; refresh resets it to 1, and each refresh or more
     * success adds one. Example: refresh asks for page 1 and leaves page at 2, then more asks for
     * page 2 and leaves it at 3.
     */
    private var page = 1
    var brandId: Long = 0
    var cityId: Long = 0

    private var mService: MotoService = RetrofitManager.retrofit.create(MotoService::class.java)

    private val mFunc = HandleListFunc()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRefreshRequest()
        createCacheRequest()
        createMoreRequest()
    }

    fun refresh() {
        page = 1
        start(refreshAction)
    }

    fun cache() {
        start(cacheAction)
    }

    fun more() {
        start(moreAction)
    }

    private fun createRefreshRequest() {
        produce(refreshAction, Strategy.DELIVER_ONLY_ONCE, Factory {
            val observable = mService.dealerList(cityId, brandId, page).map(mFunc)
            observable.async()
        }, BiConsumer { mainActivity, resp ->
            page++
            mainActivity.onRefreshSuccess(resp)
        }, BiConsumer { mainActivity, throwable ->
            mainActivity.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }

    private fun createCacheRequest() {
        produce(cacheAction, Strategy.DELIVER_ONLY_ONCE, Factory {
            // Asks the same endpoint with cache = true for the current page; success never
            // advances page, and the error handler drops failures without telling the view.
            val observable = mService.dealerList(cityId, brandId, page, cache = true).map(mFunc)
            observable.async()
        }, BiConsumer { mainActivity, resp ->
            mainActivity.onCacheSuccess(resp)
        }, BiConsumer { mainActivity, throwable -> })
    }

    private fun createMoreRequest() {
        produce(moreAction, Strategy.DELIVER_ONLY_ONCE, Factory {
            val observable = mService.dealerList(cityId, brandId, page).map(mFunc)
            observable.async()
        }, BiConsumer { mainActivity, resp ->
            page++
            mainActivity.onMoreSuccess(resp)
        }, BiConsumer { mainActivity, throwable ->
            mainActivity.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }

    // Marks every dealer as a list item and, on the first page, prepends the recommendation header
    private inner class HandleListFunc : ResultFunc<MotoDealersResp>() {
        /**
         * Runs in the map step before delivery, so page still holds the page that was requested,
         * and the header goes in only when that is page 1 and the list is non-null. The values 1
         * and 2 match the view types MotoDealerListAdapter maps to its dealer and recommendation
         * holders.
         */
        override fun process(t: MotoDealersResp): MotoDealersResp {
            val dealerList = t.dealerList
            if (dealerList != null) {
                for (resp in dealerList) {
                    resp.viewType = 1
                }
            }
            if (page == 1) {
                if (t.isRecommendDealers()){
                    dealerList?.let {
                        it.add(0,MotoDealerResp(2))
                    }
                }
            }
            return t
        }
    }
}
