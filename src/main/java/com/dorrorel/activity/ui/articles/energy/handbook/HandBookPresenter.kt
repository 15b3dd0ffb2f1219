/*
 * Loads the handbook data for a HandBookFragment. onCreate registers the request under the LOAD
 * id, and load() starts it. The request subscribes on IO, delivers on the main thread and converts
 * the Result to HandBookData. It then reaches the fragment through onLoadSuccess, or through
 * onLoadFailure with a fixed network-error string; the throwable itself is not passed on.
 */
package com.dorrorel.activity.ui.articles.energy.handbook

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy

class HandBookPresenter : BasePresenter<HandBookFragment>() {
    private val LOAD = -1

    private var mService = RetrofitManager.retrofit.create(HandBookService::class.java)

    fun load() {
        start(LOAD)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRefreshRequest()
    }

    private fun createRefreshRequest() {
        produce(LOAD, Strategy.DELIVER_ONLY_ONCE, {
            mService.handBook
                .subscribeOnIO()
                .observeOnMainThread()
                .convert<HandBookData>()
        }, { fragment, data ->
            if (data != null) {
                // A null payload reaches neither callback, so the fragment gets no notice at all.
                fragment.onLoadSuccess(data!!)
            }
        }, { fragment, throwable ->
            fragment.onLoadFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }
}
