/*
 * Handles the answer to the access-request dialog shown before the cover is replaced. Agreeing
 * opens the media picker for a single still image, no GIF and no camera, cropped at a 3:2 aspect
 * ratio. Declining resumes the fragment and shows a fixed failure message in a snackbar.
 */
package com.dorrorel.activity.ui.travel.editor

import com.dorrorel.lib.media.MediaBox
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog

class OnReplaceCoverAccessRequestListener(val fragment: TravelContentEditorNewFragment) : AccessRequestDesDialog.OnAccessRequestDesClickListener {

    override fun onAgree() {
        MediaBox.create()
                .mediaType(0)
                .single()
                .gif(false)
                .camera(false)
                .crop(true)
                .aspectRatio(3, 2)
                .startMediaBox(fragment, OnReplaceCoverPermissionCallback(this))
    }

    override fun onCancel() {
        fragment.clickResume()
        fragment.showFailSnackBar(fragment.mCl, "\u6ca1\u6709\u83b7\u5f97\u8bbf\u95ee\u7cfb\u7edf\u76f8\u518c\u7684\u6743\u9650")
    }
}
