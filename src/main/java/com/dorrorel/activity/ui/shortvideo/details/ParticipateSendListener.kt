/*
 * Validates text sent from the participate reply box and forwards it to the presenter as a reply.
 */
package com.dorrorel.activity.ui.shortvideo.details

import com.dorrorel.activity.R
import com.dorrorel.comp.views.reply.ParticipateView

class ParticipateSendListener(
        private val participateView: ParticipateView,
        private val fragment: ShortVideoDetailsFragment
) : ParticipateView.Listener {

    override fun onSend(charSequence: CharSequence) {
        // The box closes before validation, so rejected input still dismisses it.
        participateView.close()
        // Whitespace-only input counts as empty and is rejected with a message.
        if (charSequence.trim().isEmpty()) {
            fragment.showMessage(fragment.getString(R.string.article_text_content_is_empty))
            return
        }
        // The length limit is read from the view with id short_video_detail_ptv in the fragment's
        // layout, so the fragment's view must exist here.
        val participate = fragment.view!!.findViewById<ParticipateView>(R.id.short_video_detail_ptv)
        if (participate.isExceed) {
            fragment.showMessage(fragment.getString(R.string.article_text_content_is_too_many))
            return
        }
        fragment.presenter.reply(fragment, charSequence.toString())
    }
}
