/*
 * Generic callbacks for a paged history list: the first load and load-more each report a start,
 * then success with hasMore or failure.
 */
package com.dorrorel.activity.ui.user.interactor

interface HistoryInteractor<T> {

    fun loadHistoryStart()

    fun loadHistorySuccess(data: T, hasMore: Boolean)

    fun loadHistoryFailure(msg: String)

    fun loadHistoryEmpty()

    fun loadMoreStart()

    fun loadMoreSuccess(data: T, hasMore: Boolean)

    fun loadMoreFailure(msg: String)

    fun deleteSuccess()
}
