/*
 * Handles a send from the comment box. It always closes the box first, then shows a message for
 * blank or over-long text, or else posts the comment through the fragment's presenter.
 */
package com.dorrorel.activity.ui.articles.video.detail

import com.dorrorel.activity.R
import com.dorrorel.comp.views.reply.ParticipateView

internal class ReplyParticipateListener(
    private val participateView: ParticipateView,
    private val fragment: VideoDetailFragment
) : ParticipateView.Listener {
    override fun onSend(text: CharSequence) {
        participateView.close()
        // Whitespace-only text counts as empty, so "  " is rejected, but the untrimmed text is
        // what gets posted.
        if (text.trim().isEmpty()) {
            fragment.showSuccess(fragment.getString(R.string.live_comment_text_content_is_empty))
        } else if (participateView.isExceed) {
            fragment.showSuccess(fragment.getString(R.string.live_comment_text_content_is_too_many))
        } else {
            fragment.presenter.videoComment(fragment, text.toString())
        }
    }
}
