/*
 * Shows the share outcome as a success or failure snackbar in the fragment's coordinator layout
 * mCl, passing the result text through unchanged. The fragment must have a view when this runs.
 */
package com.dorrorel.activity.ui.articles.video.detail

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.share.EmptyShareActionListener

class FavResultShareListener(private val fragment: VideoDetailFragment) : EmptyShareActionListener() {
    override fun onResult(success: Boolean, result: String) {
        if (success) {
            UIUtils.showSuccessSnackBar(fragment.view!!.findViewById<CoordinatorLayout>(R.id.mCl), result)
        } else {
            UIUtils.showFailSnackBar(fragment.view!!.findViewById<CoordinatorLayout>(R.id.mCl), result)
        }
    }
}
