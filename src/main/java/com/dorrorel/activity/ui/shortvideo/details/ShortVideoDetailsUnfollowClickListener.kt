/*
 * Positive button of the unfollow confirmation. It calls followStatus with the logged-in uid,
 * refreshes the holder at the runnable's position when details info exists, and then closes the
 * dialog.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.content.DialogInterface
import com.dorrorel.activity.ui.shortvideo.details.ListShortVideoDetailAdapter.VideoDetailsBaseHolder

class ShortVideoDetailsUnfollowClickListener(private val followRunnable: ShortVideoDetailsFollowRunnable) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        followRunnable.fragment.presenter.followStatus(followRunnable.fragment.mLoginUtil.uidLong)
        followRunnable.fragment.presenter.getDetailsData()?.info?.let { item ->
            followRunnable.fragment.shortVideoDetailAdapter?.updateFollowStatus(followRunnable.fragment.getRvHolder(followRunnable.position) as VideoDetailsBaseHolder, item)
        }
        // The dialog is dismissed last, after the status update and the redraw have been
        // requested.
        dialog.dismiss()
    }
}
