/*
 * Builds a short list of recommended videos: a title row, the first three videos and, when more
 * exist, a load-more row. Each row's kind comes from the itemType stored on its VideoRecommend,
 * which sets both the view type and the holder choice. Tapping load-more calls expandData, which
 * swaps that row for up to five more videos. initData must run before expandData, since expandData
 * relies on the layout initData builds.
 */
package com.dorrorel.activity.ui.articles.video.detail.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.ui.articles.video.detail.holder.LoadMoreHolder
import com.dorrorel.activity.ui.articles.video.detail.holder.VideoRecommendInfoHolder
import com.dorrorel.activity.ui.articles.video.detail.holder.VideoRecommendTitleHolder
import com.dorrorel.data.entity.VideoRecommend

class VideoRecommendListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Full source list, kept so expandData can read past the first three entries.
     */
    private var mVideoList: List<VideoRecommend>? = null

    private var mClickListener: VideoDetailAdapter.ClickListener? = null

    private var mExpandListener: ExpandListener? = null

    private val mData: MutableList<VideoRecommend>

    init {
        mData = ArrayList()
    }

    fun setClickListener(listener: VideoDetailAdapter.ClickListener) {
        mClickListener = listener
    }

    fun setExpandListener(listener: ExpandListener) {
        mExpandListener = listener
    }

    fun initData(videoList: List<VideoRecommend>) {
        mVideoList = videoList

        mData.clear()
        mData.add(VideoRecommend(VIEW_TYPE_TITLE))
        // Reads indices 0 to 2, so videoList must hold at least three entries.
        for (i in 0..2) {
            val vr = videoList[i]
            vr.itemType = VIEW_TYPE_ITEM
            mData.add(vr)
        }
        if (videoList.size > 3) {
            mData.add(VideoRecommend(VIEW_TYPE_LOAD_MORE))
        }
        notifyDataSetChanged()
    }

    fun expandData() {
        // Position 4 holds the load-more row, with the title at 0 and the videos at 1 to 3.
        mData.removeAt(4)
        notifyItemRemoved(4)
        val size = if (mVideoList != null) mVideoList!!.size else 0
        // Caps the total at eight videos. For 10 videos, indices 3 to 7 are appended and five rows
        // are announced from position 4. For 5 videos, indices 3 and 4 give two rows.
        val lastPosition = if (size > 8) 8 else size
        for (i in 3 until lastPosition) {
            val vr = if (mVideoList != null) mVideoList!![i] else null
            vr?.itemType =
                    VIEW_TYPE_ITEM
            vr?.let { mData.add(it) }

        }
        notifyItemRangeInserted(3 + 1, lastPosition - 3)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_TITLE) {
            VideoRecommendTitleHolder(parent.context, parent)
        } else if (viewType == VIEW_TYPE_LOAD_MORE) {
            LoadMoreHolder(parent.context, parent)
        } else {
            VideoRecommendInfoHolder(parent.context, parent)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The title row needs no data.
        if (holder is VideoRecommendTitleHolder) {
        } else if (holder is VideoRecommendInfoHolder) {
            holder.onBindView(mData[position], mClickListener)
        } else if (holder is LoadMoreHolder) {
            holder.onBindView(mExpandListener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return mData[position].itemType
    }

    interface ExpandListener {
        fun expandData(v: View)
    }

    companion object {
        val VIEW_TYPE_TITLE = 0
        val VIEW_TYPE_ITEM = 1
        val VIEW_TYPE_LOAD_MORE = 2
    }
}
