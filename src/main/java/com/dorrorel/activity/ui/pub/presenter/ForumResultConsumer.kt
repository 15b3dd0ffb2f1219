/*
 * Chooses which forum list the interactor shows: a non-empty frequent list wins, then the
 * recommended list, and onFailure when only broken-net data is left.
 */
package com.dorrorel.activity.ui.pub.presenter

import com.dorrorel.activity.ui.pub.interactor.ForumPagerInteractor
import com.dorrorel.data.entity.ForumResp
import com.dorrorel.data.entity.RecommondForumResp
import io.reactivex.functions.BiConsumer

internal object ForumResultConsumer : BiConsumer<ForumPagerInteractor, RecommondForumResp> {
    override fun accept(pagerInteractor: ForumPagerInteractor, recommondForumResp: RecommondForumResp?) {
        // A null result triggers no callback at all.
        if (null == recommondForumResp) return
        // A null oftenList counts as size 0, and true marks the list as frequent forums.
        if (recommondForumResp.oftenList?.size ?: 0 > 0) {
            pagerInteractor.onSuccess(recommondForumResp.oftenList, true/*是常用论坛*/)
        } else if (!recommondForumResp.isBrokenNetData) {
            pagerInteractor.onSuccess(recommondForumResp.list, false)
        } else {
            pagerInteractor.onFailure()
        }
    }
}
