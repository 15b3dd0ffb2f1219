/*
 * Reports a failed load-more request to the list interactor as a load-more failure with one fixed,
 * localized network-error text, and callers share a single stateless instance.
 */
package com.dorrorel.activity.ui.discovery.enrolllist

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

import io.reactivex.functions.BiConsumer

/**
 * 错误接收类
 */
class NetErrorConsumer : BiConsumer<LoadMoreInteractor<EnrollUsrInfo>, Throwable?> {

    companion object {
        private val instance = NetErrorConsumer()

        fun getInstance(): NetErrorConsumer {
            return instance
        }
    }

    override fun accept(interactor: LoadMoreInteractor<EnrollUsrInfo>, throwable: Throwable?) {
        // The throwable is never read, so every cause, null included, yields the same message.
        interactor.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
    }
}
