/*
 * Loads the tool set list for a ToolsFragment through PersonalService as two requests registered
 * with BasePresenter: a cached read and a fresh refresh. onCreate registers both producers, so
 * requestCache and requestRefresh only have something to start once onCreate has run. A failed
 * cache read is ignored. A successful refresh stops the cache request before handing over fresh
 * data, and a failed refresh reports a localized error text.
 */
package com.dorrorel.comp.personal.tools

import android.os.Bundle

import com.dorrorel.comp.personal.R
import com.dorrorel.comp.personal.service.PersonalService
import com.dorrorel.comp.personal.tools.entity.ToolSetListEntity
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy

import retrofit2.Retrofit

class ToolsPresenter : BasePresenter<ToolsFragment>() {

    /**
     * The object stored under "retrofit" must be a Retrofit instance, or the cast throws when the
     * presenter is built.
     */
    private val mService: PersonalService =
            (sGetConfiguration("retrofit") as Retrofit).create(PersonalService::class.java)
    /**
     * These ids link each produce registration to its start and stop calls, so the two must stay
     * distinct.
     */
    private val REQUEST_CACHE = 1
    private val REQUEST_REFRESH = 2

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    fun requestCache() {
        start(REQUEST_CACHE)
    }

    /**
     * The fragment is told a refresh began before the request is started.
     */
    fun requestRefresh(interactor: ToolsFragment) {
        interactor.onRefreshStart()
        start(REQUEST_REFRESH)
    }

    private fun createRequest() {
        produce(REQUEST_CACHE, Strategy.DELIVER_ONLY_ONCE, { mService.getTools(true).subscribeOnIO().observeOnMainThread().convert() }, { interactor: ToolsFragment, toolsEntity: ToolSetListEntity? ->
            interactor.onCacheSuccess(toolsEntity)
        }, { _: ToolsFragment, _: Throwable? -> })
        // getTools(false) fetches fresh data, while the cache producer above passes true.
        produce(REQUEST_REFRESH, Strategy.DELIVER_ONLY_ONCE, { mService.getTools(false).subscribeOnIO().observeOnMainThread().convert() }, { interactor: ToolsFragment, tools->
            stop(REQUEST_CACHE)
            interactor.onRefreshSuccess(tools)
        }, { interactor: ToolsFragment, _: Throwable? ->
            interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.personal_text_error_text))
        })
    }
}
