/*
 * Fresco controller listener that, when a club photo fails to load, clears the presenter's stored
 * photo URL and puts the upload prompt text back on the create fragment.
 */
package com.dorrorel.comp.club.create

import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.dorrorel.comp.club.R

import kotlinx.android.synthetic.main.club_fragment_create.*

class SetDefaultPhotoControllerListener : BaseControllerListener<ImageInfo>() {

    // Must be assigned before any load fails, or onFailure throws because this lateinit property
    // is still uninitialized.
    lateinit var fragment: ClubCreateFragment

    override fun onFailure(id: String?, throwable: Throwable?) {
        fragment.presenter.mPhotoUrl = ""
        fragment.club_edit_photo.text = fragment.getString(R.string.club_text_photo_upload)
    }
}
