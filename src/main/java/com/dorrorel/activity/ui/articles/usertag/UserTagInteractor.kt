/*
 * Callbacks the presenter uses to hand tag-list loading and tag-report outcomes back to the view.
 */
package com.dorrorel.activity.ui.articles.usertag

import com.dorrorel.activity.ui.articles.usertag.entity.UserTagResp

interface UserTagInteractor {
    fun onTagListSuccess(data: UserTagResp)

    fun onTagListFailure(msg: String)

    fun onTagReportSuccess()

    fun onTagReportFailure(msg: String)
}
