/*
 * Turns a share outcome into a snackbar in the fragment's coordinator layout, picking the success
 * or fail style from the result flag.
 */
package com.dorrorel.activity.ui.articles.video.detail

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.share.EmptyShareActionListener

/**
 * 分享结果监听器，以 SnackBar 提示结果
 */
class InitFavListener(private val fragment: VideoDetailFragment) : EmptyShareActionListener() {
    override fun onResult(result: Boolean, message: String) {
        if (result) {
            // If the fragment has no view yet, the safe call passes null as the snackbar parent.
            UIUtils.showSuccessSnackBar(fragment.view?.findViewById<CoordinatorLayout>(R.id.mCl), message)
        } else {
            UIUtils.showFailSnackBar(fragment.view?.findViewById<CoordinatorLayout>(R.id.mCl), message)
        }
    }
}
