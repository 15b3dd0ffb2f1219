/*
 * No-argument callback that asks the listener to open the forum page for the captured position,
 * and does nothing when the listener is null.
 */
package com.dorrorel.activity.ui.shortvideo.details

internal class VideoDetailsBaseHolderOnBindView10(private val listener: ListShortVideoDetailAdapter.OnShortVideoDetailListener?,private val position:Int) :
    () -> Unit {

    override fun invoke() {
        listener?.apply {
            toForumPage(position)
        }
    }
}
