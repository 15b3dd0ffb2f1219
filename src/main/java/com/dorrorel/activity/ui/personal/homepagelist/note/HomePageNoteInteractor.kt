/*
 * Declares the callbacks for each stage of loading a note list: start, success and failure for
 * both refresh and load-more. It also covers cached results, deletion results and plain messages.
 * The hasMore flag defaults to false.
 */
package com.dorrorel.activity.ui.personal.homepagelist.note

interface HomePageNoteInteractor {
    fun onRefreshStart()

    fun onRefreshSuccess(t: HomeNoteVideo?, hasMore: Boolean? = false)

    fun onRefreshFailure(errorMsg: String)

    fun onMoreStart()

    fun onMoreSuccess(t: HomeNoteVideo?, hasMore: Boolean? = false)

    fun onMoreFailure(errorMsg: String)

    fun onDeleteSuccess(message: String?)

    fun onDeleteFavoriteSuccess(message: List<NoteAfterEntity>?)

    fun showMessage(message: String?)

    fun onCacheSuccess(t: HomeNoteVideo?, hasMore: Boolean? = false)
}
