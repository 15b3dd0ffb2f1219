/*
 * Player extension listener that reports a tap on the play view to the detail listener. It reads
 * the holder's adapter position at tap time instead of capturing one at bind time.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.view.View
import com.dorrorel.comp.player.IPlayerExtendListener

internal class VideoDetailsBaseHolderOnBindView15(private val holder: ListShortVideoDetailAdapter.VideoDetailsBaseHolder,private val listener: ListShortVideoDetailAdapter.OnShortVideoDetailListener?) :
    IPlayerExtendListener {

    override fun onPlayViewClick(v: View?) {
        listener?.onVideoClick(holder.adapterPosition)
    }
}
