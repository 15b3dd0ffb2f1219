/*
 * Fetches the new-motorcycle launch list for one month through MotoService and passes the results
 * to the NewMotoLaunchInteractor view. onCreate registers two requests with the base presenter,
 * one under the CACHE id and one under REFRESH. Both requests read the shared currentMonthId,
 * offset and limit. loadCache and load set the month, reset offset to 0 and start the matching
 * request. Only a successful refresh moves offset forward, and only the refresh reports failures
 * to the view.
 */
package com.dorrorel.activity.ui.motorcycle.newmoto.motolaunch

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.motorcycle.MotoService
import com.dorrorel.activity.ui.motorcycle.newmoto.entity.NewMotoLaunchResp
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit

class NewMotoLaunchPresenter : BasePresenter<NewMotoLaunchInteractor>() {
    /**
     * Request ids passed to produce and start; the two values must differ so that each id names
     * one request.
     */
    private val CACHE = -1

    private val REFRESH = -2

    private val mService = (sGetConfiguration("retrofit") as Retrofit).create(MotoService::class.java)
    private var offset = 0
    private val limit = 20
    var isLoadMore = false
    var currentMonthId = 0

    var mType = 0

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registers the requests whose ids loadCache and load later pass to start.
        createCacheRequest()
        createRefreshRequest()
    }

    fun loadCache(monthId: Int) {
        currentMonthId = monthId
        offset = 0
        start(CACHE)
    }

    fun load(monthId: Int) {
        currentMonthId = monthId
        offset = 0
        start(REFRESH)
    }

    private fun createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, {
            // The lambda reads currentMonthId and offset each time it is invoked, so it sends the
            // values that load set just before start.
            mService.getNewCarsLaunchList(1, currentMonthId, offset, limit, false)
                    .map(ResultFunc<NewMotoLaunchResp>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, view@ { view, resp ->
            if (resp == null) {
                return@view
            }

            // Moves the page window on after a non-null response, for example from offset 0 to 20.
            offset += limit
            view.onRefreshSuccess(resp, resp.hasMore())
        }) { view, _ -> view.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error)) }
    }

    private fun createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, {
            mService.getNewCarsLaunchList(1, currentMonthId, offset, limit, true)
                    .map(ResultFunc<NewMotoLaunchResp>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, view@ { view, resp ->
            if (resp == null) {
                return@view
            }

            // A cache hit leaves offset unchanged, and the empty handler below ignores cache
            // failures.
            view.onCacheSuccess(resp, resp.hasMore())
        }, { _, _ ->

        })
    }


}
