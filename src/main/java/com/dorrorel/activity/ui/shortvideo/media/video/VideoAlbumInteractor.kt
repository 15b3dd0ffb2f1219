/*
 * Callback the presenter uses to hand the loaded video list to the view.
 */
package com.dorrorel.activity.ui.shortvideo.media.video

interface VideoAlbumInteractor {
    fun onSuccess(data: List<MovieInfo>)

}
