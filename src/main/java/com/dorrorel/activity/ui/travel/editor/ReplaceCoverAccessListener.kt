/*
 * Answers the gallery-access prompt for replacing the travel cover: declining re-enables clicks
 * and shows the same snackbar as photo adding, and agreeing opens the picker for one new cover
 * image.
 */
package com.dorrorel.activity.ui.travel.editor

import com.dorrorel.lib.media.MediaBox
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog

class ReplaceCoverAccessListener(private val fragment: TravelContentEditorFragment) : AccessRequestDesDialog.OnAccessRequestDesClickListener {

    override fun onCancel() {
        fragment.clickResume()
        fragment.showFailSnackBar(fragment.mCl, "没有获得访问系统相册的权限")
    }

    override fun onAgree() {
        // Exactly one still image, with the camera allowed, cropped to a 3:2 aspect ratio.
        MediaBox.create()
            .mediaType(0)
            .single()
            .gif(false)
            .camera(true)
            .crop(true)
            .aspectRatio(3, 2)
            .startMediaBox(fragment, object : MediaBox.MediaBoxPermissionCallBack {
                override fun onPermissionDeny(deniedPermissions: String) {
                    fragment.showFailSnackBar(fragment.mCl, deniedPermissions)
                }
            })
    }
}
