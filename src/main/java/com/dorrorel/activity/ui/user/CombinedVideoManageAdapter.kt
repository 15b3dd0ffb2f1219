/*
 * Backs a list of child videos. update replaces the whole list, deleteVideo drops one row, and
 * convert binds each row through CombinedVideoListHolder, passing it the click listener, the
 * current video id and this adapter. setListener and setCurrentVideo only store values that later
 * binds read.
 */
package com.dorrorel.activity.ui.user

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.viewholder.CombinedVideoListHolder
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class CombinedVideoManageAdapter(data: MutableList<ShortVideoEntity>?) :
        LoadMoreAdapter<ShortVideoEntity, BaseViewHolder>(data) {

    interface OnCombinedVideoClickListener {
        fun onVideoItemClick(
                adapter: CombinedVideoManageAdapter,
                position: Int,
                data: ShortVideoEntity
        )

        fun onHeadPortraitClick(
                position: Int,
                data: ShortVideoEntity
        )

        fun onCancelCombinedClick(
                position: Int,
                data: ShortVideoEntity
        )

    }

    /**
     * Id handed to every holder on bind; 0 is passed while it was never set.
     */
    private var mCurrentId: Long? = null

    private var mListener: OnCombinedVideoClickListener? = null

    init {
        addItemType(0, R.layout.item_fragment_combined_child_video)
    }

    fun setListener(listener: OnCombinedVideoClickListener) {
        mListener = listener
    }

    fun setCurrentVideo(id: Long) {
        this.mCurrentId = id
    }

    /**
     * Out-of-range positions, including negative ones, are ignored, so an invalid position changes
     * nothing.
     */
    fun deleteVideo(position: Int) {
        if (position in 0 until data.size) {
            data.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Clears before adding, so null or empty input leaves the list empty; a full refresh follows
     * either way.
     */
    fun update(videos: List<ShortVideoEntity>?) {
        data.clear()
        if (!videos.isNullOrEmpty()) {
            videos.forEach {
                it.itemType = 1
            }
            data.addAll(videos)
        }
        notifyDataSetChanged()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) =
            CombinedVideoListHolder(parent)

    override fun convert(
            helper: BaseViewHolder,
            item: ShortVideoEntity
    ) {
        // Only CombinedVideoListHolder rows are bound; any other holder type is left untouched.
        if (helper is CombinedVideoListHolder) {
            helper.setListener(mListener)
            helper.onBindView(item, mCurrentId ?: 0L, this)
        }
    }

    /**
     * Every position reports type 0, the one type registered in init.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }
}
