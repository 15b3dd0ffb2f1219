/*
 * Callback that returns one text result through onGetCommentText.
 */
package com.dorrorel.comp.newcommunity.publish.view.xpop

interface OnUserReportBack {
    fun onGetCommentText(text: String)
}
