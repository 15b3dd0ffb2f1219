/*
 * Loads car series for an id and type through the Retrofit AskPriceService and reports the outcome
 * to the attached view. onCreate registers the request under LOAD, and each load() call starts it.
 * The call runs on the io scheduler and delivers on the main thread. A non-empty list also stores
 * the response's desc, a null or empty list goes to onShowEmpty, and any error becomes a fixed
 * network-error message.
 */
package com.dorrorel.activity.ui.askprice.selectseries

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.askprice.AskPriceService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

class SelectCarSeriesPresenter : BasePresenter<SelectCarSeriesIteractor>() {
    private val mService = (sGetConfiguration("retrofit") as Retrofit).create(AskPriceService::class.java)

    var id: Int = 0
        private set
    var type: Int = 0
        private set
    var desc: String = ""
        private set
    /**
     * This key links the request registered in createRequest to start in load.
     */
    private val LOAD = -1

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    private fun createRequest() {

        produce(LOAD, Strategy.DELIVER_ONLY_ONCE,
            {
                // The lambda reads id and type when it runs, so the values come from the latest
                // setParam call.
                mService.getCarSerise(id, type)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }, { iteractor,
                 t ->
                    if (t.serieses != null && t.serieses.isNotEmpty()) {
                        // A null desc is stored as "" so the fragment always reads a non-null
                        // string.
                        desc = t.desc ?: ""
                        iteractor.onShowData(t.serieses)
                    } else {
                        iteractor.onShowEmpty()
                    }
            }, { iteractor,
                 _ ->
                    val msg = sGetApplicationContext().getString(R.string.text_net_error)
                    // The error itself is ignored, and only the string resource is shown.
                    iteractor.onShowFailure(msg)
                })
    }

    fun setParam(id: Int, type: Int) {
        this.id = id
        this.type = type
    }

    fun load() {
        start(LOAD)
    }
}
