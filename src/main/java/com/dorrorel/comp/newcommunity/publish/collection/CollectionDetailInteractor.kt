/*
 * Receives the presenter's results for a collection detail page: list refreshes and appends, the
 * outcomes of delete, like and top requests, and changes to the page and loading state.
 */
package com.dorrorel.comp.newcommunity.publish.collection

interface CollectionDetailInteractor {

    fun refreshList(list: List<CollectionContent>, top: String)

    fun loadMoreList(list: List<CollectionContent>)

    fun delSuccess()
    fun delFailed()

    fun likeFailed(tid: String)

    fun topCollectionSuccess(top: Int)

    /**
     * state: 0 content, 1 loading, 2 load error, 3 no data
     */
    fun updatePageState(state: Int)

    fun refreshComplete()

    fun loadMoreComplete()

    fun loadMoreFailed()

    fun loadMoreEnd()

    fun updateDetail(detail: CollectionDetail)

}
