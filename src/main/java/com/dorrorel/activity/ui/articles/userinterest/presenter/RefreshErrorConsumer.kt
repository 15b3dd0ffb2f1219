/*
 * Reports every refresh error to a user-interest view helper as one fixed network-error text,
 * working as an RxJava BiConsumer that takes the helper and the throwable.
 */
package com.dorrorel.activity.ui.articles.userinterest.presenter

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.userinterest.entity.UserInterest
import com.dorrorel.activity.ui.articles.userinterest.interactor.UserInterestInteractor
import com.dorrorel.configuration.sGetApplicationContext

import io.reactivex.functions.BiConsumer

internal object RefreshErrorConsumer : BiConsumer<UserInterestInteractor<UserInterest>, Throwable?> {
    override fun accept(viewHelper: UserInterestInteractor<UserInterest>, throwable: Throwable?) {
        // The throwable is never read, so null and non-null errors look the same.
        viewHelper.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
    }
}
