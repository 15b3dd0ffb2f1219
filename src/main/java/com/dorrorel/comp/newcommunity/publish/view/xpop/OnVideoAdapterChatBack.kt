/*
 * Callback that passes a VideoCommentChatAdapter, either alone or with a clicked child view and
 * its position.
 */
package com.dorrorel.comp.newcommunity.publish.view.xpop

import android.view.View
import com.dorrorel.comp.newcommunity.publish.adapter.VideoCommentChatAdapter

interface OnVideoAdapterChatBack {
    fun onGetAdapterChildItemListener(adapter: VideoCommentChatAdapter, view: View, position: Int)
    fun onGetAdapter(adapter: VideoCommentChatAdapter)
}
