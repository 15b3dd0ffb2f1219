/*
 * Fetches a car series list for the ask-question fragment and hands the fragment either the result
 * or a network error message. onCreate restores the saved pserid and registers one request factory
 * under GET_SERIES. getSeries stores a new pserid and then starts that request, and cancelRequest
 * stops it. onSave writes pserid to the state bundle so that it outlives the presenter being
 * recreated.
 */
package com.dorrorel.activity.ui.depthtest.presenter

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.depthtest.fragment.AskQuestionFragment
import com.dorrorel.activity.ui.depthtest.model.CarSeriesListResp
import com.dorrorel.activity.ui.depthtest.service.AskQuestionService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import io.reactivex.functions.BiConsumer
import nucleus5.presenter.Factory

class AskQuestionPresenter : BasePresenter<AskQuestionFragment>() {

    private var mService: AskQuestionService = RetrofitManager.retrofit.create(AskQuestionService::class.java)

    private val GET_SERIES = -1

    private val KEY_PSERID = "ask_question_pserid"

    private var pserid: String? = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // On a first creation nothing has been saved yet, so this leaves pserid null.
        pserid = savedState?.getString(KEY_PSERID)
        createRequest()
    }

    override fun onSave(state: Bundle) {
        super.onSave(state)
        state.putString(KEY_PSERID, pserid)
    }

    private fun createRequest() {
        // The factory reads pserid only when the request starts, so getSeries must set it first or
        // the !! check throws.
        produce(GET_SERIES, Factory {
            mService.getSeries(pserid!!).map(ResultFunc<CarSeriesListResp>()).async()
        }, { fragment, resp ->
            if (resp != null) {
                fragment.getSeriesSuccess(resp)
            } else {
                fragment.getSeriesError(sGetApplicationContext().getString(R.string.basicui_text_net_error))
            }
        }, BiConsumer { fragment, throwable -> fragment.getSeriesError(sGetApplicationContext().getString(R.string.basicui_text_net_error)) })
    }

    fun getSeries(pserid: String) {
        this.pserid = pserid
        start(GET_SERIES)
    }

    fun cancelRequest() {
        stop(GET_SERIES)
    }
}
