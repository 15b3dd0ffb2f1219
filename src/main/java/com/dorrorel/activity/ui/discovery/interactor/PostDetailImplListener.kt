/*
 * Lists what a post-detail screen must do for the requests PostDetailImpl forwards. Most methods
 * receive the JS action, unique id, callback name and parameters unchanged from the page call.
 */
package com.dorrorel.activity.ui.discovery.interactor

import com.dorrorel.comp.js.utils.JsParamsParser

interface PostDetailImplListener {

    fun onLoadPostSuccess(action: String, unique: String?, callback: String, parser: JsParamsParser)
    fun onDirectoryLoadSuccess(action: String, unique: String?, callback: String, parser: JsParamsParser)
    /**
     * Receives no page data. PostDetailImpl calls it when the page reports a failed load.
     */
    fun onLoadFailure()
    fun requestPostReply(action: String, unique: String?, callback: String, parser: JsParamsParser)
    fun requestPostFollow(action: String, unique: String?, callback: String, parser: JsParamsParser)
    fun requestBestAnswer(action: String, unique: String?, callback: String, parser: JsParamsParser)
    fun requestPostGrade(action: String, unique: String?, callback: String, parser: JsParamsParser)
    fun requestPostReport(action: String, unique: String?, callback: String, parser: JsParamsParser)
    /**
     * Called with the page's isShow flag, which is false when the page leaves it out.
     */
    fun showOrHideTitle(isShow: Boolean?)
    fun showPostReplyDialog(action: String, unique: String?, callback: String, parser: JsParamsParser)
    /**
     * Receives only the message text, which is empty when the page sends none.
     */
    fun showPostMessage(message: String)
    fun showSortDialog(action: String, unique: String?, callback: String, parser: JsParamsParser)
    fun requestPostShare(action: String, unique: String?, callback: String, parser: JsParamsParser)
    /**
     * floorId is 0 when the page leaves it out.
     */
    fun requestEditor(floorId: Long?)
    fun requestEnrollInfo(action: String, unique: String?, callback: String, parser: JsParamsParser)

}
