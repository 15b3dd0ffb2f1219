/*
 * Turns the outcome of a share into a success or failure snackbar. The snackbar carries the given
 * message and is anchored on the CoordinatorLayout with id cl in the fragment's view.
 */
package com.dorrorel.activity.ui.shortvideo.details

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.share.EmptyShareActionListener

class ShareResultListener(val fragment: ShortVideoDetailsFragment) : EmptyShareActionListener() {

    override fun onResult(ok: Boolean, message: String) {
        if (ok) {
            // The fragment's view must still exist when the result arrives, because it is
            // dereferenced with !!.
            UIUtils.showSuccessSnackBar(fragment.view!!.findViewById<CoordinatorLayout>(R.id.cl), message)
        } else {
            UIUtils.showFailSnackBar(fragment.view!!.findViewById<CoordinatorLayout>(R.id.cl), message)
        }
    }
}
