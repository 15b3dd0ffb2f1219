/*
 * Handles a demotion detail response as an RxJava BiConsumer: a non-null URL hides loading and
 * sends the interactor there, and showFinish runs either way, leaving loading untouched when the
 * URL is null.
 */
package com.dorrorel.activity.ui.demotion

import io.reactivex.functions.BiConsumer

object DemotionSuccessConsumer : BiConsumer<DemotionManageIteractor, DemotionDetailResp> {

    override fun accept(iteractor: DemotionManageIteractor, resp: DemotionDetailResp) {
        val url = resp.url
        url?.let {
            iteractor.showLoadingStatus(false)
            iteractor.toUrl(url)
        }
        iteractor.showFinish()
    }
}
