/*
 * Lists ShortVideoEntity items in PublishPostShortVideoHolder rows and passes taps to an
 * OnItemClickListener. update replaces the list with a full redraw, while addMore appends and
 * notifies only the inserted range. On each bind the holder gets the adapter, the item and the
 * current listener together.
 */
package com.dorrorel.activity.ui.pub.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.holder.PublishPostShortVideoHolder
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class PublishPostShortVideoAdapter(data: List<ShortVideoEntity>?) : LoadMoreAdapter<ShortVideoEntity, BaseViewHolder>(data) {

    private var mListener: OnItemClickListener? = null

    var hasItemSelected = false

    init {
        // Registers view type 34 with the short-video item layout; onCreateDefViewHolder below
        // builds the same holder whatever the type.
        addItemType(34, R.layout.publish_post_fragment_short_video_item)
    }

    fun setListener(listener: OnItemClickListener?) {
        mListener = listener
    }

    /**
     * A null list keeps the current rows, unlike an empty list, which clears them.
     */
    fun update(items: List<ShortVideoEntity>?) {
        if (items != null) {
            data.clear()
            data.addAll(items)
            notifyDataSetChanged()
        }
    }

    fun addMore(items: List<ShortVideoEntity>?) {
        if (items != null) {
            // The size is read before adding, so the reported insert starts there: with 10 rows
            // and 5 new items, positions 10 to 14 are notified.
            val size = data.size
            data.addAll(items)
            notifyItemRangeInserted(size, items.size)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: ShortVideoEntity?) {
        if (helper is PublishPostShortVideoHolder && item != null) {
            helper.onBindView(this, item, mListener)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return PublishPostShortVideoHolder(parent?.context, parent)
    }

    interface OnItemClickListener {
        fun onItemClick(adapter: PublishPostShortVideoAdapter, position: Int, data: ShortVideoEntity)
    }
}
