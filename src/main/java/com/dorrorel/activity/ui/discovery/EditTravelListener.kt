/*
 * Handles the edit-route action of a FurtherActionView on the post detail screen. It records an
 * edit_route click, then opens the travel route editor for the current post, passing the
 * presenter's post id and the fragment's title and cover image URL. It closes the action view
 * last, after the jump call returns.
 */
package com.dorrorel.activity.ui.discovery

import android.view.View
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherEditTravelListener
import com.dorrorel.core.utils.trackAppClick

class EditTravelListener constructor(private val view: FurtherActionView, private val fragment: PostDetailFragmentNew) : FurtherEditTravelListener {
    override fun onEditTravelClicked(v: View?) {
        trackAppClick(v, "edit_route")
        PostEditJumpFragment.TravelPostEditTravelJump(
            fragment,
            fragment.presenter.postId,
            fragment.mPostTitle,
            fragment.mPostCoverImageUrl
        )
        view.close()
    }
}
