/*
 * Declares what a post-detail view must handle: marks, replies, reports, deletion, essence
 * removal, follow, praise, favorites, sharing and values passed back through callback. The
 * companion holds the request codes shared by the screens that use this interface.
 */
package com.dorrorel.activity.ui.discovery.interactor

import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.data.entity.PostJsResult

interface PostDetailInteractor {

    fun getMarksList()
    fun getMarksSuccess()
    fun getMarksFailure(msg: String)

    fun getReportList()

    fun requestReply(userId: Long?, userName: String?)
    fun loadReplySuccess(data: List<String>?, hasMore: Boolean)
    fun loadReplyFailure(message: String?)
    fun requestBestAnswer()
    fun onLoadSuccess(result: PostJsResult?)
    fun onDeleteSuccess(msg: String?)
    fun onDeleteFailure(msg: String?)
    fun onRemoveEssenceSuccess(msg: String?)
    fun onRemoveEssenceFailure(msg: String?)
    fun addOrRemoveContentFollow()
    fun requestMarksResult(msg: String?)
    fun addOrRemoveFollowSuccess(followStatus: Int?)
    fun addOrRemoveFollowFailure()
    fun addPraised(praiseStatus: Boolean, praiseCount: Int)
    fun addOrRemoveFavorite(isFavorite: Boolean?)
    fun getActivityHelper(): ContextHelper
    fun showSharePlat()
    fun showReplyAndReportDialog(floorId: Long?, userId: Long?, userName: String?, isReport: Boolean?, scores: Int?, isScored: Boolean?)
    /**
     * Passes a value back for the given action name. Both the action and the value may be null.
     */
    fun callback(action: String?, value: Any?)
    fun showMessage(msg: String?)
    fun onReportResult(message: String?)
    fun setBestAnswerResult(message: String?, result: Boolean)

    /**
     * Integer request codes. All eight values differ, so results that carry them can be told
     * apart.
     */
    companion object {

        const val REPLY_REQUEST_CODE = 10007
        const val REPORT_REQUEST_CODE = 10008
        const val MARKED_REQUEST_CODE = 10009
        const val ESSENCE_REQUEST_CODE = 100010
        const val PRAISE_REQUEST_CODE = 10006
        const val FOLLOW_REQUEST_CODE = 10005
        const val FAVORITE_REQUEST_CODE = 10003
        const val MEDIA_BOX_PREVIEW_REQUEST_CODE = 11112
    }
}
