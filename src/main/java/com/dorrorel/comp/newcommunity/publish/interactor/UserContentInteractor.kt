/*
 * Declares callbacks for delivering paged user content: refreshed and appended MultiItemEntity
 * lists, their complete, failed and end signals, an Int page state, collection data and like
 * failures.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dorrorel.comp.newcommunity.publish.data.CollectionData

interface UserContentInteractor {
    fun loadMoreEnd()

    fun updateCollectionList(list: List<CollectionData>)

    fun updatePageState(state: Int)

    fun refreshList(list: List<MultiItemEntity>)

    fun likeFailed(tid: String)

    fun refreshComplete()

    fun loadMoreComplete()

    fun loadMoreFailed()

    fun loadMoreList(list: List<MultiItemEntity>)
}
