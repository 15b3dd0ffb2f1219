/*
 * Handles the answer to the access-request dialog shown before images are added. Agreeing opens
 * the media picker for still images, GIFs allowed and no camera, capped at the images still
 * permitted. Declining resumes the fragment and shows a fixed failure message in a snackbar.
 */
package com.dorrorel.activity.ui.travel.editor

import com.dorrorel.lib.media.MediaBox
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog

class OnAddImageAccessRequestListener(val fragment: TravelContentEditorNewFragment, private val count: Int) : AccessRequestDesDialog.OnAccessRequestDesClickListener {

    override fun onAgree() {
        // The cap comes from subtracting the fragment's current count from MAX_IMAGES_COUNT: with
        // 195 images already present and a limit of 200, at most 5 more can be picked.
        MediaBox.create()
                .maximum(TravelEditorConfig.MAX_IMAGES_COUNT - fragment.imageCount)
                .mediaType(0)
                .gif(true)
                .camera(false)
                .startMediaBox(fragment, OnAddImagePermissionCallback(this))
    }

    override fun onCancel() {
        fragment.clickResume()
        fragment.showFailSnackBar(fragment.mCl, "\u6ca1\u6709\u83b7\u5f97\u8bbf\u95ee\u7cfb\u7edf\u76f8\u518c\u7684\u6743\u9650")
    }
}
