/*
 * Loads a topic's detail list in pages through two restartable requests registered in onCreate.
 * LOAD fetches from offset 0 and MORE from the stored offset, and each delivers once to the
 * interactor. Both factories read topicId when started, and offset grows by 20 after each
 * delivered page, so after a load and one more the next request starts at 40.
 */
package com.dorrorel.comp.self.media.presenter

import android.os.Bundle

import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.data.SelfMediaDetail
import com.dorrorel.comp.self.media.interactor.SelfMediaTopicDetailInteractor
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

class SelfMediaTopicDetailPresenter : BasePresenter<SelfMediaTopicDetailInteractor>() {

    private val LOAD = 11
    private val MORE = 12
    private var topicId: Long = 0
    private var offset: Int = 0

    /**
     * Built from the Retrofit instance held in configuration under the key "retrofit".
     */
    private val mService: SelfMediaService = sGetConfiguration<Retrofit>("retrofit")
            .create(SelfMediaService::class.java)
    /**
     * Page size sent with both requests. The offset steps use a literal 20, not this field.
     */
    private var limit = 20

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequest()
    }

    fun initTopicId(topicId: Long) {
        this.topicId = topicId
    }

    fun load() {
        start(LOAD)
    }

    fun more() {
        start(MORE)
    }

    private fun makeRequest() {
        produce(LOAD,
                Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<SelfMediaDetail>> {
                    // The factory reads topicId when the request starts, so initTopicId must be
                    // called before load. A load always asks for the first page.
                    mService.selfMediaTopicDetail(topicId, 0, limit).async().map(ResultFunc())
                },
                BiConsumer { interactor, data ->
                    interactor.onRefreshSuccess(data, data.hasMore == 1)
                    // The offset moves past the first page only after it is delivered. A failed
                    // load leaves it unchanged, so more() still asks for the page after the list.
                    offset = 20
                },
                BiConsumer { interactor, _ ->
                    interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error))
                })

        produce(MORE,
                Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<SelfMediaDetail>> {
                    mService.selfMediaTopicDetail(topicId, offset, limit).async().map(ResultFunc())
                },
                BiConsumer { interactor, data ->
                    interactor.onMoreSuccess(data, data.hasMore == 1)
                    // The offset advances only after delivery, so a failed more that is retried
                    // asks for the same page again.
                    offset += 20
                },
                BiConsumer { interactor, _ ->
                    interactor.onMoreFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error))
                })
    }
}
