/*
 * Handles the send action of a ParticipateImageView on the post detail screen. The view is closed
 * first. Sending is then blocked with a snackbar while PublishService.mRunning is set, or when the
 * view reports isExceed. Otherwise the fragment sends a reply if there is text or at least one
 * item in mListMedia.
 */
package com.dorrorel.activity.ui.discovery

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.service.PublishService
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.views.ParticipateImageView

class SendListener constructor(private val view: ParticipateImageView, private val fragment: PostDetailFragmentNew) : ParticipateImageView.Listener {
    override fun onSend(content: CharSequence?) {
        view.close()
        if (PublishService.mRunning) {
            UIUtils.showFailSnackBar(
                fragment.view?.findViewById<CoordinatorLayout>(R.id.post_cl),
                fragment.getString(R.string.text_publishing)
            )
            return
        }
        if (view.isExceed) {
            // Only the too-long path resets the view's sending state; the publishing path returns
            // without calling setSending.
            view.setSending(false)
            UIUtils.showFailSnackBar(
                fragment.view?.findViewById<CoordinatorLayout>(R.id.post_cl),
                fragment.getString(R.string.self_media_text_content_is_too_many)
            )
            return
        }
        // Example: empty text with one media item still sends, while null text with no media
        // returns silently.
        if (!content.isNullOrEmpty() || fragment.mListMedia.size > 0) {
            fragment.sendReply()
        }
    }
}
