/*
 * Checks text sent from the reply input before passing it to the video detail presenter as a
 * comment.
 */
package com.dorrorel.activity.ui.articles.video.detail

import com.dorrorel.activity.R
import com.dorrorel.comp.views.reply.ParticipateView

class VideoDetailCommentListener(
        private val participateView: ParticipateView,
        private val fragment: VideoDetailFragment) : ParticipateView.Listener {
    override fun onSend(content: CharSequence) {
        // The input closes before the checks, so rejected text also dismisses it.
        participateView.close()
        // Text made only of whitespace counts as empty after trim.
        if (content.trim().isEmpty()) {
            fragment.showSuccess(fragment.getString(R.string.live_comment_text_content_is_empty))
        } else if (participateView.isExceed()) {
            fragment.showSuccess(fragment.getString(R.string.live_comment_text_content_is_too_many))
        } else {
            (fragment.presenter as VideoDetailPresenter).videoComment(fragment, content.toString())
        }

    }
}
