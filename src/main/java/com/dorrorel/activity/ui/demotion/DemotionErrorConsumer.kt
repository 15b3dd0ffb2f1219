/*
 * Handles a failed demotion request as an RxJava BiConsumer by hiding the interactor's loading
 * indicator, then showing a network-error toast read from the application context's string
 * resources.
 */
package com.dorrorel.activity.ui.demotion

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext

import io.reactivex.functions.BiConsumer

object DemotionErrorConsumer : BiConsumer<DemotionManageIteractor, Throwable> {
    override fun accept(iteractor: DemotionManageIteractor, throwable: Throwable) {
        iteractor.showLoadingStatus(false)
        iteractor.showToast(sGetApplicationContext().getString(R.string.club_text_net_error))
    }
}
