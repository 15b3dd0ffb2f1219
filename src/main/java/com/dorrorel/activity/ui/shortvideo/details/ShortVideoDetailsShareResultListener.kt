/*
 * Shows the outcome of a share as a success or failure snackbar in the fragment's coordinator
 * layout, passing the share's message through.
 */
package com.dorrorel.activity.ui.shortvideo.details

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.share.EmptyShareActionListener

class ShortVideoDetailsShareResultListener(private val fragment: ShortVideoDetailsFragment) : EmptyShareActionListener() {

    override fun onResult(result: Boolean, message: String) {
        // If the fragment has no view, a null layout is passed to UIUtils.
        if (result) UIUtils.showSuccessSnackBar(fragment.view?.findViewById<CoordinatorLayout>(R.id.cl), message)
        else UIUtils.showFailSnackBar(fragment.view?.findViewById<CoordinatorLayout>(R.id.cl), message)
    }
}
