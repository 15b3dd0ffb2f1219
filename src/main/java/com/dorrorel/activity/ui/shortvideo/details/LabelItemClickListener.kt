/*
 * Handles a click on a label item. It reads the video id of the clicked label from the label
 * adapter and asks the listener to load that video's details.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.shortvideo.details.entity.VideoDetailResp
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

import kotlin.jvm.internal.Ref

class LabelItemClickListener<T>(
    private val labelAdapter: Ref.ObjectRef<Any>,
    private val shortVideoAdapter: ListShortVideoDetailAdapter,
    private val holder: ListShortVideoDetailAdapter.VideoDetailsBaseHolder,
    private val resp: VideoDetailResp
) : OnItemClickListener<Any> {
    override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>, v: View, position: Int, item: Any?) {
        // By the time of the click, labelAdapter.element must hold a ShortVideoLabledapter, or the
        // as cast throws. Position must also index one of that adapter's items, because the vid
        // comes from getItem(position) and not from the item argument.
        shortVideoAdapter.mListener?.loadDetailInfo((labelAdapter.element as ShortVideoLabledapter).getItem(position).vid)
    }
}
