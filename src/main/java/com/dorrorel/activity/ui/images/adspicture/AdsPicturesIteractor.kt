/*
 * Callbacks the presenter uses to hand the fragment either a loaded picture set or a failure
 * message.
 */
package com.dorrorel.activity.ui.images.adspicture

import com.dorrorel.activity.ui.images.adspicture.entity.AdsPicsResp
import com.dorrorel.data.entity.NoteImageEntity

interface AdsPicturesIteractor {
    fun onShowSucceedView(data: AdsPicsResp, list: ArrayList<NoteImageEntity>)
    fun onShowFailureView(msg: String)
}
