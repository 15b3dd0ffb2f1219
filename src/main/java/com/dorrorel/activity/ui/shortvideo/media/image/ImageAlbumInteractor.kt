/*
 * Lets the presenter deliver the loaded image list, or null, to the view.
 */
package com.dorrorel.activity.ui.shortvideo.media.image

interface ImageAlbumInteractor {
    fun onSuccess( data: List<ImageInfo>?)
}
