/*
 * Contract for the detail screen host, combining activity-result registration, messaging, reply
 * flow, report handling, progress and missions with its own callbacks for content load, reply
 * loading, follow, favorite and praise results. It also exposes a vertical slide controller and
 * fixed request codes for activity results.
 */
package com.dorrorel.comp.self.media.detail

import com.dorrorel.comp.self.media.detail.data.SelfMediaJsResult
import com.dorrorel.comp.views.floating.IMission
import com.dorrorel.lib.widgets.view.slide.IVerticalSlideController

interface ISelfMediaDetailInteractor : IActivitySelfMediaResultHelper, IMessage, ISelfMediaReplyResultInteractor, ISelfMediaReplyInteractor, ISelfMediaReportListener, IProgress, IMission {
    fun onSuccess(result: SelfMediaJsResult)
    fun onReplyLoadSuccess(data: List<String>, hasMore: Boolean)
    fun onReplyFailure(message: String)
    fun callback(action: String, value: Any?)
    val iVerticalSlideController: IVerticalSlideController
    fun addOrRemoveFollowSuccess(interactValue: Int?)
    fun addOrRemoveFollowFailure()

    fun onBottomFavoriteClicked(isLogin: Boolean?)

    fun onFavorite(fromBottomMenu: Boolean)

    fun onPraised(fromJS: Boolean, interactValue: Int)

    /**
     * Request codes for activity results; the setters are private, so code outside this companion
     * can only read them. They run from 10003 to 10007 and do not overlap the reply codes 1001 to
     * 1003.
     */
    companion object {
        var FAVORITE_REQUEST_CODE = 10003
            private set
        var XBB_REQUEST_CODE = 10004
            private set
        var FOLLOW_REQUEST_CODE = 10005
            private set
        var PRAISE_REQUEST_CODE = 10006
            private set
        var REPORT_REQUEST_CODE = 10007
            private set
    }
}
