/*
 * Checks reply text from the participate view and passes it to the presenter. Blank input and
 * input the view flags as exceeding its limit each show a message and stop there.
 */
package com.dorrorel.activity.ui.shortvideo.details

import com.dorrorel.activity.R
import com.dorrorel.comp.views.reply.ParticipateView

class ShortVideoDetailsReplyListener(
        private val view: ParticipateView,
        private val fragment: ShortVideoDetailsFragment) : ParticipateView.Listener {

    override fun onSend(sequence: CharSequence) {
        this.view.close()
        // Because of trim(), text made only of whitespace counts as empty.
        if (sequence.trim().isEmpty()) {
            fragment.showMessage(fragment.getString(R.string.article_text_content_is_empty))
            return
        }

        // The length is checked on the view found by id in the fragment layout, not on the
        // listener's own view.
        val view = fragment.requireView().findViewById<ParticipateView>(R.id.short_video_detail_ptv)
        if (view.isExceed) {
            fragment.showMessage(fragment.getString(R.string.article_text_content_is_too_many))
            return
        }

        fragment.presenter.reply(fragment, sequence.toString())
    }

}
