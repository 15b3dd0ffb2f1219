/*
 * Callback that returns one text result through onGetCommentText.
 */
package com.dorrorel.comp.newcommunity.publish.view.xpop

interface OnVideoReportBack {
    fun onGetCommentText(text: String)
}
