/*
 * Declares callbacks for a paged PraiseContent list: refresh and load-more results and signals,
 * page state, and cancelled likes keyed by tid.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.PraiseContent

interface UserPraiseInteractor {
    fun updatePageState(state: Int)

    fun cancelLikeSuccess(tid: String)

    fun refreshComplete()

    fun refreshList(list: List<PraiseContent>)

    fun loadMoreList(list: List<PraiseContent>)

    fun loadMoreFailed()

    fun loadMoreEnd()

    fun loadMoreComplete()
}
