/*
 * Routes the modify action of a FurtherActionView to one of three outcomes, based on the post
 * detail fragment's state, then closes the view in every case. A post whose mPostStatus is 2 only
 * shows the text_post_closed message. A travel post opens the travel editor, and any other post
 * opens the general editor with the presenter's post and floor ids and the fragment's title and
 * cover image.
 */
package com.dorrorel.activity.ui.discovery

import android.view.View
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.presenter.PostDetailPresenterNew
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherModifyListener

class ModifyClickListener constructor(private val view: FurtherActionView, private val fragment: PostDetailFragmentNew) : FurtherModifyListener {
    override fun onModifyClicked(v: View?) {
        // Branches are checked in order, so a travel post with status 2 still gets only the
        // message.
        when {
            fragment.mPostStatus == 2 -> {
                fragment.showMessage(fragment.getString(R.string.text_post_closed))
            }
            fragment.isTravelPost -> {
                PostEditJumpFragment.TravelPostEditJump(
                    fragment,
                    fragment.presenter.postId,
                    fragment.mPostTitle,
                    fragment.mPostCoverImageUrl
                )
            }
            else -> {
                // The presenter's postFloorId is passed as an Int, together with the arguments 1
                // and true, which are the same on every call.
                PostEditJumpFragment.PostEditJumpOpen(
                    fragment,
                    fragment.presenter.postId,
                    (fragment.presenter as PostDetailPresenterNew).postFloorId.toInt(),
                    1,
                    true,
                    fragment.mPostTitle,
                    fragment.mPostCoverImageUrl
                )
            }
        }
        view.close()
    }
}
