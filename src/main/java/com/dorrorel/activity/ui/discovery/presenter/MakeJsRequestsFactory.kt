/*
 * Builds an Observable that parses the presenter's stored result JSON on subscription, using the
 * subscribeOnIO and observeOnMainThread helpers to pick its threads.
 */
package com.dorrorel.activity.ui.discovery.presenter

import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.PostJsResult

import io.reactivex.Observable

import nucleus5.presenter.Factory

internal class MakeJsRequestsFactory(internal val presenter: PostDetailPresenterNew) : Factory<Observable<PostJsResult>> {
    /**
     * Each create call returns a fresh Observable, so every subscription parses the presenter's
     * JSON again.
     */
    override fun create(): Observable<PostJsResult> = Observable.create(MakeJsRequestsSubscriber(this))
            .subscribeOnIO().observeOnMainThread()
}
