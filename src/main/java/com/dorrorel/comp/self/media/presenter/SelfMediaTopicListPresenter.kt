package com.dorrorel.comp.self.media.presenter

import android.os.Bundle
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.data.SelfMediaTopic
import com.dorrorel.comp.self.media.interactor.SelfMediaTopicListInteractor
import com.dorrorel.comp.self.media.service.SelfMediaService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.async
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import io.reactivex.functions.BiConsumer
import nucleus5.presenter.Factory
import retrofit2.Retrofit

class SelfMediaTopicListPresenter : BasePresenter<SelfMediaTopicListInteractor>() {

    private val LOAD: Int = 1
    private val MORE: Int = 2
    private val mService: SelfMediaService
    private var offset: Int = 0
    private var limit: Int = 20

    init {
        mService = (sGetConfiguration("retrofit") as Retrofit).create(SelfMediaService::class.java)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registers both requests before load() or more() can start them.
        makeRequest()
    }

    fun load() {
        start(LOAD)
    }

    fun more() {
        start(MORE)
    }

    private fun makeRequest() {
        // LOAD always asks for the first page. MORE's factory reads offset each time the request
        // starts, so every start asks for the current offset rather than the one at registration.
        produce(LOAD, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<SelfMediaTopic>> {
            async(mService.selfMediaTopicList(0, limit))
                    .map(ResultFunc())
        }, BiConsumer { interactor, data ->
            interactor.onLoadSuccess(data, data.hasMore == 1)
            // Advances by 20, matching limit, so successes step through 0, 20, 40. On failure
            // offset stays put, so more() still asks for the page after the list. Only
            // hasMore == 1 counts as more pages.
            offset = 20
        }, BiConsumer { interactor, e ->
            interactor.onLoadFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error))
        })

        produce(MORE, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<SelfMediaTopic>> {
            async(mService.selfMediaTopicList(offset, limit))
                    .map(ResultFunc())
        }, BiConsumer { interactor, data ->
            interactor.onMoreSuccess(data, data.hasMore == 1)
            offset += 20
        }, BiConsumer { interactor, e ->
            interactor.onMoreFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error))
        })
    }
}
