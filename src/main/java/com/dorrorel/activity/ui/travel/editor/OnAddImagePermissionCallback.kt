/*
 * Passed to the media picker when images are added; on a permission denial it shows the picker's
 * message in a failure snackbar on the listener's fragment.
 */
package com.dorrorel.activity.ui.travel.editor

import com.dorrorel.lib.media.MediaBox

internal class OnAddImagePermissionCallback(private val listener: OnAddImageAccessRequestListener) : MediaBox.MediaBoxPermissionCallBack {

    override fun onPermissionDeny(message: String) {
        listener.fragment.showFailSnackBar(listener.fragment.mCl, message)
    }
}
