/*
 * Handles a follow tap on one short-video detail item, and only after the login check passes. It
 * records a point event, stores the tapped view on the fragment and sends the follow request
 * through the presenter with the user's uid. When the presenter already reports a follow status, a
 * confirmation dialog guards that request. After the request is sent, the adapter redraws the
 * holder at the given position from the current details info.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.view.View

import androidx.appcompat.app.AlertDialog

import com.dorrorel.activity.R
import com.dorrorel.core.utils.runnable.UIRunnableImpl

class ShortVideoDetailsFragmentOnFollowClickRunnable(private val fragment: ShortVideoDetailsFragment, private val view: View, private val position: Int) : UIRunnableImpl() {

    override fun uiRun() {
        if (fragment.mLoginUtil.checkLogin()) {
            fragment.point("关注")
            // The view is stored on the fragment before any request goes out, and this happens on
            // both branches.
            fragment.mFollowView = view
            // A true status leads to the dialog, and only its positive button sends the request.
            // Cancelling or dismissing it does nothing.
            if (fragment.presenter.getFollowStatus()) {
                AlertDialog.Builder(fragment.context!!)
                        .setMessage(fragment.getString(R.string.basicui_text_cancel_follow_confirm))
                        .setOnCancelListener { }
                        .setOnDismissListener { }
                        .setPositiveButton(fragment.getString(R.string.basicui_text_confirm)) { dialog, _ ->
                            fragment.presenter.followStatus(fragment.mLoginUtil.uidLong)
                            // The redraw runs as soon as followStatus returns, so it uses whatever
                            // details info the presenter holds at that moment. If that info is
                            // null, the redraw is skipped.
                            fragment.presenter.getDetailsData()?.info?.let {
                                // The holder at the given position must be a
                                // VideoDetailsBaseHolder, or the cast throws.
                                fragment.shortVideoDetailAdapter?.updateFollowStatus(fragment.getRvHolder(position) as ListShortVideoDetailAdapter.VideoDetailsBaseHolder, it)
                            }
                            dialog.dismiss()
                        }
                        .setNegativeButton(fragment.getString(R.string.basicui_text_cancel)) { dialog, _ -> dialog.dismiss() }
                        .create().show()
            } else {
                fragment.presenter.followStatus(fragment.mLoginUtil.uidLong)
                fragment.presenter.getDetailsData()?.info?.let {
                    fragment.shortVideoDetailAdapter?.updateFollowStatus(fragment.getRvHolder(position) as ListShortVideoDetailAdapter.VideoDetailsBaseHolder, it)
                }
            }
        }
    }
}
