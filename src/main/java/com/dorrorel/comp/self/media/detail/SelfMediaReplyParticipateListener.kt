/*
 * Sends a reply from the ParticipateView. The input is closed first. Then blank text and text that
 * exceeds the limit each show a message instead of sending, and any other text goes to the
 * presenter as a reply.
 */
package com.dorrorel.comp.self.media.detail

import com.dorrorel.basic.ext.isEmpty
import com.dorrorel.basic.ext.trim
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.views.reply.ParticipateView

internal class SelfMediaReplyParticipateListener(
        private val actionView: ParticipateView,
        private val activity: SelfMediaDetailActivity) : ParticipateView.Listener {

    override fun onSend(sequence: CharSequence) {
        actionView.close()
        if (trim(sequence).isEmpty()) {
            activity.showMessage(activity.getString(R.string.self_media_text_content_is_empty))
        } else {
            // The exceed check reads the view looked up by id, not actionView, and it throws if
            // that view is missing.
            val replyView = activity.findViewById(R.id.self_media_detail_ptv_reply) as ParticipateView?
            if (replyView!!.isExceed) {
                activity.showMessage(activity.getString(R.string.self_media_text_content_is_too_many))
            } else {
                activity.presenter!!.reply(activity, sequence.toString())
            }
        }
    }

}
