/*
 * Runs the follow action for the video's author on the UI thread, and only when the user is logged
 * in. When already following, it asks for confirmation before unfollowing; otherwise it follows at
 * once. Both paths call the presenter's followStatus and refresh the adapter holder at the stored
 * position. The unfollow path does this from ShortVideoDetailsUnfollowClickListener, which reads
 * this runnable's fragment and position.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.shortvideo.details.ListShortVideoDetailAdapter.VideoDetailsBaseHolder
import com.dorrorel.core.utils.runnable.UIRunnableImpl

class ShortVideoDetailsFollowRunnable(val fragment: ShortVideoDetailsFragment,
                                      val view: View,
                                      val position: Int) : UIRunnableImpl() {

    override fun uiRun() {
        if (fragment.mLoginUtil.checkLogin()) {
            // The view is stored on the fragment before either branch, so it is set on both the
            // follow and the unfollow path.
            fragment.mFollowView = view
            if (fragment.presenter.getFollowStatus()) {
                AlertDialog.Builder(fragment.context!!)
                        .setMessage(fragment.getString(R.string.basicui_text_cancel_follow_confirm))
                        .setOnCancelListener(ShortVideoDetailsFollowCancelListener)
                        .setOnDismissListener(ShortVideoDetailsFollowDismissListener)
                        .setPositiveButton(fragment.getString(R.string.basicui_text_confirm),
                                ShortVideoDetailsUnfollowClickListener(this))
                        .setNegativeButton(fragment.getString(R.string.basicui_text_cancel), ShortVideoDetailsDismissClickListener)
                        .create()
                        .show()
            } else {
                // Follows at once with no dialog, then redraws the holder at position; the redraw
                // is skipped when the details data has no info.
                fragment.presenter.followStatus(fragment.mLoginUtil.uidLong)
                fragment.presenter.getDetailsData()?.info?.let { item ->
                    fragment.shortVideoDetailAdapter?.updateFollowStatus(fragment.getRvHolder(position) as VideoDetailsBaseHolder, item)
                }
            }
        }
    }
}
