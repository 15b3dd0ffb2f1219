/*
 * Supplies ShortVideoEntity rows to a load-more RecyclerView list, and
 * HomePageShortVideoListHolder binds each row using the source type fixed at construction. Callers
 * replace the whole list with update or append to it with addMore. The single listener given to
 * setListener is handed to each holder on every bind, so setting it after rows exist still reaches
 * them.
 */
package com.dorrorel.activity.ui.personal.homepagelist.shortvideo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

/**
 * 出镜适配器
 */
class HomePageShortVideoAdapter(items: List<ShortVideoEntity>?, sourceType: Int)
    : LoadMoreAdapter<ShortVideoEntity, BaseViewHolder>(items) {
    /**
     * This is the only registered item type, and onCreateDefViewHolder inflates the same layout
     * whatever viewType it receives.
     */
    private val TYPE_CONTENT = 1
    private var mListener: OnShortVideoClickListener? = null
    private var mSourceType: Int = 1

    init {
        addItemType(TYPE_CONTENT, R.layout.item_home_page_short_video_layout)
        mSourceType = sourceType
    }

    fun setListener(listener: OnShortVideoClickListener) {
        mListener = listener
    }

    /**
     * Builds a new list of the rows whose transStatus is 0 and whose showstatus is not 2, which
     * the holder renders as finished transcoding and not offline.
     */
    val videoItems: List<ShortVideoEntity>
        get() {
            val videos = ArrayList<ShortVideoEntity>()
            val list = data
            for (entity in list) {
                if (entity.transStatus == 0 && entity.showstatus != 2) {
                    videos.add(entity)
                }
            }
            return videos
        }

    /**
     * Replaces all rows, and a null or empty list leaves the adapter empty. With isUpdate false
     * nothing is notified, so the caller must refresh the view itself.
     */
    fun update(videos: List<ShortVideoEntity>?, isUpdate: Boolean) {
        data.clear()
        if (videos!=null && !videos.isEmpty()) {
            data.addAll(videos)
        }
        if (isUpdate) notifyDataSetChanged()
    }

    fun addMore(videos: List<ShortVideoEntity>?) {
        if (videos!=null) {
            // start is read before appending so the inserted range begins at the old end: 10 rows
            // plus 4 new ones notify positions 10 to 13.
            val start = data.size
            if (!videos.isEmpty()) {
                data.addAll(videos)
            }
            notifyItemRangeInserted(start, videos.size)
        }
    }

    /**
     * position must be a valid index into data, or removeAt throws before any notification is
     * sent.
     */
    fun deleteItem(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_page_short_video_layout, parent, false)
        return HomePageShortVideoListHolder(view)
    }

    /**
     * The listener is set again on each bind because a recycled holder may have been bound to
     * another row.
     */
    override fun convert(helper: BaseViewHolder?, item: ShortVideoEntity?) {
        (helper as? HomePageShortVideoListHolder)?.setListener(mListener)
        (helper as? HomePageShortVideoListHolder)?.onBindView(mContext, item, this, mSourceType)
    }

    interface OnShortVideoClickListener {

        fun onItemClickListener(adapter: RecyclerView.Adapter<*>, position: Int, item: ShortVideoEntity)
        fun onIvShareClicked(adapter: RecyclerView.Adapter<*>, position: Int, item: ShortVideoEntity)

    }
}
