/*
 * Answers the gallery-access prompt for adding photos to the editor: declining re-enables the
 * fragment's clicks and shows a snackbar, and agreeing opens the media picker limited to the
 * remaining image slots.
 */
package com.dorrorel.activity.ui.travel.editor

import com.dorrorel.activity.ui.editor.EditorConfig
import com.dorrorel.lib.media.MediaBox
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog

/**
 * @desc : 编辑器权限回调
 */
class AddPhotosAccessListener(private val fragment: TravelContentEditorFragment, private val count: Int) : AccessRequestDesDialog.OnAccessRequestDesClickListener {

    override fun onCancel() {
        fragment.clickResume()
        fragment.showFailSnackBar(fragment.mCl, "没有获得访问系统相册的权限")
    }

    override fun onAgree() {
        // The limit is what is left of the cap, so a cap of 9 with 3 images added allows 6. GIFs
        // are allowed and the camera is not.
        MediaBox.create()
            .maximum(EditorConfig.MAX_IMAGES_COUNT - fragment.imageCount)
            .mediaType(0)
            .gif(true)
            .camera(false)
            .startMediaBox(fragment, object : MediaBox.MediaBoxPermissionCallBack {
                override fun onPermissionDeny(deniedPermissions: String) {
                    fragment.showFailSnackBar(fragment.mCl, deniedPermissions)
                }
            })
    }
}
