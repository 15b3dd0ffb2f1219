/*
 * Parses the presenter's mResultJson into a PostJsResult, stores it back in mResult, emits it when
 * non-null, and then completes.
 */
package com.dorrorel.activity.ui.discovery.presenter

import com.dorrorel.data.entity.PostJsResult

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class MakeJsRequestsSubscriber(private val factory: MakeJsRequestsFactory) : ObservableOnSubscribe<PostJsResult> {
    override fun subscribe(obs: ObservableEmitter<PostJsResult>) {
        factory.presenter.let { presenter ->
            presenter.mResult = presenter.mGson.fromJson(presenter.mResultJson, PostJsResult::class.java)
            // If fromJson returns null, nothing is emitted and the stream just completes.
            presenter.mResult?.let { obs.onNext(it) }
        }
        // A parse exception thrown above skips this line; Observable.create passes it to onError
        // instead.
        obs.onComplete()
    }
}
