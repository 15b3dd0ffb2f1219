/*
 * Callback set for a video comment view. It delivers sent text, dismissal, the comment adapter,
 * child clicks with both adapters plus the view and position, long presses with the chat adapter,
 * load-more requests and @ taps with the editor. Adapter parameters may be null.
 */
package com.dorrorel.comp.newcommunity.publish.view.xpop

import android.view.View
import com.dorrorel.comp.newcommunity.publish.adapter.VideoCommentAdapter
import com.dorrorel.comp.newcommunity.publish.adapter.VideoCommentChatAdapter
import com.dorrorel.lib.widgets.view.mentions.edit.MentionEditText

interface OnVideoDetailsBack {
    fun onGetCommentText(text: String)
    fun onGetCommentDissmis()
    fun onGetAdapter(adapter: VideoCommentAdapter?)
    fun onChildGetAdapter(adapter: VideoCommentAdapter?, adapter_chat: VideoCommentChatAdapter?, view: View, position: Int)
    fun onChildLongGetAdapter(adapter_chat: VideoCommentChatAdapter?)
    fun onLoadMore()
    fun onClickAt(et: MentionEditText)
}
