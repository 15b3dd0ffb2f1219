/*
 * Receives a popup's sent comment text and mention requests with the editor.
 */
package com.dorrorel.comp.newcommunity.publish.view.xpop

import com.dorrorel.lib.widgets.view.mentions.edit.MentionEditText

interface OnImgDetailsBack {
    fun onGetCommentText(text: String)
    fun onGetCommentAt(text: String, et: MentionEditText)
}
