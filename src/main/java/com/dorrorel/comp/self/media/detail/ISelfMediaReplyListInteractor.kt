/*
 * Contract for a paged list of top-level replies: initial and repeated refresh and load-more, each
 * with start, success and error callbacks, plus praise success and the reply results inherited
 * from its parent.
 */
package com.dorrorel.comp.self.media.detail

import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyItem

interface ISelfMediaReplyListInteractor : ISelfMediaReplyResultInteractor {
    fun initRefresh()
    fun refresh()
    fun onRefreshStart()
    fun onRefreshSuccess(data: List<SelfMediaReplyItem>, hasMore: Boolean)
    fun onRefreshError(message: String)
    fun onLoadMoreStart()
    fun onLoadMoreSuccess(data: List<SelfMediaReplyItem>, hasMore: Boolean)
    fun onLoadMoreError(message: String)
    fun onPraiseSuccess(item: SelfMediaReplyItem)
}
