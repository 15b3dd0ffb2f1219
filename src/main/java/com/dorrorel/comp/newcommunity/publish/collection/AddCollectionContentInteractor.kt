/*
 * Callbacks the presenter uses to push page state, list pages, load-more status and save success
 * to the dialog.
 */
package com.dorrorel.comp.newcommunity.publish.collection

interface AddCollectionContentInteractor {
    fun updatePageState(state: Int)
    fun refreshList(list: List<CollectionContent>)
    fun loadMoreList(list: List<CollectionContent>)
    fun loadMoreComplete()
    fun loadMoreEnd()
    fun loadMoreFailed()
    fun addContentSuccess()
}
