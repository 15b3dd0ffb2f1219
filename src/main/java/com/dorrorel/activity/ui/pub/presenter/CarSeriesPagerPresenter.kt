/*
 * Loads hot series from PostSelectorService and passes the result, or a failure message, to a
 * CarSeriesPagerInteractor. The request is registered once in onCreate under CAR_SERIES, and each
 * call to load starts it. Work is subscribed on the IO scheduler, results are observed on the main
 * thread and then converted before delivery.
 */
package com.dorrorel.activity.ui.pub.presenter

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.interactor.CarSeriesPagerInteractor
import com.dorrorel.activity.ui.pub.service.PostSelectorService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.PostHotSeries
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.exception.ResultResponseException
import io.reactivex.Observable
import io.reactivex.functions.BiConsumer
import nucleus5.presenter.Factory
import retrofit2.Retrofit

class CarSeriesPagerPresenter : BasePresenter<CarSeriesPagerInteractor>() {

    /**
     * Request id shared by produce and start.
     */
    private val CAR_SERIES = 1002

    private val mDataSource = (sGetConfiguration("retrofit") as Retrofit).create(PostSelectorService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Must run before load, so that CAR_SERIES is registered when start is called.
        makeRequest()
    }

    fun load() {
        start(CAR_SERIES)
    }

    private fun makeRequest() {

        // Uses the produce overload with no Strategy argument, unlike CarBrandInfoPresenter.
        produce(CAR_SERIES, Factory<Observable<PostHotSeries>> {
            mDataSource.getHotSeries()
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .convert()
        }, BiConsumer<CarSeriesPagerInteractor, PostHotSeries> { fragment, response ->
            if (response != null) {
                fragment.loadSuccess(response)
            } else {
                // A null response is reported the same way as a network error, with the generic
                // message.
                val message = sGetApplicationContext().getString(R.string.text_net_error)
                fragment.loadFailure(message)
            }
        }, BiConsumer<CarSeriesPagerInteractor, Throwable> { fragment, throwable ->
            val msg = (throwable as? ResultResponseException)?.message
                    ?: sGetApplicationContext().getString(R.string.text_net_error)
            // The server's message is used only when the throwable is a ResultResponseException
            // with a non-null message. Any other error, or a null message, falls back to the
            // generic network-error string.
            fragment.loadFailure(msg)
        })
    }
}
