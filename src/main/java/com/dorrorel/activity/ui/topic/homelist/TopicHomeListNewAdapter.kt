/*
 * Binds a mixed list of feed items to RecyclerView rows. Each item's itemType picks a holder
 * class, and posts and short videos are bound through their own holders with one shared click
 * listener. The adapter keeps its own list: replaceAll swaps it out wholesale and addMore appends
 * to it. On the first bind it computes a content width once, and every post holder receives that
 * width.
 */
package com.dorrorel.activity.ui.topic.homelist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.basic.ext.dp2px
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.FeedVideoHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.postholder.BigImagePostHolder
import com.dorrorel.holder.postholder.ImagesPostHolder
import com.dorrorel.holder.postholder.NoImagePostHolder
import com.dorrorel.holder.postholder.SingleImagePostHolder
import com.dorrorel.holder.postholder.VideoPostHolder
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.media.utils.Utils
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

class TopicHomeListNewAdapter : SmartRecyclerAdapter<BaseFeedEntity, RecyclerView.ViewHolder>() {

    /**
     * Zero means the width is not computed yet. It is filled on the first bind and then kept for
     * the adapter's lifetime.
     */
    private var mMeasuredWidth: Int = 0

    private var mCommonListener: BaseFeedListener<BaseFeedEntity>? = null
    /**
     * Null until replaceAll first receives a non-null list. Until then the count is zero and
     * addMore appends nothing.
     */
    private var mData: ArrayList<BaseFeedEntity>? = null


    fun setCommonClickListener(listener: BaseFeedListener<BaseFeedEntity>) {
        mCommonListener = listener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        // The view type comes from getViewType, which is the item's itemType. Any value not listed
        // here falls back to a NoImagePostHolder, so a row is always created.
        return when (viewType) {
            64 -> FeedVideoHolder(parent)
            13 -> VideoPostHolder(parent)
            14 -> NoImagePostHolder(parent)
            15 -> SingleImagePostHolder(parent)
            16 -> ImagesPostHolder(parent)
            17 -> BigImagePostHolder(parent)
            else -> NoImagePostHolder(parent)
        }
    }

    override fun onBindViewHolder(context: Context, holder: RecyclerView.ViewHolder, position: Int) {

        if (mMeasuredWidth == 0) {
            // Screen width less 24.dp2px(). It is computed only once, so later changes in screen
            // width are not picked up.
            mMeasuredWidth = Utils.getScreenWidth(context) - 24.dp2px()
        }

        val item = getItem(position)
        // A post is bound only when its holder is one of the five post holders. A post paired with
        // a FeedVideoHolder, or a short video paired with a post holder, leaves the row unbound.
        if (item is PostEntity) {
            if (holder is NoImagePostHolder) {
                holder.setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
                holder.onBindView(this, item, mCommonListener, mMeasuredWidth)
            } else if (holder is BigImagePostHolder) {
                holder.setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
                holder.onBindView(this, item, mCommonListener, mMeasuredWidth)
            } else if (holder is SingleImagePostHolder) {
                holder.setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
                holder.onBindView(this, item, mCommonListener, mMeasuredWidth)
            } else if (holder is ImagesPostHolder) {
                holder.setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
                holder.onBindView(this, item, mCommonListener, mMeasuredWidth)
            } else if (holder is VideoPostHolder) {
                holder.setShowFlag(true, PostHeaderLayout.ShowType.TYPE_SHOW_FOCUSE, true, true)
                holder.onBindView(this, item, mCommonListener, mMeasuredWidth)
            }
        } else if (item is ShortVideoEntity) {
            if (holder is FeedVideoHolder) {
                // Short video holders receive neither header flags nor the measured width.
                holder.onBindView(this, item, mCommonListener)
            }
        }
    }

    /**
     * The non-null assertion is reached only while getCount is above zero, which requires mData to
     * be set.
     */
    override fun getItem(position: Int): BaseFeedEntity = mData!![position]

    override fun getCount(): Int = mData?.size ?: 0

    override fun getViewType(position: Int): Int = getItem(position).itemType

    fun replaceAll(data: List<BaseFeedEntity>?) {
        if (null != data) {
            // The old list is cleared before the new one replaces it. A null argument leaves the
            // current data and rows untouched.
            mData?.clear()
            mData = data as ArrayList<BaseFeedEntity>
            notifyDataSetChanged()
        }
    }

    fun addMore(list: List<BaseFeedEntity>) {
        val start = getCount()
        mData?.addAll(list)
        // Notifies only the appended range. For example, with 20 rows, appending 10 gives start 20
        // and count 10.
        notifyItemRangeInserted(start, getCount() - start)
    }
}
