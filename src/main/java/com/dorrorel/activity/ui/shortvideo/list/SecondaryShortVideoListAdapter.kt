/*
 * Backs a RecyclerView of short videos held in mData. update replaces the whole list and redraws
 * everything, while addMore appends a page and notifies only the inserted range. Each bind hands
 * the stored vid and click listener to a SecondaryShortVideoListHolder before that holder binds
 * its item. So setVid and setListener should run before the list is shown or refreshed.
 */
package com.dorrorel.activity.ui.shortvideo.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

class SecondaryShortVideoListAdapter : SmartRecyclerAdapter<ShortVideoEntity, RecyclerView.ViewHolder>() {

    /**
     * Backing list for getItem and getCount; it is public, so edits made from outside bypass
     * change notifications.
     */
    var mData: ArrayList<ShortVideoEntity> = arrayListOf()
    private var mVid: Long = 0L
    private var mShortVideoClickListener: OnShortVideoClickListener? = null

    fun setListener(listener: OnShortVideoClickListener) {
        mShortVideoClickListener = listener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SecondaryShortVideoListHolder(parent)
    }

    override fun onBindViewHolder(context: Context, holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SecondaryShortVideoListHolder) {
            // These are pushed on every bind because holders are recycled across items.
            holder.setVid(mVid)
            holder.setListener(mShortVideoClickListener)
            holder.onBindView(getItem(position), this)
        }
    }

    override fun getItem(position: Int): ShortVideoEntity {
        return mData[position]
    }

    override fun getCount(): Int {
        return mData.size
    }

    override fun getViewType(position: Int): Int {
        return getItem(position)?.itemType ?: 1
    }

    /**
     * Null and empty input both leave an empty list, and every kept entity gets itemType 1.
     */
    fun update(videos: List<ShortVideoEntity>?) {
        //处理数据
        val list = ArrayList<ShortVideoEntity>()
        if (videos != null && videos.isNotEmpty()) {
            list.addAll(videos)
        }
        //刷新主列表数据
        mData.clear()
        if (list.isNotEmpty()){
            for (entity in list) {
                entity.itemType = 1
            }
            mData.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun addMore(videos: List<ShortVideoEntity>?) {
        if (videos != null) {
            // Captured before appending, so a page of 5 added to 20 items notifies positions 20 to
            // 24.
            val positionStart = mData.size
            videos.also {
                if (it.isNotEmpty()) {
                    for (entity in videos) {
                        entity.itemType = 1
                    }
                    mData.addAll(it)
                }
            }
            notifyItemRangeInserted(positionStart, videos.size)
        }
    }

    /**
     * Returns a copy, so callers can change it without touching mData.
     */
    fun getSimpleVideoList(): List<ShortVideoEntity>? {
        val list = ArrayList<ShortVideoEntity>()

        list.addAll(mData)
        return list
    }

    fun setVid(vid: Long) {
        mVid = vid
    }

    interface OnShortVideoClickListener {
        /** 短视频点击 */
        fun onVideoItemClick(
            adapter: RecyclerView.Adapter<*>,
            position: Int,
            item: ShortVideoEntity
        )

        fun onHeadPortraitClick(position: Int, item: ShortVideoEntity)
    }
}
